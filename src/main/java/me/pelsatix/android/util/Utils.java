package me.pelsatix.android.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class Utils {

    private Utils() {

    }

    /**
     * 隐藏软键盘。Callers pass getCurrentFocus(), so null (nothing focused) does nothing.
     */
    public static void hideSoftInputFromWindow(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * The activity a context belongs to, unwrapping ContextWrappers (e.g. a view's themed
     * context); null when there is none.
     */
    public static Activity getActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}

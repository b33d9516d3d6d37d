/*
 * Stores one UserData object as a fastjson string under a single key in a private
 * SharedPreferences file, reads it back, and can wipe that file. Every write goes through
 * commitOrApply, so callers share one rule for how changes reach disk.
 */
package com.briviza.zhongbanglian.preference;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.briviza.zhongbanglian.model.UserData;

public class UserPreference {
    private static final String USER_PREFERENCE = "user_preference";
    private static final String PREFERENCE_USER_KEY = "_user";

    public static void storeUserData(Context context, UserData userData) {
        final String data = JSON.toJSONString(userData);
        SharedPreferences.Editor editor = userPreferences(context).edit();
        editor.putString(PREFERENCE_USER_KEY, data);
        commitOrApply(editor);
    }

    /**
     * Turns the stored JSON back into a UserData with fastjson.
     */
    public static UserData readUserData(Context context) {
        final String data = userPreferences(context).getString(PREFERENCE_USER_KEY, null);
        // A missing or empty entry gives a fresh UserData instead of null, so callers always get
        // an object back.
        if (TextUtils.isEmpty(data)) {
            return new UserData();
        } else {
            return JSON.parseObject(data, UserData.class);
        }
    }

    public static void clearUserPreference(Context context) {
        SharedPreferences.Editor editor = userPreferences(context).edit();
        // clear removes every key in the user_preference file, not only the _user entry.
        editor.clear();
        commitOrApply(editor);
    }

    public static SharedPreferences userPreferences(Context context) {
        return context.getSharedPreferences(USER_PREFERENCE, Context.MODE_PRIVATE);
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public static void commitOrApply(SharedPreferences.Editor editor) {
        // apply exists only from API 9, so older releases use the blocking commit; apply returns
        // at once and writes to disk in the background.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
            editor.commit();
        } else {
            editor.apply();
        }
    }
}

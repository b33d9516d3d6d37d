/*
 * A dialog holding a quantity editor and a close button: every text change in the ComputeEditText
 * reads the current buy count into buyCout and logs it, and the button dismisses the dialog. The
 * inflated view is cached in mParentView and reused across showings, so onDestroyView detaches it
 * from its old parent before it can be returned again.
 */
package com.briviza.zhongbanglian.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briviza.zhongbanglian.R;
import com.briviza.zhongbanglian.widget.ComputeEditText;

import me.pelsatix.android.log.DebugLog;

public class GoodsDetailNumFragment extends DialogFragment {
    @BindView(R.id.id_goods_num_dialog_button)
    Button mButton;
    @BindView(R.id.id_goods_num_dialog_editText)
    ComputeEditText mComputeEditText;
    private View mParentView;
    private static final String TAG = "GoodsDetailNumFragment";

    /**
     * Last count read from the editor; it starts at 0 and changes only on text change.
     */
    private int buyCout;

    /**
     * show goodsNumFragment dialog
     */
    public void showNumFragment(FragmentManager fragmentManager) {
        // The isAdded check keeps the same instance from being shown twice while attached.
        if (!isAdded()) {
            this.show(fragmentManager, TAG);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflates and binds only on the first call; later calls return the cached view with its
        // existing bindings.
        if (mParentView == null) {
            mParentView = inflater.inflate(R.layout.fragment_goods_num_dialog, container, false);
            ButterKnife.bind(this, mParentView);
        }
        return mParentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mComputeEditText.setOnTextChangedListener(new ComputeEditText.OnTextChangedListener() {
            @Override
            public void onTextChanged(CharSequence text) {
                updateProductDataViewTask();
            }
        });
    }

    @OnClick(R.id.id_goods_num_dialog_button)
    public void mBack() {
        dismiss();
    }

    private void updateProductDataViewTask() {
        buyCout = mComputeEditText.getBuyCount();
        DebugLog.i("buyCout---",String.valueOf(buyCout));
    }

    @Override
    public void onDestroyView() {
        // A view can have only one parent, so the cached view is removed from its container here;
        // returning it still attached would throw when it is added again.
        ViewGroup parent = (ViewGroup) mParentView.getParent();
        parent.removeView(mParentView);
        super.onDestroyView();
    }
}

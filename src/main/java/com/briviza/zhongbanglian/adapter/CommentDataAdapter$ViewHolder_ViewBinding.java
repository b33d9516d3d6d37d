/*
 * Connects CommentDataAdapter.ViewHolder to its inflated row view by assigning each annotated
 * field from the view's id. It also attaches a TextWatcher to the content EditText that forwards
 * every text change to the holder's afterTextChanged method. unbind reverses this: it clears the
 * fields and removes the same watcher, and may be called only once.
 */
package com.briviza.zhongbanglian.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briviza.zhongbanglian.R;

public class CommentDataAdapter$ViewHolder_ViewBinding implements Unbinder {
    private CommentDataAdapter.ViewHolder target;

    /**
     * The EditText and its watcher are both kept, so unbind can remove exactly the listener that
     * was added.
     */
    private View contentEditTextView;
    private TextWatcher contentEditTextWatcher;

    @UiThread
    public CommentDataAdapter$ViewHolder_ViewBinding(final CommentDataAdapter.ViewHolder target, View source) {
        this.target = target;

        View view;
        // Lookups are required, so a missing view or a view of the wrong type fails here rather
        // than leaving a null field.
        target.mCoverImageView = Utils.findRequiredViewAsType(source, R.id.id_cover_imageView, "field 'mCoverImageView'", ImageView.class);
        target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.id_title_textView, "field 'mTitleTextView'", TextView.class);
        target.mDescriptionRatingBar = Utils.findRequiredViewAsType(source, R.id.id_description_ratingBar, "field 'mDescriptionRatingBar'", RatingBar.class);
        target.mSellerServiceRatingBar = Utils.findRequiredViewAsType(source, R.id.id_seller_service_ratingBar, "field 'mSellerServiceRatingBar'", RatingBar.class);
        // The view is held as a plain View because it is used twice: cast into the field and given
        // the text listener.
        view = Utils.findRequiredView(source, R.id.id_content_edittext, "field 'mContentEditText' and method 'afterTextChanged'");
        target.mContentEditText = Utils.castView(view, R.id.id_content_edittext, "field 'mContentEditText'", EditText.class);
        contentEditTextView = view;
        contentEditTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                // Only onTextChanged forwards the change, so the holder's method named
                // afterTextChanged actually runs on every keystroke. The CharSequence is cast to
                // Editable before it is passed on.
                target.afterTextChanged(Utils.<Editable>castParam(p0, "onTextChanged", 0, "afterTextChanged", 0));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(contentEditTextWatcher);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.id_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentDataAdapter.ViewHolder target = this.target;
        // A second unbind finds target already null and throws, so each binding can be released
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields are nulled, so any later call fails fast.
        this.target = null;

        target.mCoverImageView = null;
        target.mTitleTextView = null;
        target.mDescriptionRatingBar = null;
        target.mSellerServiceRatingBar = null;
        target.mContentEditText = null;
        target.mRecyclerView = null;

        ((TextView) contentEditTextView).removeTextChangedListener(contentEditTextWatcher);
        contentEditTextWatcher = null;
        contentEditTextView = null;
    }
}

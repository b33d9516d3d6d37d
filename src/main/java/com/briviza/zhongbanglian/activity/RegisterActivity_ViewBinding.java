/*
 * Binds RegisterActivity's views to its fields and sends clicks from seven views to
 * target.onClickEvent, then undoes all of it in unbind. The one-argument constructor passes the
 * window's decor view as the search root to the two-argument one. That constructor finds each view
 * by id, casts it to the expected type and assigns it to the activity. For clickable views it also
 * keeps a private reference and attaches a debouncing listener. unbind must follow construction
 * exactly once: it nulls the activity's fields, detaches every listener and throws if called
 * again.
 */
package com.briviza.zhongbanglian.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briviza.zhongbanglian.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it stays set until unbind, and null afterwards marks the bindings as
   * cleared.
   */
  private RegisterActivity target;

  /**
   * These seven references exist only so unbind can detach the click listeners; three of them
   * (next step, submit, registration agreement) have no matching field on the activity.
   */
  private View mPhoneCodeButtonView;
  private View mRegisterAgreementTextView;
  private View mPeopleCancelButtonView;
  private View mPeopleSureButtonView;
  private View mNextStepButtonView;
  private View mSubmitButtonView;
  private View mRegistrationAgreementTextView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // The decor view is the root of the activity's whole window, so every id in its content layout
    // can be found beneath it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each view that needs both a lookup and a listener.
    View view;
    // Each required lookup fails at bind time if the id is missing from the layout or the view has
    // a different type; the quoted text names the field for that error message.
    target.mViewSwitcher = Utils.findRequiredViewAsType(source, R.id.id_view_switcher, "field 'mViewSwitcher'", ViewSwitcher.class);
    target.mRegiterLinearLayout = Utils.findRequiredViewAsType(source, R.id.id_register_password_linearLayout, "field 'mRegiterLinearLayout'", LinearLayout.class);
    target.mRegiterOldLinearLayout = Utils.findRequiredViewAsType(source, R.id.id_register_old_linearLayout, "field 'mRegiterOldLinearLayout'", LinearLayout.class);
    target.mPhoneEditText = Utils.findRequiredViewAsType(source, R.id.id_phone_edittext, "field 'mPhoneEditText'", EditText.class);
    target.mPhoneCodeEditText = Utils.findRequiredViewAsType(source, R.id.id_phone_code_edittext, "field 'mPhoneCodeEditText'", EditText.class);
    // The inviter input is bound as a TextView, not an EditText, so the activity's field must be
    // declared with a type that accepts TextView.
    target.mInviterEditText = Utils.findRequiredViewAsType(source, R.id.id_inviter_edittext, "field 'mInviterEditText'", TextView.class);
    // Lookup and cast are separate steps because this view is both stored on the activity and
    // given a listener; the message names both uses.
    view = Utils.findRequiredView(source, R.id.id_get_code_button, "field 'mPhoneCodeButton' and method 'onClickEvent'");
    target.mPhoneCodeButton = Utils.castView(view, R.id.id_get_code_button, "field 'mPhoneCodeButton'", TextView.class);
    mPhoneCodeButtonView = view;
    // The debouncing listener collapses rapid repeated taps into a single onClickEvent call, so
    // one quick double tap cannot send two code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view shares one handler, so onClickEvent must branch on the id of the
        // view it receives.
        target.onClickEvent(p0);
      }
    });
    target.mPasswordEditText = Utils.findRequiredViewAsType(source, R.id.id_password_edittext, "field 'mPasswordEditText'", EditText.class);
    target.mConfirmPasswordEditText = Utils.findRequiredViewAsType(source, R.id.id_confirm_password_edittext, "field 'mConfirmPasswordEditText'", EditText.class);
    target.mPeopleNameTextView = Utils.findRequiredViewAsType(source, R.id.id_people_name_textView, "field 'mPeopleNameTextView'", TextView.class);
    target.mPeoplePhoneTextView = Utils.findRequiredViewAsType(source, R.id.id_people_phone_textView, "field 'mPeoplePhoneTextView'", TextView.class);
    target.mPeopleInviterTextView = Utils.findRequiredViewAsType(source, R.id.id_people_inviter_textView, "field 'mPeopleInviterTextView'", TextView.class);
    target.mPeopleManagerTextView = Utils.findRequiredViewAsType(source, R.id.id_people_manager_textView, "field 'mPeopleManagerTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_registe_agreement_text_view, "field 'mRegisterAgreementTextView' and method 'onClickEvent'");
    target.mRegisterAgreementTextView = Utils.castView(view, R.id.id_registe_agreement_text_view, "field 'mRegisterAgreementTextView'", TextView.class);
    mRegisterAgreementTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_people_cancel_button, "field 'mPeopleCancelButton' and method 'onClickEvent'");
    target.mPeopleCancelButton = Utils.castView(view, R.id.id_people_cancel_button, "field 'mPeopleCancelButton'", Button.class);
    mPeopleCancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_people_sure_button, "field 'mPeopleSureButton' and method 'onClickEvent'");
    target.mPeopleSureButton = Utils.castView(view, R.id.id_people_sure_button, "field 'mPeopleSureButton'", Button.class);
    mPeopleSureButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.mPeopleCheckBox = Utils.findRequiredViewAsType(source, R.id.id_register_agreement_checkBox, "field 'mPeopleCheckBox'", CheckBox.class);
    // Two separate agreement checkboxes are bound from different ids, one per agreement text view.
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.registration_agreement_checkBox, "field 'mCheckBox'", CheckBox.class);
    // Bound for its click only: the activity has no field for this view, so only the listener
    // reference is kept.
    view = Utils.findRequiredView(source, R.id.id_next_step_button, "method 'onClickEvent'");
    mNextStepButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_submit_button, "method 'onClickEvent'");
    mSubmitButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.registration_agreement_text_view, "method 'onClickEvent'");
    mRegistrationAgreementTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind, or one after a failed clear, stops here instead of touching the views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled so the guard above trips on any later
    // call.
    this.target = null;

    target.mViewSwitcher = null;
    target.mRegiterLinearLayout = null;
    target.mRegiterOldLinearLayout = null;
    target.mPhoneEditText = null;
    target.mPhoneCodeEditText = null;
    target.mInviterEditText = null;
    target.mPhoneCodeButton = null;
    target.mPasswordEditText = null;
    target.mConfirmPasswordEditText = null;
    target.mPeopleNameTextView = null;
    target.mPeoplePhoneTextView = null;
    target.mPeopleInviterTextView = null;
    target.mPeopleManagerTextView = null;
    target.mRegisterAgreementTextView = null;
    target.mPeopleCancelButton = null;
    target.mPeopleSureButton = null;
    target.mPeopleCheckBox = null;
    target.mCheckBox = null;

    // Removing the listeners stops the views from calling back into an activity whose fields are
    // now null; the references are then dropped so the views can be released.
    mPhoneCodeButtonView.setOnClickListener(null);
    mPhoneCodeButtonView = null;
    mRegisterAgreementTextView.setOnClickListener(null);
    mRegisterAgreementTextView = null;
    mPeopleCancelButtonView.setOnClickListener(null);
    mPeopleCancelButtonView = null;
    mPeopleSureButtonView.setOnClickListener(null);
    mPeopleSureButtonView = null;
    mNextStepButtonView.setOnClickListener(null);
    mNextStepButtonView = null;
    mSubmitButtonView.setOnClickListener(null);
    mSubmitButtonView = null;
    mRegistrationAgreementTextView.setOnClickListener(null);
    mRegistrationAgreementTextView = null;
  }
}

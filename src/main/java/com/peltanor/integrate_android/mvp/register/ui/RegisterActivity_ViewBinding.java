/*
 * Connects the register form's eleven views to RegisterActivity fields and disconnects them again.
 * The constructor looks up each id in the source view, casts it to EditText, TextView or Button,
 * and writes it straight into the target's fields, so those fields must be visible to this class.
 * unbind sets every field to null and then clears the target, so a second unbind throws instead of
 * doing nothing.
 */
package com.peltanor.integrate_android.mvp.register.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltanor.integrate_android.R;

/**
 * Binds the register form's inputs and buttons; each lookup throws if the id is missing or
 * of another type.
 */
public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  protected T target;

  /**
   * Runs on the UI thread after the layout holding these ids is in place, since every id is looked
   * up immediately.
   */
  @UiThread
  public RegisterActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted description appears only in the exception message when the lookup fails.
    target.phone_number = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'phone_number'", EditText.class);
    target.phone_code = Utils.findRequiredViewAsType(source, R.id.phone_code, "field 'phone_code'", EditText.class);
    target.tv_region = Utils.findRequiredViewAsType(source, R.id.tv_region, "field 'tv_region'", TextView.class);
    target.et_area = Utils.findRequiredViewAsType(source, R.id.et_area, "field 'et_area'", EditText.class);
    target.person = Utils.findRequiredViewAsType(source, R.id.person, "field 'person'", EditText.class);
    target.login_password = Utils.findRequiredViewAsType(source, R.id.login_password, "field 'login_password'", EditText.class);
    target.tran_password = Utils.findRequiredViewAsType(source, R.id.tran_password, "field 'tran_password'", EditText.class);
    // The buttons are bound like the text fields; no click listeners are attached here.
    target.btn_vericode = Utils.findRequiredViewAsType(source, R.id.btn_vericode, "field 'btn_vericode'", Button.class);
    target.bt_password = Utils.findRequiredViewAsType(source, R.id.bt_password, "field 'bt_password'", Button.class);
    target.bt_tran = Utils.findRequiredViewAsType(source, R.id.bt_tran, "field 'bt_tran'", Button.class);
    target.bt_register = Utils.findRequiredViewAsType(source, R.id.bt_register, "field 'bt_register'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Releases the activity's references to the views so they no longer outlive the binding.
    target.phone_number = null;
    target.phone_code = null;
    target.tv_region = null;
    target.et_area = null;
    target.person = null;
    target.login_password = null;
    target.tran_password = null;
    target.btn_vericode = null;
    target.bt_password = null;
    target.bt_tran = null;
    target.bt_register = null;

    this.target = null;
  }
}

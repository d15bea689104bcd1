/*
 * Butter Knife binding for the forget-password screen: the constructor looks up six views by id in
 * source and assigns them to the activity's package-visible fields, and unbind clears those fields
 * and the target.
 */
package com.peltanor.integrate_android.mvp.register.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltanor.integrate_android.R;

public class ForgetPasswordActivity_ViewBinding<T extends ForgetPasswordActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class, so
    // a layout change surfaces here at bind time.
    target.phone_number = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'phone_number'", EditText.class);
    target.phone_code = Utils.findRequiredViewAsType(source, R.id.phone_code, "field 'phone_code'", EditText.class);
    target.new_password = Utils.findRequiredViewAsType(source, R.id.new_password, "field 'new_password'", EditText.class);
    target.btn_vericode = Utils.findRequiredViewAsType(source, R.id.btn_vericode, "field 'btn_vericode'", Button.class);
    target.bt_new_password = Utils.findRequiredViewAsType(source, R.id.bt_new_password, "field 'bt_new_password'", Button.class);
    target.bt_submit = Utils.findRequiredViewAsType(source, R.id.bt_submit, "field 'bt_submit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is cleared at the end of the first unbind, so a second call throws instead of
    // failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.phone_number = null;
    target.phone_code = null;
    target.new_password = null;
    target.btn_vericode = null;
    target.bt_new_password = null;
    target.bt_submit = null;

    this.target = null;
  }
}

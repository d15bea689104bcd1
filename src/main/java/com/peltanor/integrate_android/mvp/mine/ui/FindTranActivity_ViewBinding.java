/*
 * Binds FindTranActivity's six view fields to views found by id in a source view, and clears them
 * again on unbind.
 */
package com.peltanor.integrate_android.mvp.mine.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltanor.integrate_android.R;

public class FindTranActivity_ViewBinding<T extends FindTranActivity> implements Unbinder {
  protected T target;

  @UiThread
  public FindTranActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: findRequiredViewAsType throws when the id is absent or the view has
    // another type, so the layout must hold all six.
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
    // Unbinding twice throws, because target is set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.phone_number = null;
    target.phone_code = null;
    target.new_password = null;
    target.btn_vericode = null;
    target.bt_new_password = null;
    target.bt_submit = null;

    // After this, the activity's view fields are null, so they must not be used past unbind.
    this.target = null;
  }
}

/*
 * Binds the four widgets of ModifyLoginActivity by resource id and clears those field references
 * on unbind. The constructor fills the fields, and unbind releases them along with the target.
 */
package com.peltanor.integrate_android.mvp.mine.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltanor.integrate_android.R;

public class ModifyLoginActivity_ViewBinding<T extends ModifyLoginActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; that null is how a second unbind is detected.
   */
  protected T target;

  @UiThread
  public ModifyLoginActivity_ViewBinding(T target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is absent from the layout or the view
    // has another type, and the quoted field name appears in that error.
    target.et_oldpassword = Utils.findRequiredViewAsType(source, R.id.et_oldpassword, "field 'et_oldpassword'", TextView.class);
    target.et_newpassword = Utils.findRequiredViewAsType(source, R.id.et_newpassword, "field 'et_newpassword'", TextView.class);
    target.dis_password = Utils.findRequiredViewAsType(source, R.id.dis_password, "field 'dis_password'", Button.class);
    target.bt_submit = Utils.findRequiredViewAsType(source, R.id.bt_submit, "field 'bt_submit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et_oldpassword = null;
    target.et_newpassword = null;
    target.dis_password = null;
    target.bt_submit = null;

    // Dropping the target reference makes the next unbind call fail.
    this.target = null;
  }
}

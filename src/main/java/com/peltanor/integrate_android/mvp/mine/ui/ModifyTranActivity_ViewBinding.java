package com.peltanor.integrate_android.mvp.mine.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltanor.integrate_android.R;

/**
 * Binds the two password fields and both buttons on ModifyTranActivity, and clears all four on
 * unbind.
 */
public class ModifyTranActivity_ViewBinding<T extends ModifyTranActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ModifyTranActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The password inputs are bound as TextView, so any TextView subclass in the layout will
    // satisfy this.
    target.et_oldpassword = Utils.findRequiredViewAsType(source, R.id.et_oldpassword, "field 'et_oldpassword'", TextView.class);
    target.et_newpassword = Utils.findRequiredViewAsType(source, R.id.et_newpassword, "field 'et_newpassword'", TextView.class);
    target.dis_password = Utils.findRequiredViewAsType(source, R.id.dis_password, "field 'dis_password'", Button.class);
    target.bt_submit = Utils.findRequiredViewAsType(source, R.id.bt_submit, "field 'bt_submit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a double unbind. target becomes null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et_oldpassword = null;
    target.et_newpassword = null;
    target.dis_password = null;
    target.bt_submit = null;

    // Dropping the reference stops this binding from holding on to the activity.
    this.target = null;
  }
}

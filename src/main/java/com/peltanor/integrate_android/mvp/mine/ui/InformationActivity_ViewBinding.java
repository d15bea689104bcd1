/*
 * Binds InformationActivity's eight view fields to views looked up by id in a source view, and
 * nulls them again on unbind.
 */
package com.peltanor.integrate_android.mvp.mine.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltanor.integrate_android.R;

public class InformationActivity_ViewBinding<T extends InformationActivity> implements Unbinder {
  protected T target;

  @UiThread
  public InformationActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup is required and typed: a missing id or a view of the wrong class makes
    // findRequiredViewAsType throw, so the layout must supply all eight.
    target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextView.class);
    target.region = Utils.findRequiredViewAsType(source, R.id.region, "field 'region'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.login_password = Utils.findRequiredViewAsType(source, R.id.login_password, "field 'login_password'", RelativeLayout.class);
    target.tran_password = Utils.findRequiredViewAsType(source, R.id.tran_password, "field 'tran_password'", RelativeLayout.class);
    target.find_tran_password = Utils.findRequiredViewAsType(source, R.id.find_tran_password, "field 'find_tran_password'", RelativeLayout.class);
    target.rl_realName = Utils.findRequiredViewAsType(source, R.id.rl_realName, "field 'rl_realName'", RelativeLayout.class);
    // The layout id bt_exitlogin is bound to the field exit_login, so ids and field names need not
    // match.
    target.exit_login = Utils.findRequiredViewAsType(source, R.id.bt_exitlogin, "field 'exit_login'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws IllegalStateException, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each field is reset to null, so the activity must not use these views after unbind.
    target.user_name = null;
    target.region = null;
    target.tv_name = null;
    target.login_password = null;
    target.tran_password = null;
    target.find_tran_password = null;
    target.rl_realName = null;
    target.exit_login = null;

    this.target = null;
  }
}

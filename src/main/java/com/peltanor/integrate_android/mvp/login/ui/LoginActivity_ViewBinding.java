/*
 * Connects a LoginActivity to its layout. The constructor stores the phone, password, register and
 * forget views in the activity's fields. It sets a debounced listener on the login view that calls
 * loginClick(). unbind() clears those fields, removes the listener and drops the target; a second
 * call throws IllegalStateException.
 */
package com.peltanor.integrate_android.mvp.login.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltanor.integrate_android.R;

/**
 * Binds the login form's fields and wires the login button to loginClick().
 */
public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  /**
   * Only the listener needs the login view, so it is kept here rather than in the activity, for
   * unbind() to detach.
   */
  private View viewTvLogin;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.phone_number = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'phone_number'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    target.tv_register = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'tv_register'", TextView.class);
    target.tv_forget = Utils.findRequiredViewAsType(source, R.id.tv_forget, "field 'tv_forget'", TextView.class);
    // The description string appears in the error message if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'loginClick'");
    viewTvLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.phone_number = null;
    target.password = null;
    target.tv_register = null;
    target.tv_forget = null;

    viewTvLogin.setOnClickListener(null);
    viewTvLogin = null;

    this.target = null;
  }
}

/*
 * Looks up the settings screen's update and cache rows, a hint label and a phone image in the
 * given view, and assigns them to a SettingActivity's fields; unbind() reverses this once. No
 * listeners are set, so it keeps no views of its own, and unbind() only nulls the fields and the
 * target.
 */
package com.peltanor.integrate_android.mvp.mine.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltanor.integrate_android.R;

/**
 * Binds the settings rows: update, cache cleaning and the phone icon.
 */
public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SettingActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the named class, so the layout
    // must provide all four views.
    target.rl_update = Utils.findRequiredViewAsType(source, R.id.rl_update, "field 'rl_update'", RelativeLayout.class);
    target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
    target.rl_eliminate = Utils.findRequiredViewAsType(source, R.id.rl_eliminate, "field 'rl_eliminate'", RelativeLayout.class);
    target.iv_tel = Utils.findRequiredViewAsType(source, R.id.iv_tel, "field 'iv_tel'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_update = null;
    target.tv_hint = null;
    target.rl_eliminate = null;
    target.iv_tel = null;

    this.target = null;
  }
}

/*
 * Connects a MineFragment to its view. The constructor looks up five row layouts and three text
 * labels by id and stores them in the fragment's fields. It fails at once if any id is missing or
 * of the wrong type. No click listeners are installed, so this class keeps no view references of
 * its own.
 */
package com.peltanor.integrate_android.mvp.mine.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltanor.integrate_android.R;

/**
 * Fills the mine tab's rows and labels from the fragment's view.
 */
public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
  /**
   * The target is the only state held here; unbind() nulls it, which marks the binding as cleared.
   */
  protected T target;

  @UiThread
  public MineFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rl_name = Utils.findRequiredViewAsType(source, R.id.rl_name, "field 'rl_name'", RelativeLayout.class);
    target.rl_order = Utils.findRequiredViewAsType(source, R.id.rl_order, "field 'rl_order'", RelativeLayout.class);
    target.rl_record = Utils.findRequiredViewAsType(source, R.id.rl_record, "field 'rl_record'", RelativeLayout.class);
    target.rl_set = Utils.findRequiredViewAsType(source, R.id.rl_set, "field 'rl_set'", RelativeLayout.class);
    target.rl_bank_card = Utils.findRequiredViewAsType(source, R.id.rl_bank_card, "field 'rl_bank_card'", RelativeLayout.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_integral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tv_integral'", TextView.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields drops the fragment's references to the views taken from source.
    target.rl_name = null;
    target.rl_order = null;
    target.rl_record = null;
    target.rl_set = null;
    target.rl_bank_card = null;
    target.tv_name = null;
    target.tv_integral = null;
    target.tv_total = null;

    this.target = null;
  }
}

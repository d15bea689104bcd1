/*
 * Connects a MoneyFragment to its view. The constructor finds the detail label, the points row and
 * two amount labels by id and stores them in the fragment. unbind() sets all four fields and the
 * target back to null, after which a second unbind() throws.
 */
package com.peltanor.integrate_android.mvp.money.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltanor.integrate_android.R;

/**
 * Fills the money tab's labels and the points row from the fragment's view.
 */
public class MoneyFragment_ViewBinding<T extends MoneyFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MoneyFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails at once, with the field name in the message, if the layout lacks the id.
    target.tv_detailed = Utils.findRequiredViewAsType(source, R.id.tv_detailed, "field 'tv_detailed'", TextView.class);
    target.rl_integral = Utils.findRequiredViewAsType(source, R.id.rl_integral, "field 'rl_integral'", RelativeLayout.class);
    target.tv_integrat = Utils.findRequiredViewAsType(source, R.id.tv_integrat, "field 'tv_integrat'", TextView.class);
    target.tv_total_money = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tv_total_money'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_detailed = null;
    target.rl_integral = null;
    target.tv_integrat = null;
    target.tv_total_money = null;

    this.target = null;
  }
}

/*
 * Connects two buttons on the exchange success screen to the activity's click handler, which tells
 * them apart by the view it receives. unbind removes both listeners again.
 */
package com.peltanor.integrate_android.mvp.home.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltanor.integrate_android.R;

/**
 * Wires the two result buttons to onViewClicked(View); the screen has no bound fields.
 */
public class ExchangeSuccessActivity_ViewBinding<T extends ExchangeSuccessActivity> implements Unbinder {
  protected T target;

  /**
   * The views are kept only so that unbind can clear their listeners.
   */
  private View viewTvToOrder;

  private View viewTvExchange;

  @UiThread
  public ExchangeSuccessActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_to_order, "method 'onViewClicked'");
    viewTvToOrder = view;
    // DebouncingOnClickListener drops taps that arrive in quick succession, so a double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exchange, "method 'onViewClicked'");
    viewTvExchange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws. The listeners are cleared first so the views no longer refer back to
    // the activity.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

    viewTvToOrder.setOnClickListener(null);
    viewTvToOrder = null;
    viewTvExchange.setOnClickListener(null);
    viewTvExchange = null;

    this.target = null;
  }
}

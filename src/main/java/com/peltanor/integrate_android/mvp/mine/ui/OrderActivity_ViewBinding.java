/*
 * Gives an OrderActivity its pull-to-refresh order list and its radio group from the layout. It
 * clears both on unbind(), which throws if called again.
 */
package com.peltanor.integrate_android.mvp.mine.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.peltanor.integrate_android.R;

/**
 * Binds the order list and the recharge/exchange tab group.
 */
public class OrderActivity_ViewBinding<T extends OrderActivity> implements Unbinder {
  protected T target;

  @UiThread
  public OrderActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The expected type is the library's PullToRefreshListView, so the layout must use that
    // widget, not a plain ListView, for the cast to pass.
    target.order_list = Utils.findRequiredViewAsType(source, R.id.order_list, "field 'order_list'", PullToRefreshListView.class);
    target.rg_order = Utils.findRequiredViewAsType(source, R.id.rg_order, "field 'rg_order'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.order_list = null;
    target.rg_order = null;

    this.target = null;
  }
}

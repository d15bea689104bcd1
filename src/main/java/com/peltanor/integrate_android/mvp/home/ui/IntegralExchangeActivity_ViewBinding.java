/*
 * Looks up the product list and the refresh layout in the source view, assigns them to the
 * activity's fields, and sets them back to null on unbind.
 */
package com.peltanor.integrate_android.mvp.home.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltanor.integrate_android.R;
import com.peltanor.integrate_android.view.RefreshRecyclerView;

/**
 * Binds the points mall's product grid and its pull-to-refresh layout.
 */
public class IntegralExchangeActivity_ViewBinding<T extends IntegralExchangeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public IntegralExchangeActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of another class makes this throw, with the field name in the
    // message.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RefreshRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, after which target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerview = null;
    target.refreshLayout = null;

    this.target = null;
  }
}

/*
 * Ties a ProductDetailActivity to its layout. The constructor finds the banner pager, dot strip,
 * web view, price, title and count views. It also installs debounced click listeners on the
 * reduce, add and exchange views, and all three call the same onViewClicked(View). Because the
 * clicked view is passed along, the activity tells the three buttons apart by id. unbind()
 * reverses this once; a second call throws IllegalStateException.
 */
package com.peltanor.integrate_android.mvp.home.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltanor.integrate_android.R;
import com.peltanor.integrate_android.view.AdViewPager;
import com.peltanor.integrate_android.view.WholeWebView;

/**
 * Binds the product detail views; reduce, add and exchange all call onViewClicked(View).
 */
public class ProductDetailActivity_ViewBinding<T extends ProductDetailActivity> implements Unbinder {
  protected T target;

  /**
   * These three fields hold the clickable views so unbind() can detach their listeners. The reduce
   * and add views also reach the activity, but the exchange view does not.
   */
  private View viewTvReduce;

  private View viewTvAdd;

  private View viewTvExchange;

  @UiThread
  public ProductDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.adViewPager = Utils.findRequiredViewAsType(source, R.id.ad_view_pager, "field 'adViewPager'", AdViewPager.class);
    target.dotLayout = Utils.findRequiredViewAsType(source, R.id.dotLayout, "field 'dotLayout'", LinearLayout.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WholeWebView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // One lookup serves both the field and the listener: the view is found once, then cast to
    // TextView for the activity's field.
    view = Utils.findRequiredView(source, R.id.tv_reduce, "field 'tvReduce' and method 'onViewClicked'");
    target.tvReduce = Utils.castView(view, R.id.tv_reduce, "field 'tvReduce'", TextView.class);
    viewTvReduce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the view that was clicked, here the reduce view.
        target.onViewClicked(p0);
      }
    });
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    viewTvAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // For the exchange view only a listener is set; no field of the activity receives it.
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
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.adViewPager = null;
    target.dotLayout = null;
    target.webview = null;
    target.tvPrice = null;
    target.tvTitle = null;
    target.tvReduce = null;
    target.tvCount = null;
    target.tvAdd = null;

    // Each listener captures target, so detaching them removes the views' references to the
    // activity.
    viewTvReduce.setOnClickListener(null);
    viewTvReduce = null;
    viewTvAdd.setOnClickListener(null);
    viewTvAdd = null;
    viewTvExchange.setOnClickListener(null);
    viewTvExchange = null;

    this.target = null;
  }
}

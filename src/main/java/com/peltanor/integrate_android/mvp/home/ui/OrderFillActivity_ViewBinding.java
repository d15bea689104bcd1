/*
 * Connects an OrderFillActivity's form widgets to its layout. The constructor looks up each view
 * by id in the source view and assigns it to the activity's field. It also hooks a debounced click
 * on the commit view. unbind() nulls the fields, removes the click listener and drops the target,
 * so it can run only once; a second call throws.
 */
package com.peltanor.integrate_android.mvp.home.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltanor.integrate_android.R;

/**
 * Binds the order form's product summary and address fields; the commit button calls
 * onViewClicked().
 */
public class OrderFillActivity_ViewBinding<T extends OrderFillActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind() can remove the listener it installed; the activity has no field for this
   * view.
   */
  private View viewTvCommit;

  @UiThread
  public OrderFillActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ivProduct = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'ivProduct'", ImageView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvIntegralTotal = Utils.findRequiredViewAsType(source, R.id.tv_integral_total, "field 'tvIntegralTotal'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
    viewTvCommit = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap does
    // not call onViewClicked() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivProduct = null;
    target.tvProductName = null;
    target.tvIntegral = null;
    target.tvCount = null;
    target.tvIntegralTotal = null;
    target.etName = null;
    target.etPhone = null;
    target.etAddress = null;

    // Removing the listener releases the anonymous class's captured reference to the activity.
    viewTvCommit.setOnClickListener(null);
    viewTvCommit = null;

    this.target = null;
  }
}

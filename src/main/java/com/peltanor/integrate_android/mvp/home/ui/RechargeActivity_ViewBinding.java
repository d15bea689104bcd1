/*
 * Connects RechargeActivity's view fields to views found under a given root and clears them again.
 * The constructor looks up each of the seven views by id and expected type and keeps the activity
 * as target; unbind sets every one of those fields and the target to null, so it can succeed only
 * once.
 */
package com.peltanor.integrate_android.mvp.home.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltanor.integrate_android.R;

public class RechargeActivity_ViewBinding<T extends RechargeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RechargeActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when no view has that id or the view is not of the given class;
    // the quoted text names the field in that error.
    target.member_id = Utils.findRequiredViewAsType(source, R.id.member_id, "field 'member_id'", TextView.class);
    target.member_name = Utils.findRequiredViewAsType(source, R.id.member_name, "field 'member_name'", TextView.class);
    target.sp_goods = Utils.findRequiredViewAsType(source, R.id.sp_goods, "field 'sp_goods'", Spinner.class);
    target.et_money = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'et_money'", EditText.class);
    target.tv_area = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tv_area'", TextView.class);
    target.sp_proxy = Utils.findRequiredViewAsType(source, R.id.sp_proxy, "field 'sp_proxy'", Spinner.class);
    target.bt_recharge = Utils.findRequiredViewAsType(source, R.id.bt_recharge, "field 'bt_recharge'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.member_id = null;
    target.member_name = null;
    target.sp_goods = null;
    target.et_money = null;
    target.tv_area = null;
    target.sp_proxy = null;
    target.bt_recharge = null;

    this.target = null;
  }
}

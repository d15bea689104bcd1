/*
 * Binds ExchangeActivity's view fields to the views of a given root by id and clears them again in
 * unbind. The constructor looks up and type-checks each view; unbind nulls the same fields and
 * then the target, so a second unbind throws.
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

public class ExchangeActivity_ViewBinding<T extends ExchangeActivity> implements Unbinder {
    protected T target;

    @UiThread
    public ExchangeActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception naming the field if the id is missing or
        // the view has another type.
        target.member_id = Utils.findRequiredViewAsType(source, R.id.member_id, "field 'member_id'", TextView.class);
        target.member_name = Utils.findRequiredViewAsType(source, R.id.member_name, "field 'member_name'", TextView.class);
        target.sp_goods = Utils.findRequiredViewAsType(source, R.id.sp_goods, "field 'sp_goods'", Spinner.class);
        target.et_integral = Utils.findRequiredViewAsType(source, R.id.et_integral, "field 'et_integral'", EditText.class);
        target.et_tran_password = Utils.findRequiredViewAsType(source, R.id.et_tran_password, "field 'et_tran_password'", EditText.class);
        target.bt_recharge = Utils.findRequiredViewAsType(source, R.id.bt_recharge, "field 'bt_recharge'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.member_id = null;
        target.member_name = null;
        target.sp_goods = null;
        target.et_integral = null;
        target.et_tran_password = null;
        target.bt_recharge = null;

        this.target = null;
    }
}

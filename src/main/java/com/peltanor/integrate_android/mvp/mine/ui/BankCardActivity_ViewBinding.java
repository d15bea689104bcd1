/*
 * Binds the five view fields of BankCardActivity to views from a source layout and clears them
 * again in unbind. The constructor looks up each id and casts the view to the field's declared
 * widget type. unbind nulls the same fields and the stored target, so a second unbind throws.
 */
package com.peltanor.integrate_android.mvp.mine.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltanor.integrate_android.R;

public class BankCardActivity_ViewBinding<T extends BankCardActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BankCardActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is absent or the view has
    // a different type.
    target.input_card_name = Utils.findRequiredViewAsType(source, R.id.input_card_name, "field 'input_card_name'", EditText.class);
    target.input_card_num = Utils.findRequiredViewAsType(source, R.id.input_card_num, "field 'input_card_num'", EditText.class);
    target.input_card_bank = Utils.findRequiredViewAsType(source, R.id.input_card_bank, "field 'input_card_bank'", EditText.class);
    target.wallet_withdrawal = Utils.findRequiredViewAsType(source, R.id.wallet_withdrawal, "field 'wallet_withdrawal'", Button.class);
    target.tv_card_bank = Utils.findRequiredViewAsType(source, R.id.tv_card_bank, "field 'tv_card_bank'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.input_card_name = null;
    target.input_card_num = null;
    target.input_card_bank = null;
    target.wallet_withdrawal = null;
    target.tv_card_bank = null;

    this.target = null;
  }
}

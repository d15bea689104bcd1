/*
 * Assigns the card ListView from the layout to a BankCardListActivity and clears it again on
 * unbind(), which may run only once.
 */
package com.peltanor.integrate_android.mvp.mine.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltanor.integrate_android.R;

/**
 * Binds the list of bound bank cards.
 */
public class BankCardListActivity_ViewBinding<T extends BankCardListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BankCardListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.card_list = Utils.findRequiredViewAsType(source, R.id.card_list, "field 'card_list'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind() already ran, so a second call throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.card_list = null;

    this.target = null;
  }
}

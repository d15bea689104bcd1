/*
 * Assigns a RecordActivity's region label, total label and pull-to-refresh list from the layout.
 * unbind() nulls them again, after which the binding cannot be reused.
 */
package com.peltanor.integrate_android.mvp.mine.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.peltanor.integrate_android.R;

/**
 * Binds the area recharge records: region, total and the record list.
 */
public class RecordActivity_ViewBinding<T extends RecordActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RecordActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The field and the id are both spelled tv_ragion; renaming one without the other breaks the
    // lookup or the build.
    target.tv_ragion = Utils.findRequiredViewAsType(source, R.id.tv_ragion, "field 'tv_ragion'", TextView.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target here means unbind() already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_ragion = null;
    target.tv_total = null;
    target.listView = null;

    this.target = null;
  }
}

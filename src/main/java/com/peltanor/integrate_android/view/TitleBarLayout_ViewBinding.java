/*
 * Fills four view fields of a TitleBarLayout from a source view by id, and clears them again on
 * unbind. The constructor uses ButterKnife's required lookups, which fail when an id is absent or,
 * for the typed lookups, when the view has another class. title_left_layout is taken as a plain
 * View. unbind nulls the fields and the stored target, so a second unbind throws
 * IllegalStateException.
 */
package com.peltanor.integrate_android.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltanor.integrate_android.R;

public class TitleBarLayout_ViewBinding<T extends TitleBarLayout> implements Unbinder {
  protected T target;

  @UiThread
  public TitleBarLayout_ViewBinding(T target, View source) {
    this.target = target;

    target.title_layout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'title_layout'", RelativeLayout.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleName'", TextView.class);
    target.title_left_layout = Utils.findRequiredView(source, R.id.title_left_layout, "field 'title_left_layout'");
    target.title_right_layout = Utils.findRequiredViewAsType(source, R.id.title_right_layout, "field 'title_right_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title_layout = null;
    target.titleName = null;
    target.title_left_layout = null;
    target.title_right_layout = null;

    this.target = null;
  }
}

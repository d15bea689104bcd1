/*
 * Binds HomeFragment's ad pager, dot layout, service grid and notice view by id from the inflated
 * root, and clears them in unbind. HomeFragment keeps the returned Unbinder and calls unbind in
 * onDestroyView; after that these fields are null, which is what its network callbacks test.
 */
package com.peltanor.integrate_android.mvp.home.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltanor.integrate_android.R;
import com.peltanor.integrate_android.view.AdViewPager;
import com.peltanor.integrate_android.view.JDAdverView;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
    protected T target;

    @UiThread
    public HomeFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, when the id is missing or the view has a different
        // type.
        target.adViewPager = Utils.findRequiredViewAsType(source, R.id.ad_view_pager, "field 'adViewPager'", AdViewPager.class);
        target.dotLayout = Utils.findRequiredViewAsType(source, R.id.dotLayout, "field 'dotLayout'", LinearLayout.class);
        target.serviceRecyclerview = Utils.findRequiredViewAsType(source, R.id.service_recyclerview, "field 'serviceRecyclerview'", RecyclerView.class);
        target.jdaverView = Utils.findRequiredViewAsType(source, R.id.jdaverView, "field 'jdaverView'", JDAdverView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails here because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.adViewPager = null;
        target.dotLayout = null;
        target.serviceRecyclerview = null;
        target.jdaverView = null;

        this.target = null;
    }
}

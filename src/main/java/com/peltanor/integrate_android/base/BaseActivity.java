/*
 * Subclasses fill in the injection, layout and setup hooks. The layout hook must call an initUI
 * overload, because the title bar, no-data view and right-icon helpers use fields that only initUI
 * assigns, and those fields stay null otherwise. The navigation helpers start a screen and either
 * finish the given activity or leave it open.
 */
package com.peltanor.integrate_android.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.peltanor.integrate_android.R;
import com.peltanor.integrate_android.view.NoDataLayout;
import com.peltanor.integrate_android.view.TitleBarLayout;

/**
 * 页面基类：标题栏 + 内容区 + 无数据提示。
 * onCreate 依次调用 initInjector、initCustomerUI（在其中调用 initUI）、ButterKnife 绑定、initOther。
 */
public abstract class BaseActivity extends FragmentActivity {

    private TitleBarLayout titleBarLayout;
    private NoDataLayout noDataLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs first so injected fields are set before the layout and setup code uses
        // them.
        initInjector();
        initCustomerUI();
        // Binding must come after initCustomerUI, because the views exist only once initUI has
        // called setContentView; an earlier bind would fail to find required views.
        ButterKnife.bind(this);
        initOther();
    }

    public abstract void initInjector();

    public abstract void initCustomerUI();

    public abstract void initOther();

    /**
     * 设置标题和页面布局，布局放在标题栏下面的内容区
     */
    protected void initUI(int titleRes, int layoutRes) {
        setContentView(R.layout.activity_base);
        titleBarLayout = (TitleBarLayout) findViewById(R.id.base_title_bar);
        noDataLayout = (NoDataLayout) findViewById(R.id.base_no_data);
        titleBarLayout.setTitleText(titleRes);
        // With attachToRoot true, the inflated layout is added straight into the base_content
        // container below the title bar.
        LayoutInflater.from(this).inflate(layoutRes, (ViewGroup) findViewById(R.id.base_content), true);
    }

    /**
     * 同上，并在标题栏右侧放图标，点击时调用 rightClick(图标资源 id)
     */
    protected void initUI(int titleRes, int layoutRes, int[] rightIcons) {
        initUI(titleRes, layoutRes);
        // icon is final, so each listener reports its own resource id; for example, {a, b} adds
        // two icons, and tapping the second calls rightClick(b).
        for (final int icon : rightIcons) {
            titleBarLayout.addRightIcon(icon, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rightClick(icon);
                }
            });
        }
    }

    /**
     * Does nothing by default; screens that pass right icons override it to handle taps.
     */
    public void rightClick(int id) {
    }

    public TitleBarLayout getTitleBarView() {
        return titleBarLayout;
    }

    public void finishActivity() {
        finish();
    }

    /**
     * 跳转并关闭当前页
     */
    public void skipActivity(Activity activity, Class<?> cls) {
        skipActivity(activity, new Intent(activity, cls));
    }

    /**
     * Finishes the activity that is passed in, which need not be this one.
     */
    public void skipActivity(Activity activity, Intent intent) {
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * 跳转，不关闭当前页
     */
    public void showActivity(Activity activity, Class<?> cls) {
        showActivity(activity, new Intent(activity, cls));
    }

    public void showActivity(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }

    /**
     * 显示无数据提示，点击时回调 listener（如重新加载）
     */
    public void showNodataView(View.OnClickListener listener) {
        // Requires initUI to have run first; before that, noDataLayout is null.
        noDataLayout.setNodataContent(listener);
        noDataLayout.setVisibility(View.VISIBLE);
    }

    public void goneNoDataView() {
        noDataLayout.setVisibility(View.GONE);
    }
}

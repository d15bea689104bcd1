/*
 * Shows a short toast for a message through the context the helper was created with. The private
 * constructor means instances only come from getInstance.
 */
package com.peltanor.integrate_android.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 短时 Toast 提示
 */
public class ToastUtil {
    private Context context;

    private ToastUtil(Context context) {
        this.context = context;
    }

    /**
     * 每次用传入的 context 新建，不持有旧页面
     */
    public static ToastUtil getInstance(Context context) {
        return new ToastUtil(context);
    }

    public void showToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}

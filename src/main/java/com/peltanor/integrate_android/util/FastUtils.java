/*
 * Static helpers for network state, input checks, double-click guarding, time formatting and
 * version comparison. Only the click guard keeps state. lastClickTime is shared by every caller,
 * so an accepted click on one screen makes any click elsewhere within a second count as a repeat.
 */
package com.peltanor.integrate_android.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 常用工具
 */
public class FastUtils {

    /**
     * 屏幕宽度（px），BaseApplication 启动时赋值
     */
    public static int SCREEN_WIDTH;

    private static final long CLICK_INTERVAL = 1000;
    private static long lastClickTime;

    public static boolean isNetworkAccessiable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // When there is no active network this is null, which is reported as not accessible.
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 11 位手机号，以 1 开头
     */
    public static boolean isMobileNO2Contact(String mobile) {
        // The anchored pattern needs exactly eleven digits starting with 1, e.g. 12345678901
        // passes and the ten-digit 1234567890 fails.
        return mobile != null && mobile.matches("^1\\d{10}$");
    }

    /**
     * 距上次有效点击不到 1 秒时返回 true（重复点击）
     */
    public static boolean isTooWorryClick() {
        long time = System.currentTimeMillis();
        // A zero lastClickTime means no click yet. A rejected click does not update lastClickTime,
        // so the window counts from the last accepted click: accepted at 5000 ms, a click at 5600
        // is rejected and one at 6000 is accepted.
        if (lastClickTime != 0 && time - lastClickTime < CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * Accepts whatever Integer.parseInt accepts, including a leading sign. It rejects null,
     * blanks, decimals and values outside the int range.
     */
    public static boolean isInteger(String value) {
        try {
            Integer.parseInt(value);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * 毫秒时间戳转 yyyy-MM-dd HH:mm:ss
     */
    public static String timeFormate(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(time));
    }

    /**
     * 毫秒时间戳转 yyyy-MM-dd
     */
    public static String timeFormateYear(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time));
    }

    /**
     * 按点分的数字逐段比较版本号：a 大于 b 返回 1，相等返回 0，小于返回 -1；缺少的段按 0
     */
    public static int versionComparison(String a, String b) {
        String[] partsA = a.split("\\.");
        String[] partsB = b.split("\\.");
        // Segments compare as numbers, so "1.10" against "1.9" gives 1 and "1.2" against "1.2.0"
        // gives 0. A non-numeric segment throws NumberFormatException.
        for (int i = 0; i < Math.max(partsA.length, partsB.length); i++) {
            int x = i < partsA.length ? Integer.parseInt(partsA[i].trim()) : 0;
            int y = i < partsB.length ? Integer.parseInt(partsB[i].trim()) : 0;
            if (x != y) {
                return x > y ? 1 : -1;
            }
        }
        return 0;
    }
}

/*
 * Static, stateless helpers for display sizes and images: dp to pixels, width ratios with fixed
 * decimals, the current window's metrics, and bitmaps scaled into rounded rectangles.
 */
package com.peltanor.integrate_android.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.math.BigDecimal;

/**
 * 屏幕尺寸换算和图片圆角
 */
public class DisplayUtil {

    public static int dip2px(Context context, float dipValue) {
        // Adding 0.5 before the int cast rounds to the nearest pixel. At density 2.75, 3 dp gives
        // 8.25 + 0.5 = 8.75, cast to 8; 5 dp gives 13.75 + 0.5 = 14.25, cast to 14.
        return (int) (dipValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * width / base，保留 scale 位小数，例如 540 / 1080 = 0.5
     */
    public static double divideWidth(int width, int base, int scale) {
        // Rounds half up at the given scale, e.g. 1 / 3 at scale 2 is 0.33 and 2 / 3 is 0.67. A
        // base of 0 throws ArithmeticException.
        return new BigDecimal(width).divide(new BigDecimal(base), scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static DisplayMetrics getWindowDisplayMetrics(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
        return dm;
    }

    /**
     * 把图片缩放到 width x height，并按 outerRadii（四个角的 x,y 半径）裁成圆角
     */
    public static Bitmap toRoundCorner(Bitmap bitmap, int width, int height, float[] outerRadii) {
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Path path = new Path();
        path.addRoundRect(new RectF(0, 0, width, height), outerRadii, Path.Direction.CW);
        // The rounded path is drawn first as a mask; SRC_IN then keeps bitmap pixels only where
        // that path is opaque, so the corners outside it stay transparent.
        canvas.drawPath(path, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // A null source rect scales the whole input bitmap to the output size, whatever its aspect
        // ratio.
        canvas.drawBitmap(bitmap, null, new Rect(0, 0, width, height), paint);
        return output;
    }
}

/*
 * Walks the points mall end to end. The list shows a first page of 10, an upward drag loads 2
 * more, and a pull-down refresh returns to page 1. The first product is opened, its count raised
 * to 2 and exchanged with the trade password, which lowers the user's points on the server. Touch
 * is simulated by dispatching MotionEvent sequences in swipe, and the main looper is idled
 * wherever clicks or layout must settle.
 */
package com.peltanor.integrate_android;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.peltanor.integrate_android.mvp.activity.MainActivity;
import com.peltanor.integrate_android.mvp.home.ui.ExchangeSuccessActivity;
import com.peltanor.integrate_android.mvp.home.ui.IntegralExchangeActivity;
import com.peltanor.integrate_android.mvp.home.ui.OrderFillActivity;
import com.peltanor.integrate_android.mvp.home.ui.ProductDetailActivity;
import com.peltanor.integrate_android.view.RefreshRecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MallTest extends AppTestCase {

    @Test
    public void pagesRefreshAndExchange() throws Exception {
        login(MOBILE, PASSWORD);
        IntegralExchangeActivity mall = start(IntegralExchangeActivity.class);
        RecyclerView list = (RecyclerView) mall.findViewById(R.id.recyclerview);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        swipe(list, 400, 100);   // up: the next page
        // before the reply is handled: the 10 products and the loading footer row (item_footer)
        RecyclerView.Adapter rows = list.getAdapter();
        assertEquals(11, rows.getItemCount());
        assertTrue(rows.onCreateViewHolder(list, rows.getItemViewType(10))
                instanceof RefreshRecyclerView.AutoLoadAdapter.FooterViewHolder);
        waitFor(() -> list.getAdapter().getItemCount() == 12);   // 12 products, no footer
        list.scrollToPosition(0);   // back at the top, then
        shadowOf(getMainLooper()).idle();
        SwipeRefreshLayout pull = (SwipeRefreshLayout) mall.findViewById(R.id.refresh_layout);
        swipe(pull, 100, 400);   // pull down: page 1 again
        assertTrue(pull.isRefreshing());
        // Robolectric draws no frames: end the spinner's settle animation, which calls the listener
        View spinner = pull.getChildAt(pull.indexOfChild(list) == 0 ? 1 : 0);
        ReflectionHelpers.callInstanceMethod(spinner, "onAnimationEnd");
        // After the refresh the list holds the first page of 10 again, with no footer.
        waitFor(() -> list.getAdapter().getItemCount() == 10 && !pull.isRefreshing());

        list.findViewHolderForAdapterPosition(0).itemView.performClick();   // 保温杯, 300 points
        ProductDetailActivity detail = start(ProductDetailActivity.class, nextActivity(mall));
        waitFor(() -> "保温杯".equals(text(detail, R.id.tv_title)));
        assertEquals("300", text(detail, R.id.tv_price));
        // One tap on add takes the count from 1 to 2, which the order screen must turn into 2 ×
        // 300 = 600 points.
        click(detail, R.id.tv_add);
        shadowOf(getMainLooper()).idle();   // ButterKnife takes one click per frame
        assertEquals("2", text(detail, R.id.tv_count));
        click(detail, R.id.tv_exchange);

        OrderFillActivity fill = start(OrderFillActivity.class, nextActivity(detail));
        assertEquals("600", text(fill, R.id.tv_integral_total));
        type(fill, R.id.et_name, "张三");
        type(fill, R.id.et_phone, MOBILE);
        type(fill, R.id.et_address, "天河路1号");
        click(fill, R.id.tv_commit);
        Dialog password = ShadowDialog.getLatestDialog();
        ((TextView) password.findViewById(R.id.et_exchange_password)).setText(TRADE_PASSWORD);
        password.findViewById(R.id.tv_sure).performClick();
        assertFalse(password.isShowing());   // one tap sends one exchange: the dialog closes
        waitFor(fill::isFinishing);
        // The balance must drop by exactly one exchange of 600, to 400, so one tap was charged
        // once.
        assertEquals(400, server.user(MOBILE).getIntValue("integrate"));

        Intent success = nextActivity(fill);
        assertEquals(ExchangeSuccessActivity.class.getName(), success.getComponent().getClassName());
        ExchangeSuccessActivity done = start(ExchangeSuccessActivity.class, success);
        click(done, R.id.tv_to_order);
        Intent main = nextActivity(done);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Flag 1 makes MainActivity open the order screen, as MainTabsTest checks.
        assertEquals(1, main.getIntExtra("flag", 0));
        assertTrue(done.isFinishing());
        shadowOf(getMainLooper()).idle();   // lets ButterKnife take clicks again
    }

    /** A finger drag over the view from one height to another. */
    private static void swipe(View view, int fromY, int toY) {
        // All events share one down time; ten moves step by tenths of the distance 10 ms apart,
        // then the up at 110 ms lands on toY. For 400 to 100 the moves go 370, 340, … 100.
        long down = SystemClock.uptimeMillis();
        int x = view.getWidth() / 2;
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE, x,
                    fromY + (toY - fromY) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 110, MotionEvent.ACTION_UP, x, toY, 0));
    }
}

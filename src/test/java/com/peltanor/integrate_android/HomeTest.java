/*
 * Exercises the home tab of MainActivity: the banner dots, the scrolling notice row, the news page
 * a notice opens and the service grid's targets with and without a bound card. It also checks that
 * replies arriving after their screens are destroyed leave no log under the MySubscriber tag.
 * Banner timers are found by JVM thread name. The tests move the main looper's clock themselves
 * with idle and idleFor, so scrolling and sliding happen only when advanced.
 */
package com.peltanor.integrate_android;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.peltanor.integrate_android.mvp.activity.MainActivity;
import com.peltanor.integrate_android.mvp.home.ui.IntegralExchangeActivity;
import com.peltanor.integrate_android.mvp.home.ui.NewsDetailActivity;
import com.peltanor.integrate_android.mvp.home.ui.RechargeActivity;
import com.peltanor.integrate_android.mvp.mine.ui.BankCardActivity;
import com.peltanor.integrate_android.mvp.mine.ui.BankCardListActivity;
import com.peltanor.integrate_android.mvp.mine.ui.OrderActivity;
import com.peltanor.integrate_android.mvp.money.ui.WithdrawalsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends AppTestCase {

    private static final String OTHER = "13800000002";

    @Test
    public void bannerNoticesNewsAndGrid() throws Exception {
        server.user(OTHER).put("card", new JSONObject());   // a bound card: the grid opens withdrawal and cards
        login(OTHER, PASSWORD);
        // Timer threads that exist before the screen, so the banner's own timer can later be found
        // by set difference.
        Set<Thread> timers = timerThreads();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        ViewGroup dots = (ViewGroup) activity.findViewById(R.id.dotLayout);
        ViewGroup notices = (ViewGroup) activity.findViewById(R.id.jdaverView);
        // The dots and notice rows are filled from server replies, so the test waits for three
        // dots and two rows before checking that the first dot is highlighted.
        waitFor(() -> dots.getChildCount() == 3 && notices.getChildCount() == 2);
        assertEquals(0, blueDot(dots));
        assertEquals("积分商城全新上线", ((TextView) notices.getChildAt(0).findViewById(R.id.tv_info)).getText().toString());

        // the notice row scrolls to the next title every 3 s
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(3600));
        // 3600 ms covers one 3 s step and not a second at 6 s, so the first row now shows the
        // second title.
        TextView shown = (TextView) notices.getChildAt(0).findViewById(R.id.tv_info);
        assertEquals("银联充值到账说明", shown.getText().toString());
        notices.getChildAt(0).performClick();
        Intent news = nextActivity(activity);
        assertEquals(NewsDetailActivity.class.getName(), news.getComponent().getClassName());
        // The detail screen starts from the intent the notice fired; its WebView data must hold
        // the title, the date shown in the row and the start of the body.
        NewsDetailActivity detail = start(NewsDetailActivity.class, news);
        WebView page = (WebView) detail.findViewById(R.id.webview);
        waitFor(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        String html = shadowOf(page).getLastLoadDataWithBaseURL().data;
        String date = ((TextView) notices.getChildAt(0).findViewById(R.id.tv_time)).getText().toString();
        assertTrue(html, html.contains("<h3>银联充值到账说明</h3>") && html.contains(date) && html.contains("<p>银联支付成功后"));

        // the banner slides by itself (every 5 s) and its dot follows
        advanceUntil(() -> blueDot(dots) == 1);

        // Grid positions 0 to 4 open these screens in order; positions 3 and 4 reach their screens
        // only because the user has a card.
        Class<?>[] screens = {RechargeActivity.class, OrderActivity.class, IntegralExchangeActivity.class,
                WithdrawalsActivity.class, BankCardListActivity.class};
        for (int i = 0; i < screens.length; i++) {
            tile(activity, i);
            assertEquals(screens[i].getName(), nextActivity(activity).getComponent().getClassName());
        }

        // once the screen is gone, so is the banner's timer thread
        Set<Thread> banner = timerThreads();
        // The difference leaves only threads started since the snapshot, which must be exactly
        // one: the banner's timer, which must stop once the screen is destroyed.
        banner.removeAll(timers);
        assertEquals(1, banner.size());
        controller.destroy();
        waitFor(() -> !banner.iterator().next().isAlive());
    }

    @Test
    public void repliesAfterLeavingAreDropped() throws Exception {
        login(MOBILE, PASSWORD);
        synchronized (server) {   // the stand-in answers only once the screens are gone
            ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
            // Both screens are created and destroyed while the server object is held, so every
            // reply they asked for comes back after its screen is gone.
            click(main.get(), R.id.tv_mine);   // the mine tab asks for points and order totals
            ActivityController<RechargeActivity> recharge = Robolectric.buildActivity(RechargeActivity.class).setup();
            main.destroy();
            recharge.destroy();
        }
        // 1.5 s of real time passes before the log is read, giving late replies time to arrive and
        // be logged if they were not dropped.
        long end = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > end);
        assertEquals(0, ShadowLog.getLogsForTag("MySubscriber").size());
    }

    /**
     * java.util.Timer names its threads "Timer-" plus a number by default, so this picks out live
     * timer threads.
     */
    private static Set<Thread> timerThreads() {
        Set<Thread> timers = new HashSet<>();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith("Timer-")) {
                timers.add(thread);
            }
        }
        return timers;
    }

    @Test
    public void withoutCardWithdrawalAndCardsAskToBind() throws Exception {
        login(MOBILE, PASSWORD);
        MainActivity activity = start(MainActivity.class);
        // Positions 3 and 4 are the withdrawal and card tiles; without a card each shows a dialog
        // and starts nothing, and confirming it opens BankCardActivity with type 0.
        for (int i = 3; i <= 4; i++) {
            tile(activity, i);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertEquals(activity.getString(R.string.no_card), ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
            assertEquals(null, nextActivity(activity));
            dialog.findViewById(R.id.confim).performClick();
            Intent bind = nextActivity(activity);
            assertEquals(BankCardActivity.class.getName(), bind.getComponent().getClassName());
            assertEquals(0, bind.getIntExtra("type", -1));
        }
    }

    private static void tile(MainActivity activity, int position) {
        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.service_recyclerview);
        // Idling lets the RecyclerView lay out its rows; before that
        // findViewHolderForAdapterPosition can return null.
        shadowOf(getMainLooper()).idle();
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Index of the highlighted banner dot. */
    private static int blueDot(ViewGroup dots) {
        // Compares the resource each dot's drawable was created from; returns -1 when no dot is
        // the blue one.
        for (int i = 0; i < dots.getChildCount(); i++) {
            ImageView dot = (ImageView) dots.getChildAt(i);
            if (shadowOf(dot.getDrawable()).getCreatedFromResId() == R.drawable.circle_blue_little) {
                return i;
            }
        }
        return -1;
    }

    /** Like waitFor, but the main looper's clock moves on with real time (for animations). */
    private static void advanceUntil(Callable<Boolean> condition) throws Exception {
        waitFor(() -> {
            // Each poll moves the looper clock by 20 ms, so animations and timed posts progress
            // while waitFor keeps polling.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.call();
        });
    }
}

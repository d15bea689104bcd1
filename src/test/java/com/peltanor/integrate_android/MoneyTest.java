/*
 * Covers the money tab, the withdrawal screen and the points record list, and holds the static
 * helpers MineTest imports. auth builds the userId and token query part each authenticated post
 * needs, while recharge and bindCard set up server state through the same endpoints the app calls.
 * waitText, rows and pullUp let tests poll drawn text, read list rows and page a pull-to-refresh
 * list as a user would. A test seeds the server, starts a screen, waits for its replies to be
 * drawn, then acts and checks both the screen and the balance the server stores.
 */
package com.peltanor.integrate_android;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.peltanor.integrate_android.bean.UserInfoManager;
import com.peltanor.integrate_android.mvp.activity.MainActivity;
import com.peltanor.integrate_android.mvp.money.ui.IntegralRecordActivity;
import com.peltanor.integrate_android.mvp.money.ui.WithdrawalsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MoneyTest extends AppTestCase {

    /**
     * Card number bound by bindCard; the withdrawal test waits for the shown card text to end with
     * it.
     */
    static final String CARD = "6222020000000000001";

    /**
     * Builds "userId=...&token=..." from a login reply; callers add the leading "?" or "&".
     */
    static String auth(JSONObject me) {
        return "userId=" + me.getLongValue("userId") + "&token=" + me.getString("token");
    }

    /**
     * Reads the balance from the server's stored user, not from any screen, so assertions compare
     * what a screen shows with the server.
     */
    static long points(String mobile) {
        return server.user(mobile).getLongValue("integrate");
    }

    /** A paid recharge of amount/100 points through the server's own order and pay calls. */
    static void recharge(JSONObject me, int amount, long areaCode) throws Exception {
        // cityCode comes from integer division, 440106 / 100 giving 4401; the tn of the created
        // order is then marked paid on the server directly, with no pay screen involved.
        JSONObject tn = post("unionpay/getTn?" + auth(me) + "&amount=" + amount + "&cityCode="
                + areaCode / 100 + "&areaCode=" + areaCode + "&goodsId=1").getJSONObject("data");
        server.markPaid(tn.getString("tn"));
    }

    static void bindCard(JSONObject me) throws Exception {
        // Binds CARD with fixed holder, bank and branch fields; the reply is not checked.
        post("user/bondBankcard?" + auth(me) + "&number=" + CARD + "&cardholder=Li&bankName=ICBC&branch=Tianhe");
    }

    static void waitText(final Activity activity, final int id, final String expected) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The view may not exist yet, for example while a tab's fragment is still being
                // attached, so a null view counts as not yet matching instead of failing.
                TextView view = (TextView) activity.findViewById(id);
                return view != null && expected.equals(view.getText().toString());
            }
        });
    }

    /** The text of the given view in each data row of a pull-to-refresh list. */
    static List<String> rows(PullToRefreshListView view, int id) {
        ListView list = view.getRefreshableView();
        ListAdapter adapter = list.getAdapter();
        List<String> out = new ArrayList<>();
        // Header and footer views are skipped by starting at the header count and stopping before
        // the footers: with 1 header, 10 data rows and 1 footer the adapter count is 12 and
        // indexes 1 to 10 are read. A list holding only headers and footers gives an empty list.
        for (int i = list.getHeaderViewsCount(); i < adapter.getCount() - list.getFooterViewsCount(); i++) {
            // Each row is built fresh with a null convertView, so the texts come from the
            // adapter's data at that index.
            out.add(((TextView) adapter.getView(i, null, list).findViewById(id)).getText().toString());
        }
        return out;
    }

    /** As a user does: scrolls to the end of the list, then drags it up and lets go. */
    static void pullUp(PullToRefreshListView view) {
        ListView list = view.getRefreshableView();
        // Selecting the last data row and idling the looper leaves the list scrolled to its end
        // before the drag starts.
        list.setSelection(list.getCount() - 1 - list.getFooterViewsCount());
        shadowOf(Looper.getMainLooper()).idle();
        long t = SystemClock.uptimeMillis();
        // The drag starts at 80 % of the height, and twelve moves of 5 % each lift it by 60 %:
        // with a height of 1000 the finger goes from 800 to 200, 10 ms per step, and lets go at
        // 200 ms.
        float x = view.getWidth() / 2f, y = view.getHeight() * 0.8f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 12; i++) {
            y -= view.getHeight() * 0.05f;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Starts MainActivity on the money tab with no looper idle; callers wait for its views with
     * waitText, which tolerates views not yet attached.
     */
    private static MainActivity moneyTab() {
        MainActivity main = start(MainActivity.class);
        click(main, R.id.tv_money);
        return main;
    }

    @Test
    public void moneyTabShowsPointsAndWithdrawn() throws Exception {
        JSONObject me = login(MOBILE, PASSWORD);
        bindCard(me);
        // The withdrawn total is read back from the server after this withdrawal of 30 and is
        // formatted with the same integrate string as the balance.
        post("user/withdrawals?" + auth(me) + "&money=30");
        long total = post("user/withdrawalsTotal?" + auth(me)).getJSONObject("data").getLongValue("total");
        MainActivity main = moneyTab();
        waitText(main, R.id.tv_integrat, main.getString(R.string.integrate, String.valueOf(points(MOBILE))));
        waitText(main, R.id.tv_total_money, main.getString(R.string.integrate, String.valueOf(total)));
    }

    @Test
    public void withdrawalLowersPointsAndTabReloads() throws Exception {
        bindCard(login(MOBILE, PASSWORD));
        long before = points(MOBILE);
        MainActivity main = moneyTab();
        waitText(main, R.id.tv_integrat, main.getString(R.string.integrate, String.valueOf(before)));
        // The points row is clicked only after the base-info reply has set the bond flag to 1, so
        // the tab acts for a user with a bound card.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return UserInfoManager.getInstance().getisBond() == 1;   // user/myBaseInfo arrived
            }
        });
        click(main, R.id.rl_integral);
        // The tab starts WithdrawalsActivity for a result; the test builds that screen from the
        // same intent and later hands its result back through receiveResult, which makes the tab
        // reload and show the lowered balance.
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(WithdrawalsActivity.class.getName(), request.intent.getComponent().getClassName());
        WithdrawalsActivity withdrawals = start(WithdrawalsActivity.class, request.intent);
        waitText(withdrawals, R.id.tv_integral, withdrawals.getString(R.string.remaining_integrate, before));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waiting for the bound card to be shown means the screen has its card reply
                // before the withdrawal is submitted.
                return text(withdrawals, R.id.tv_bank_card).endsWith(CARD);
            }
        });
        // Withdrawing 50 must toast success, finish the screen with RESULT_OK and take exactly 50
        // points off the server balance.
        type(withdrawals, R.id.et_money, "50");
        click(withdrawals, R.id.bt_withdrawals);
        waitForToast(withdrawals.getString(R.string.withdrawals_success));
        assertTrue(withdrawals.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(withdrawals).getResultCode());
        assertEquals(before - 50, points(MOBILE));
        shadowOf(main).receiveResult(request.intent, shadowOf(withdrawals).getResultCode(),
                shadowOf(withdrawals).getResultIntent());
        waitText(main, R.id.tv_integrat, main.getString(R.string.integrate, String.valueOf(before - 50)));
    }

    @Test
    public void withdrawalFieldChecksInOrder() throws Exception {
        String mobile = "13800000002";   // no bank card
        // The recharge of 1000 gives this user 10 points by recharge's rule, so there is a balance
        // for the over-balance step to exceed.
        recharge(login(mobile, PASSWORD), 1000, 440106);
        final WithdrawalsActivity activity = start(WithdrawalsActivity.class);
        final long points = points(mobile);
        waitText(activity, R.id.tv_integral, activity.getString(R.string.remaining_integrate, points));
        // Each step types an amount, clicks, and compares the latest toast, in the screen's check
        // order: empty, zero, then one point above the balance.
        String[][] steps = {
                {"", activity.getString(R.string.withdrawals_money_null)},
                {"0", activity.getString(R.string.withdrawals_money_small)},
                {String.valueOf(points + 1), activity.getString(R.string.withdrawals_more_than)},
        };
        for (String[] step : steps) {
            type(activity, R.id.et_money, step[0]);
            click(activity, R.id.bt_withdrawals);
            assertEquals(step[1], ShadowToast.getTextOfLatestToast());
        }
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // Removing the active network stops the submit at the network check; the saved NetworkInfo
        // is put back afterwards so the next click, still with 5 typed, reaches the server.
        shadowOf(cm).setActiveNetworkInfo(null);
        type(activity, R.id.et_money, "5");
        click(activity, R.id.bt_withdrawals);
        assertToast(activity, R.string.network_error);
        shadowOf(cm).setActiveNetworkInfo(network);
        // the server refuses a user without a bound card
        click(activity, R.id.bt_withdrawals);
        waitForToast(activity.getString(R.string.withdrawals_failed));
        // A refused withdrawal keeps the screen open and leaves the balance unchanged.
        assertFalse(activity.isFinishing());
        assertEquals(points, points(mobile));
    }

    @Test
    public void recordsPageByCursor() throws Exception {
        String mobile = "13800000003";
        JSONObject me = login(mobile, PASSWORD);
        bindCard(me);
        // 1200 gives 12 points; eleven withdrawals of 1 plus the recharge make twelve rows: the
        // first page shows 10 starting with a withdrawal, and the pull-up brings the last 2, with
        // the recharge at index 11.
        recharge(me, 1200, 440104);
        for (int i = 0; i < 11; i++) {
            post("user/withdrawals?" + auth(me) + "&money=1");
        }
        final IntegralRecordActivity activity = start(IntegralRecordActivity.class);
        final PullToRefreshListView list = (PullToRefreshListView) activity.findViewById(R.id.listView);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(list, R.id.return_integral).size() == 10;
            }
        });
        assertEquals("提现：1积分", rows(list, R.id.return_integral).get(0));
        pullUp(list);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(list, R.id.return_integral).size() == 12;
            }
        });
        assertEquals("充值：12积分", rows(list, R.id.return_integral).get(11));
        // the recharge drawn into the recycled row of a pending withdrawal hides its label
        ListView rowsView = list.getRefreshableView();
        int first = rowsView.getHeaderViewsCount();
        // The first withdrawal's row shows its label; passing that same view as convertView for
        // index first + 11, the recharge, must leave the label INVISIBLE.
        View withdrawal = rowsView.getAdapter().getView(first, null, rowsView);
        assertEquals(View.VISIBLE, withdrawal.findViewById(R.id.tv_name).getVisibility());
        View recycled = rowsView.getAdapter().getView(first + 11, withdrawal, rowsView);
        assertEquals(View.INVISIBLE, recycled.findViewById(R.id.tv_name).getVisibility());
        pullUp(list);
        // A third page has nothing more, so the count stays at 12.
        waitForToast(activity.getString(R.string.no_more_data));
        assertEquals(12, rows(list, R.id.return_integral).size());
        activity.toList(null, 116, 0);   // a refresh reply without a list empties the rows
        assertEquals(0, rows(list, R.id.return_integral).size());
    }

    @Test
    public void recordsLoggedOutShowServerMessage() throws Exception {
        login("13800000004", PASSWORD);
        UserInfoManager.getInstance().cleanToken();   // logout, as the profile screen does
        // Fetches the message the server sends for a request with no user and token, so the test
        // expects that exact text rather than a fixed string.
        String message = post("user/userRecorde").getString("msg");
        start(IntegralRecordActivity.class);
        waitForToast(message);
    }
}

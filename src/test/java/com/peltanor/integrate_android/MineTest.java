/*
 * Drives the "mine" tab of the main screen and the screens reached from it, the order list and the
 * area records, against the test server that AppTestCase exposes through server and post. Each
 * test first sets server state with post calls or the MoneyTest helpers (login, recharge,
 * exchange). It then starts a screen and polls its views with waitText, waitRows or waitFor until
 * the replies the screen requested have been drawn. Lists are read through MoneyTest.rows and
 * paged with MoneyTest.pullUp, and toList is called directly to feed a screen a refresh reply with
 * no list.
 */
package com.peltanor.integrate_android;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.peltanor.integrate_android.bean.UserInfoManager;
import com.peltanor.integrate_android.mvp.activity.MainActivity;
import com.peltanor.integrate_android.mvp.mine.ui.BankCardActivity;
import com.peltanor.integrate_android.mvp.mine.ui.InformationActivity;
import com.peltanor.integrate_android.mvp.mine.ui.OrderActivity;
import com.peltanor.integrate_android.mvp.mine.ui.RecordActivity;
import com.peltanor.integrate_android.mvp.mine.ui.SettingActivity;
import com.peltanor.integrate_android.util.CryptUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.Callable;

import static com.peltanor.integrate_android.MoneyTest.auth;
import static com.peltanor.integrate_android.MoneyTest.points;
import static com.peltanor.integrate_android.MoneyTest.pullUp;
import static com.peltanor.integrate_android.MoneyTest.recharge;
import static com.peltanor.integrate_android.MoneyTest.rows;
import static com.peltanor.integrate_android.MoneyTest.waitText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MineTest extends AppTestCase {

    /**
     * Exchanges the given number of points for goods 11, sending the trade password hashed with
     * CryptUtil.md5 as the other requests send passwords; the reply is not checked.
     */
    private static void exchange(JSONObject me, int points) throws Exception {
        post("user/exchange?" + auth(me) + "&integrate=" + points + "&goodsId=11&tradePwd=" + CryptUtil.md5(TRADE_PASSWORD));
    }

    /**
     * Starts MainActivity and switches to the mine tab; idling the main looper runs the pending
     * fragment transaction, so the tab's views exist before the caller looks them up.
     */
    private static MainActivity mineTab() {
        MainActivity main = start(MainActivity.class);
        click(main, R.id.tv_mine);
        shadowOf(Looper.getMainLooper()).idle();   // the fragment transaction
        return main;
    }

    /**
     * Polls until the texts of view id across the list's data rows equal expected in order and
     * count; for example, ten copies of one label match only a first page of exactly ten rows, not
     * eleven.
     */
    private static void waitRows(final PullToRefreshListView list, final int id, final String... expected) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(list, id).equals(Arrays.asList(expected));
            }
        });
    }

    @Test
    public void mineTabShowsPointsOrdersAndRows() throws Exception {
        // A recharge of 500 gives 5 points and the exchange spends 5, so points(MOBILE) is read
        // afterwards to include both; the order total is read back from the server rather than
        // counted here, so the check holds whatever orders the user already has.
        JSONObject me = login(MOBILE, PASSWORD);
        recharge(me, 500, 440106);
        exchange(me, 5);
        long total = post("user/userOrdersTotal?" + auth(me)).getJSONObject("data").getLongValue("total");
        MainActivity main = mineTab();
        assertEquals(MOBILE, text(main, R.id.tv_name));
        waitText(main, R.id.tv_integral, main.getString(R.string.remaining_integrate, points(MOBILE)));
        waitText(main, R.id.tv_total, main.getString(R.string.order_total, String.valueOf(total)));
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_record).getVisibility());   // a proxy
        // rows and screens are parallel arrays: clicking rows[i] must start screens[i], compared
        // by the class name of the next started intent.
        int[] rows = {R.id.rl_order, R.id.rl_record, R.id.rl_set, R.id.rl_name};
        Class<?>[] screens = {OrderActivity.class, RecordActivity.class, SettingActivity.class, InformationActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(main, rows[i]);
            assertEquals(screens[i].getName(), nextActivity(main).getComponent().getClassName());
        }
        click(main, R.id.rl_bank_card);   // no card yet: the bind-card prompt
        // Confirming the prompt must open BankCardActivity with extra type 0; the default of -1
        // makes a missing extra fail the check.
        ShadowDialog.getLatestDialog().findViewById(R.id.confim).performClick();
        Intent bind = nextActivity(main);
        assertEquals(BankCardActivity.class.getName(), bind.getComponent().getClassName());
        assertEquals(0, bind.getIntExtra("type", -1));
    }

    @Test
    public void areaRowHiddenForNonProxy() throws Exception {
        // A fresh number is registered with cityCode 4401 and areaCode 440106, and its reply is
        // set as the logged-in user directly, so the tab renders for this user and the record row
        // must be GONE.
        String mobile = "13900000009";
        post("user/registerCode?mobile=" + mobile);
        JSONObject reply = post("user/mobileRegister?mobile=" + mobile + "&regCode=" + server.lastSmsCode(mobile)
                + "&cityCode=4401&areaCode=440106&nickname=n&loginPwd=" + CryptUtil.md5(PASSWORD)
                + "&tradePwd=" + CryptUtil.md5(TRADE_PASSWORD));
        UserInfoManager.getInstance().setLoginUserInfo(reply.getJSONObject("data"));
        MainActivity main = mineTab();
        assertEquals(mobile, text(main, R.id.tv_name));
        assertEquals(View.GONE, main.findViewById(R.id.rl_record).getVisibility());
    }

    @Test
    public void ordersTabsPageByCursor() throws Exception {
        JSONObject me = login("13800000003", PASSWORD);
        // Eleven recharges of 100 make eleven rows of 1 point each, one more than a page: the
        // first wait expects 10, the first pull-up brings the 11th, and the second pull-up only
        // raises the no-more-data toast.
        for (int i = 0; i < 11; i++) {
            recharge(me, 100, 440104);
        }
        exchange(me, 1);
        OrderActivity activity = start(OrderActivity.class);
        final PullToRefreshListView list = (PullToRefreshListView) activity.findViewById(R.id.order_list);
        String[] recharges = Collections.nCopies(11, "充值：1积分").toArray(new String[0]);
        waitRows(list, R.id.return_integral, Arrays.copyOf(recharges, 10));
        pullUp(list);
        waitRows(list, R.id.return_integral, recharges);
        pullUp(list);
        waitForToast(activity.getString(R.string.no_more_data));
        assertEquals(11, rows(list, R.id.return_integral).size());
        // Switching to the exchange tab reloads the list with the single exchange of 1 point made
        // above.
        click(activity, R.id.cb_exchange_order);
        waitRows(list, R.id.return_integral, "积分兑换：1");
        // a refresh reply without a list (data "") empties the rows
        activity.toList(null, 108, 0);
        assertEquals(0, rows(list, R.id.return_integral).size());
    }

    @Test
    public void areaRecordsShowTotalAndRows() throws Exception {
        // The second user is logged in by a raw post only to get a token for its 300 recharge in
        // area 440106; the screen is opened after login(MOBILE), and the expected total and rows
        // come from MOBILE's own user/areaRecharge reply.
        JSONObject other = post("user/login?mobile=13800000002&loginPwd=" + CryptUtil.md5(PASSWORD)).getJSONObject("data");
        recharge(other, 300, 440106);
        JSONObject me = login(MOBILE, PASSWORD);
        JSONObject area = post("user/areaRecharge?" + auth(me)).getJSONObject("data");
        JSONArray expected = area.getJSONArray("areaRecharge");
        RecordActivity activity = start(RecordActivity.class);
        assertEquals("区域：" + me.getString("area"), text(activity, R.id.tv_ragion));
        waitText(activity, R.id.tv_total, "总额：" + area.getLongValue("total") + "元");
        final PullToRefreshListView list = (PullToRefreshListView) activity.findViewById(R.id.listView);
        // Waits for a non-empty first page before comparing its size with the server's
        // areaRecharge array, since the size is checked only once.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(list, R.id.tv_recharge_money).size() > 0;
            }
        });
        assertEquals(expected.size(), rows(list, R.id.tv_recharge_money).size());
        // The 300 recharge is shown as 3 yuan, the amount divided by 100.
        assertEquals("手机号：13800000002", rows(list, R.id.tv_recharge_mobile).get(0));
        assertEquals("充值：3元", rows(list, R.id.tv_recharge_money).get(0));
        activity.toList(null, 109, 0);   // a refresh reply without a list empties the rows
        assertEquals(0, rows(list, R.id.tv_recharge_money).size());
    }
}

/*
 * Drives the recharge screen from login to the UnionPay pay screen and back. open logs in and
 * waits for the goods list, pickArea chooses a region in the area dialog, and press taps the
 * recharge button. payScreen captures the intent carrying the order's tn, and payScreenAnswers
 * runs PayActivity and hands its result to the recharge screen. The outcome depends on whether the
 * server has that tn marked paid and on the result set with UPPayAssistEx.setTestResult.
 */
package com.peltanor.integrate_android;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Spinner;

import com.peltanor.integrate_android.mvp.home.ui.RechargeActivity;
import com.peltanor.integrate_android.view.wheel.WheelView;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RechargeTest extends AppTestCase {

    private static final String OTHER = "13800000002";

    @Test
    public void paidRechargeRaisesPoints() throws Exception {
        RechargeActivity activity = open(OTHER);   // 0 points
        assertEquals(OTHER, text(activity, R.id.member_id));
        ((Spinner) activity.findViewById(R.id.sp_goods)).setSelection(1);
        type(activity, R.id.et_money, "50");
        pickArea(activity, 0, 2);   // 广东省 广州市 天河区: two proxies
        Spinner proxies = (Spinner) activity.findViewById(R.id.sp_proxy);
        // The proxy spinner is filled by a reply after the area pick, so it is polled until both
        // entries are there.
        waitFor(() -> proxies.getCount() == 2);
        proxies.setSelection(1);
        press(activity);
        Intent pay = payScreen(activity);
        // Marking the tn paid on the server and setting the test result to success together make
        // this a paid recharge; the finally block clears the result again even when the pay step
        // throws.
        server.markPaid(pay.getStringExtra("tn"));
        UPPayAssistEx.setTestResult("success");
        try {
            payScreenAnswers(activity, pay);
        } finally {
            UPPayAssistEx.setTestResult(null);
        }
        waitForToast(activity.getString(R.string.rechange_success));
        assertTrue(activity.isFinishing());
        // The balance goes from 0 to 50 for an amount of 50.
        assertEquals(50, server.user(OTHER).getIntValue("integrate"));
    }

    @Test
    public void checksInOrderThenUnpaid() throws Exception {
        RechargeActivity activity = open(MOBILE);
        // The checks come in this order: amount empty, area missing, no proxy chosen, then amount
        // too small; "0" is typed early but its check is reached only once area and proxy are set.
        press(activity);
        assertToast(activity, R.string.money_number_null);
        type(activity, R.id.et_money, "0");
        press(activity);
        assertToast(activity, R.string.area_null);
        pickArea(activity, 1, 0);   // 上海市 上海市 黄浦区: no proxy
        press(activity);
        assertToast(activity, R.string.choose_proxy);
        pickArea(activity, 0, 2);
        waitFor(() -> ((Spinner) activity.findViewById(R.id.sp_proxy)).getCount() == 2);
        press(activity);
        assertToast(activity, R.string.money_number_small);

        type(activity, R.id.et_money, "50");
        press(activity);
        payScreenAnswers(activity, payScreen(activity));   // nobody paid: the pay screen answers "fail"
        waitForToast(activity.getString(R.string.rechange_fail));
        // With no payment, MOBILE's balance stays at 1000 points.
        assertEquals(1000, server.user(MOBILE).getIntValue("integrate"));
    }

    private static RechargeActivity open(String mobile) throws Exception {
        login(mobile, PASSWORD);
        RechargeActivity activity = start(RechargeActivity.class);
        // The goods spinner holds 3 entries once its reply is in.
        waitFor(() -> ((Spinner) activity.findViewById(R.id.sp_goods)).getCount() == 3);
        return activity;
    }

    /**
     * Picks a province and a county of its first city in the area dialog, once the areas are in
     * (the wheels stay at 0 until then, so (0, 0) is not a choice here).
     */
    private static void pickArea(RechargeActivity activity, int province, int county) throws Exception {
        click(activity, R.id.tv_area);
        Dialog dialog = ShadowDialog.getLatestDialog();
        WheelView provinces = (WheelView) dialog.findViewById(R.id.id_province);
        WheelView counties = (WheelView) dialog.findViewById(R.id.id_county);
        // Setting the wheels inside waitFor retries until they keep the given items, which happens
        // only once the areas have loaded.
        waitFor(() -> {
            provinces.setCurrentItem(province);
            counties.setCurrentItem(county);
            return provinces.getCurrentItem() == province && counties.getCurrentItem() == county;
        });
        dialog.findViewById(R.id.btn_confirm).performClick();
    }

    /** Taps the recharge button past the 1 s double-tap guard. */
    private static void press(RechargeActivity activity) throws Exception {
        // 1100 ms leaves 100 ms above the guard.
        Thread.sleep(1100);
        click(activity, R.id.bt_recharge);
    }

    /** The UnionPay pay screen the recharge screen opens once its order is made. */
    private static Intent payScreen(RechargeActivity activity) throws Exception {
        // The pay screen opens only after the order reply, so this waits for a started activity
        // before taking it.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent pay = nextActivity(activity);
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        return pay;
    }

    /** Runs the UnionPay stand-in's pay screen and hands its answer back to the recharge screen. */
    private static void payScreenAnswers(RechargeActivity activity, Intent pay) {
        // PayActivity runs with the pay intent, and its result code and intent go to receiveResult
        // as a returning pay screen would deliver them.
        PayActivity screen = Robolectric.buildActivity(PayActivity.class, pay).setup().get();
        shadowOf(activity).receiveResult(pay, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }
}

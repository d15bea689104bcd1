/*
 * Drives the points exchange screen as the seed account: it waits for the goods spinner to fill,
 * types points and the trade password, taps exchange, then checks the toast and the server's
 * points balance. One test completes an exchange. The other steps through the screen's checks,
 * fixing their order, and ends with a request the server turns down.
 */
package com.peltanor.integrate_android;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Spinner;

import com.peltanor.integrate_android.mvp.home.ui.ExchangeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static com.peltanor.integrate_android.MoneyTest.points;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ExchangeTest extends AppTestCase {

    /** Opens the screen logged in and waits for the goods list in the spinner. */
    private static ExchangeActivity open() throws Exception {
        login(MOBILE, PASSWORD);
        final ExchangeActivity activity = start(ExchangeActivity.class);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Three goods from the server mark the load as done.
                return ((Spinner) activity.findViewById(R.id.sp_goods)).getCount() == 3;
            }
        });
        return activity;
    }

    /** A tap on the exchange button, past FastUtils' one-second guard against double taps. */
    private static void submit(ExchangeActivity activity, String points, String tradePassword) throws Exception {
        type(activity, R.id.et_integral, points);
        type(activity, R.id.et_tran_password, tradePassword);
        // Sleeping past the one-second guard keeps a repeated submit from being dropped as a
        // double tap.
        Thread.sleep(1100);
        // After the reset, a toast check can only see what this tap produced, not a matching toast
        // from before.
        ShadowToast.reset();
        click(activity, R.id.bt_recharge);
    }

    @Test
    public void exchangeLowersPointsOnServer() throws Exception {
        final ExchangeActivity activity = open();
        assertEquals(MOBILE, text(activity, R.id.member_id));
        Spinner goods = (Spinner) activity.findViewById(R.id.sp_goods);
        // Picks the third goods entry.
        goods.setSelection(2);
        // Read from the server through MoneyTest.points before and after, so the change is
        // measured there.
        long before = points(MOBILE);
        submit(activity, "100", TRADE_PASSWORD);
        waitForToast(activity.getString(R.string.exchange_success));
        // A successful exchange finishes the screen.
        assertTrue(activity.isFinishing());
        assertEquals(before - 100, points(MOBILE));
    }

    @Test
    public void exchangeFieldChecksInOrder() throws Exception {
        ExchangeActivity activity = open();
        long before = points(MOBILE);
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // With no active network, the network check fires before any field is looked at, even with
        // valid input.
        shadowOf(cm).setActiveNetworkInfo(null);
        submit(activity, "100", TRADE_PASSWORD);
        assertToast(activity, R.string.network_error);
        // The original network info is restored so that later submits reach the field checks.
        shadowOf(cm).setActiveNetworkInfo(network);
        submit(activity, "100", "");
        assertToast(activity, R.string.tran_password_null);
        // A five-character trade password is rejected before the points are checked.
        submit(activity, "100", "12345");
        assertToast(activity, R.string.tran_password_error);
        submit(activity, "", TRADE_PASSWORD);
        assertToast(activity, R.string.integral_number_null);
        submit(activity, "0", TRADE_PASSWORD);
        assertToast(activity, R.string.integral_number_small);
        // Twenty nines, beyond the range of a long, give the number error.
        submit(activity, "99999999999999999999", TRADE_PASSWORD);
        assertToast(activity, R.string.integral_number_error);
        // the server refuses a wrong trade password: the screen stays and no points fall
        submit(activity, "100", "111111");
        // Waited for because this toast comes after the server's reply, unlike the earlier local
        // checks.
        waitForToast(activity.getString(R.string.exchange_fail));
        assertFalse(activity.isFinishing());
        assertEquals(before, points(MOBILE));
    }
}

/*
 * Covers the login screen. Valid credentials finish it, start MainActivity and leave
 * UserInfoManager logged in. An empty phone, a malformed phone, an empty password and a wrong
 * password each raise their own toast and keep the screen open. tapLogin is package-visible and is
 * also used by ForgetPasswordTest to press the button in a way it accepts.
 */
package com.peltanor.integrate_android;

import android.content.Intent;
import android.os.Looper;

import com.peltanor.integrate_android.bean.UserInfoManager;
import com.peltanor.integrate_android.mvp.activity.MainActivity;
import com.peltanor.integrate_android.mvp.login.ui.LoginActivity;

import org.junit.Test;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTestCase {

    @Test
    public void loginReachesMain() throws Exception {
        final LoginActivity activity = start(LoginActivity.class);
        type(activity, R.id.phone_number, MOBILE);
        type(activity, R.id.password, PASSWORD);
        tapLogin(activity);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
        Intent next = nextActivity(activity);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(com.peltanor.integrate_android.bean.UserInfoManager.getInstance().checkIsLogin());
    }

    /** Empty phone, a number isMobileNO2Contact rejects, empty password, then a password the server refuses. */
    @Test
    public void loginChecksAndRefusal() throws Exception {
        LoginActivity activity = start(LoginActivity.class);
        // Nothing is typed yet, so the first check to fail is the empty phone.
        tapLogin(activity);
        assertToast(activity, R.string.phone_null);
        // A number starting with 2 is the format case: it has the right length but is rejected.
        type(activity, R.id.phone_number, "23800000001");
        tapLogin(activity);
        assertToast(activity, R.string.phone_error);
        type(activity, R.id.phone_number, MOBILE);
        tapLogin(activity);
        assertToast(activity, R.string.passwore_null);
        type(activity, R.id.password, "wrong1");
        tapLogin(activity);
        // The expected toast is the msg the server returns for a wrong password, fetched through a
        // direct post, so the test does not fix its wording.
        waitForToast(post("user/login?mobile=" + MOBILE + "&loginPwd=x").getString("msg"));
        assertFalse(activity.isFinishing());
        assertFalse(UserInfoManager.getInstance().checkIsLogin());
    }

    /**
     * The login button ignores a tap within 1 s of the last one (FastUtils.isTooWorryClick), and
     * ButterKnife's click debouncer until the main looper has run once after a click.
     */
    static void tapLogin(LoginActivity activity) throws InterruptedException {
        // 1001 ms puts this tap just past the 1 s window since any earlier tap.
        Thread.sleep(1001);
        click(activity, R.id.tv_login);
        shadowOf(Looper.getMainLooper()).idle();
    }
}

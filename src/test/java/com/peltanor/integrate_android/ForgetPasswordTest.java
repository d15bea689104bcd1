/*
 * Drives the forgotten-password screen with Robolectric against the server kept by AppTestCase.
 * One test resets a password with the code the server recorded, then logs in with the new
 * password. The other walks the screen's field checks in the order they fire, then requests a code
 * for a number with no account. Both tests use the number in OTHER_MOBILE.
 */
package com.peltanor.integrate_android;

import com.peltanor.integrate_android.mvp.activity.MainActivity;
import com.peltanor.integrate_android.mvp.login.ui.LoginActivity;
import com.peltanor.integrate_android.mvp.register.ui.ForgetPasswordActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ForgetPasswordTest extends AppTestCase {

    private static final String OTHER_MOBILE = "13800000002";

    @Test
    public void resetPasswordThenLoginAcceptsIt() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.tv_forget);
        // The screen is built from the intent the login screen fired, so any extras on it reach
        // the screen; setup runs it through create, start and resume.
        ActivityController<ForgetPasswordActivity> controller = Robolectric.buildActivity(ForgetPasswordActivity.class, nextActivity(login)).setup();
        final ForgetPasswordActivity activity = controller.get();
        type(activity, R.id.phone_number, OTHER_MOBILE);
        click(activity, R.id.btn_vericode);
        waitForToast(activity.getString(R.string.register_get_vericode));
        // The countdown label formatted with 60 is the first tick after a code is sent; while it
        // counts down the button must refuse clicks.
        final String tick = String.format(activity.getString(R.string.get_veriycode_later), 60);
        waitFor(() -> tick.equals(text(activity, R.id.btn_vericode)));
        assertFalse(activity.findViewById(R.id.btn_vericode).isClickable());

        type(activity, R.id.new_password, "newpw99");
        type(activity, R.id.phone_code, "0");   // a wrong code: the server's message, the screen stays
        click(activity, R.id.bt_submit);
        waitForToast("验证码错误");
        assertFalse(activity.isFinishing());
        // lastSmsCode gives the code the server sent to this number, typed over the wrong one so
        // the second submit succeeds.
        type(activity, R.id.phone_code, server.lastSmsCode(OTHER_MOBILE));
        click(activity, R.id.bt_submit);
        waitFor(() -> activity.isFinishing());
        assertToast(activity, R.string.find_password_success);
        controller.destroy();

        // The login screen is still alive beneath the finished reset screen, so its fields are
        // reused to check that the new password is accepted.
        type(login, R.id.phone_number, OTHER_MOBILE);
        type(login, R.id.password, "newpw99");
        LoginTest.tapLogin(login);
        waitFor(() -> login.isFinishing());
        assertEquals(MainActivity.class.getName(), nextActivity(login).getComponent().getClassName());
    }

    /** The field-check toasts in order, then a code request for a number nobody registered. */
    @Test
    public void resetChecks() throws Exception {
        ForgetPasswordActivity activity = start(ForgetPasswordActivity.class);
        submitRefused(activity, R.string.phone_null);
        type(activity, R.id.phone_number, "1380000000");
        submitRefused(activity, R.string.phone_error);
        type(activity, R.id.phone_number, OTHER_MOBILE);
        submitRefused(activity, R.string.veriycode_null);
        type(activity, R.id.phone_code, "123456");
        submitRefused(activity, R.string.login_password_null);
        type(activity, R.id.new_password, "12345");
        submitRefused(activity, R.string.login_password_error);
        assertFalse(activity.isFinishing());

        type(activity, R.id.phone_number, "13900000009");
        click(activity, R.id.btn_vericode);
        waitForToast(activity.getString(R.string.register_get_vericode_failed));
        assertTrue(activity.findViewById(R.id.btn_vericode).isClickable());
    }

    /**
     * Taps submit and expects one toast; callers fill one field between calls, so each toast names
     * the first check that still fails.
     */
    private static void submitRefused(ForgetPasswordActivity activity, int message) {
        click(activity, R.id.bt_submit);
        assertToast(activity, message);
    }
}

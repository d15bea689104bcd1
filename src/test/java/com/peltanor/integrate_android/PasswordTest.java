/*
 * Checks the change-login-password, change-trade-password and find-trade-password-by-SMS screens,
 * both their field checks and a successful submit verified on the server. Success cases type into
 * a screen, wait with waitForFinish for it to finish with the expected toast, then read the stored
 * hash or log in with the new password. The field-check tests click with incomplete input and
 * expect each check's toast in turn.
 */
package com.peltanor.integrate_android;

import android.app.Activity;

import com.peltanor.integrate_android.mvp.mine.ui.FindTranActivity;
import com.peltanor.integrate_android.mvp.mine.ui.ModifyLoginActivity;
import com.peltanor.integrate_android.mvp.mine.ui.ModifyTranActivity;
import com.peltanor.integrate_android.util.CryptUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;


import static org.junit.Assert.assertEquals;

public class PasswordTest extends AppTestCase {

    @Test
    public void changeLoginPassword() throws Exception {
        login(MOBILE, PASSWORD);
        Activity activity = start(ModifyLoginActivity.class);
        submit(activity, PASSWORD, "111111");
        waitForFinish(activity, R.string.change_success);
        // A reply code of 0 for a login with the new hashed password shows the server now holds
        // it.
        assertEquals(0, post("user/login?mobile=" + MOBILE + "&loginPwd=" + CryptUtil.md5("111111"))
                .getIntValue("code"));
    }

    @Test
    public void changeTradePassword() throws Exception {
        String mobile = "13800000002";
        login(mobile, PASSWORD);
        Activity activity = start(ModifyTranActivity.class);
        submit(activity, TRADE_PASSWORD, "222222");
        waitForFinish(activity, R.string.change_success);
        // The server keeps the MD5 of the trade password, so the expected hash is compared
        // directly.
        assertEquals(CryptUtil.md5("222222"), server.user(mobile).getString("tradePwd"));
    }

    @Test
    public void findTradePasswordBySms() throws Exception {
        String mobile = "13800000003";
        login(mobile, PASSWORD);
        // Built through a controller rather than start so the activity can be destroyed at the
        // end.
        ActivityController<FindTranActivity> controller = Robolectric.buildActivity(FindTranActivity.class).setup();
        Activity activity = controller.get();
        type(activity, R.id.phone_number, mobile);
        click(activity, R.id.btn_vericode);
        waitForToast(activity.getString(R.string.register_get_vericode));
        // The code sent for the get-code request is read back from the test server.
        type(activity, R.id.phone_code, server.lastSmsCode(mobile));
        type(activity, R.id.new_password, "333333");
        click(activity, R.id.bt_submit);
        waitForFinish(activity, R.string.find_success);
        assertEquals(CryptUtil.md5("333333"), server.user(mobile).getString("tradePwd"));
        controller.destroy();   // stops the resend countdown's timer
    }

    @Test
    public void modifyLoginFieldChecks() {
        walkModifyChecks(start(ModifyLoginActivity.class));
    }

    @Test
    public void modifyTradeFieldChecks() {
        walkModifyChecks(start(ModifyTranActivity.class));
    }

    @Test
    public void findTradeFieldChecks() {
        // The code button checks only the phone field: empty first, then an eleven-digit number
        // starting with 2 is refused as malformed.
        Activity activity = start(FindTranActivity.class);
        click(activity, R.id.btn_vericode);
        assertToast(activity, R.string.phone_null);
        type(activity, R.id.phone_number, "23800000001");
        click(activity, R.id.btn_vericode);
        assertToast(activity, R.string.phone_error);

        // Submit runs its own checks in order: phone empty, a ten-digit phone refused, code empty,
        // new password empty, new password of five characters refused; each step fills the
        // previous field so the next check is reached.
        type(activity, R.id.phone_number, "");
        click(activity, R.id.bt_submit);
        assertToast(activity, R.string.phone_null);
        type(activity, R.id.phone_number, "1380000000");
        click(activity, R.id.bt_submit);
        assertToast(activity, R.string.phone_error);
        type(activity, R.id.phone_number, MOBILE);
        click(activity, R.id.bt_submit);
        assertToast(activity, R.string.veriycode_null);
        type(activity, R.id.phone_code, "123456");
        click(activity, R.id.bt_submit);
        assertToast(activity, R.string.login_password_null);
        type(activity, R.id.new_password, "12345");
        click(activity, R.id.bt_submit);
        assertToast(activity, R.string.login_password_error);
    }

    /** Old empty, old short, new empty, new short: each toast in turn. */
    private static void walkModifyChecks(Activity activity) {
        // "12345" is refused and "123456" accepted, so five characters fail the length check and
        // six pass, for both the old and the new password.
        submit(activity, "", "");
        assertToast(activity, R.string.old_password_null);
        submit(activity, "12345", "");
        assertToast(activity, R.string.old_password_error);
        submit(activity, "123456", "");
        assertToast(activity, R.string.new_password_null);
        submit(activity, "123456", "12345");
        assertToast(activity, R.string.new_password_error);
    }

    /**
     * Fills both fields on every call, so an empty string clears whatever a previous step left
     * there.
     */
    private static void submit(Activity activity, String oldPassword, String newPassword) {
        type(activity, R.id.et_oldpassword, oldPassword);
        type(activity, R.id.et_newpassword, newPassword);
        click(activity, R.id.bt_submit);
    }

    private static void waitForFinish(final Activity activity, int toast) throws Exception {
        // Polls until the screen is finishing, then checks the latest toast.
        waitFor(() -> activity.isFinishing());
        assertToast(activity, toast);
    }
}

/*
 * Tests registration started from the login screen, and the register screen's checks. The full
 * path goes from login to the register screen, an SMS code from the test server, a region from the
 * three-wheel dialog and both passwords, then back to login with the result, which opens
 * MainActivity; the server's stored user and UserInfoManager are checked on the way. waitForAreas
 * runs before any region pick, since the dialog is filled from the cached area list. The code
 * button's countdown is checked to start, to block clicks, and to stop once the activity is
 * destroyed.
 */
package com.peltanor.integrate_android;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.peltanor.integrate_android.bean.UserInfoManager;
import com.peltanor.integrate_android.mvp.activity.MainActivity;
import com.peltanor.integrate_android.mvp.login.ui.LoginActivity;
import com.peltanor.integrate_android.mvp.register.ui.RegisterActivity;
import com.peltanor.integrate_android.util.CryptUtil;
import com.peltanor.integrate_android.util.SpUtil;
import com.peltanor.integrate_android.view.wheel.WheelView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RegisterTest extends AppTestCase {

    /**
     * A number registered only by the first test; registerChecks uses it just for field checks.
     */
    private static final String NEW_MOBILE = "13900000001";

    @Test
    public void registerReachesMainThroughLogin() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.tv_register);
        Intent request = nextActivity(login);
        assertEquals(RegisterActivity.class.getName(), request.getComponent().getClassName());
        // A controller is kept so the activity can be destroyed at the end and its countdown
        // checked.
        ActivityController<RegisterActivity> controller = Robolectric.buildActivity(RegisterActivity.class, request).setup();
        final RegisterActivity activity = controller.get();
        waitForAreas();

        type(activity, R.id.phone_number, NEW_MOBILE);
        click(activity, R.id.btn_vericode);
        waitForToast(activity.getString(R.string.register_get_vericode));
        // Right after the code request the button shows the countdown string formatted with 60.
        final String tick = String.format(activity.getString(R.string.get_veriycode_later), 60);
        waitFor(() -> tick.equals(text(activity, R.id.btn_vericode)));
        assertFalse(activity.findViewById(R.id.btn_vericode).isClickable());
        activity.toNextStep();   // a second code reply restarts the countdown

        type(activity, R.id.phone_code, server.lastSmsCode(NEW_MOBILE));
        // Wheels 2, 0, 1 give the region text asserted below.
        pickRegion(activity, 2, 0, 1);
        assertEquals("浙江省 杭州市 西湖区", text(activity, R.id.tv_region));
        type(activity, R.id.et_area, "小西");
        type(activity, R.id.login_password, "abc123");
        type(activity, R.id.tran_password, "112233");

        // Each toggle switches the field between HideReturnsTransformationMethod and
        // PasswordTransformationMethod and the button label between the hide and show strings.
        TextView loginPassword = (TextView) activity.findViewById(R.id.login_password);
        click(activity, R.id.bt_password);
        assertTrue(loginPassword.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        assertEquals(activity.getString(R.string.hide_password), text(activity, R.id.bt_password));
        click(activity, R.id.bt_password);
        assertTrue(loginPassword.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertEquals(activity.getString(R.string.dis_password), text(activity, R.id.bt_password));
        click(activity, R.id.bt_tran);
        assertTrue(((TextView) activity.findViewById(R.id.tran_password)).getTransformationMethod() instanceof HideReturnsTransformationMethod);

        click(activity, R.id.bt_register);
        waitFor(() -> activity.isFinishing());
        assertToast(activity, R.string.register_success);
        JSONObject user = server.user(NEW_MOBILE);
        assertEquals("浙江省 杭州市 西湖区", user.getString("area"));
        assertEquals("小西", user.getString("nickname"));
        // The stored hashes are compared with the lowercased MD5 of each typed password.
        assertEquals(CryptUtil.md5("abc123").toLowerCase(), user.getString("loginPwd"));
        assertEquals(CryptUtil.md5("112233").toLowerCase(), user.getString("tradePwd"));
        assertEquals(NEW_MOBILE, UserInfoManager.getInstance().getMobile());

        // Handing the register screen's result code back to login makes it start MainActivity.
        shadowOf(login).receiveResult(request, shadowOf(activity).getResultCode(), null);
        assertEquals(MainActivity.class.getName(), nextActivity(login).getComponent().getClassName());
        controller.destroy();
        // once destroyed, no countdown ticks on
        String shown = text(activity, R.id.btn_vericode);
        // Waiting 1.5 s and running pending main-looper tasks gives any live countdown a chance to
        // change the text; it must stay as it was.
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(shown, text(activity, R.id.btn_vericode));
    }

    /** The field-check toasts in order, then a code request for a number already registered. */
    @Test
    public void registerChecks() throws Exception {
        RegisterActivity activity = start(RegisterActivity.class);
        // Each registerRefused clicks register and expects the next check's toast; fields are
        // filled one at a time, so the order is phone empty, ten-digit phone, code empty, region
        // missing, login password empty or short, trade password empty or short.
        waitForAreas();
        registerRefused(activity, R.string.phone_null);
        type(activity, R.id.phone_number, "1390000000");
        registerRefused(activity, R.string.phone_error);
        type(activity, R.id.phone_number, NEW_MOBILE);
        registerRefused(activity, R.string.veriycode_null);
        type(activity, R.id.phone_code, "123456");
        registerRefused(activity, R.string.area_null);
        // A typed nickname alone is not enough: with no region picked the same area_null toast
        // comes again.
        type(activity, R.id.et_area, "小西");
        registerRefused(activity, R.string.area_null);
        // 东莞市 has no districts: the dialog asks for a city and stays open
        click(activity, R.id.tv_region);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((WheelView) dialog.findViewById(R.id.id_city)).setCurrentItem(2);
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertToast(activity, R.string.select_city);
        assertTrue(dialog.isShowing());
        // Wheels 0, 0, 0 pick a county, so this time the dialog closes.
        pickRegion(activity, 0, 0, 0);
        registerRefused(activity, R.string.login_password_null);
        type(activity, R.id.login_password, "12345");
        registerRefused(activity, R.string.login_password_error);
        type(activity, R.id.login_password, "123456");
        registerRefused(activity, R.string.tran_password_null);
        type(activity, R.id.tran_password, "12345");
        registerRefused(activity, R.string.tran_password_error);
        assertFalse(activity.isFinishing());

        // MOBILE is already registered, so the code request fails and the button stays clickable
        // with no countdown started.
        type(activity, R.id.phone_number, MOBILE);
        click(activity, R.id.btn_vericode);
        waitForToast(activity.getString(R.string.register_get_vericode_failed));
        assertTrue(activity.findViewById(R.id.btn_vericode).isClickable());
    }

    private static void registerRefused(Activity activity, int message) {
        // Clearing earlier toasts first makes assertToast see only the one from this click.
        ShadowToast.reset();
        click(activity, R.id.bt_register);
        assertToast(activity, message);
    }

    /** RegisterActivity stores city/areaList's reply under CACHE_AREA and fills the dialog with it. */
    private static void waitForAreas() throws Exception {
        waitFor(() -> !SpUtil.getInstance().getString("CACHE_AREA").isEmpty());
    }

    /** Turns the three wheels of SelectCityDialog as a user would, then confirms. */
    private static void pickRegion(Activity activity, int province, int city, int county) {
        click(activity, R.id.tv_region);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((WheelView) dialog.findViewById(R.id.id_province)).setCurrentItem(province);
        ((WheelView) dialog.findViewById(R.id.id_city)).setCurrentItem(city);
        ((WheelView) dialog.findViewById(R.id.id_county)).setCurrentItem(county);
        dialog.findViewById(R.id.btn_confirm).performClick();
        // A closed dialog shows the picked region was accepted.
        assertFalse(dialog.isShowing());
    }
}

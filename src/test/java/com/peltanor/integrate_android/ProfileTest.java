/*
 * Tests the profile screen: it must show the logged-in user's mobile, area and nickname as the
 * server stores them, and confirming logout must open the login screen and clear the login. A
 * nickname edit, opened from the profile by the intent it starts, must reach the server and be
 * redrawn on the profile once the edit screen's result is delivered back.
 */
package com.peltanor.integrate_android;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.peltanor.integrate_android.bean.UserInfoManager;
import com.peltanor.integrate_android.mvp.login.ui.LoginActivity;
import com.peltanor.integrate_android.mvp.mine.ui.InformationActivity;
import com.peltanor.integrate_android.mvp.mine.ui.ModifyRealNameActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProfileTest extends AppTestCase {

    @Test
    public void profileShowsUserAndLogoutOpensLogin() throws Exception {
        login(MOBILE, PASSWORD);
        InformationActivity activity = start(InformationActivity.class);
        assertEquals(MOBILE, text(activity, R.id.user_name));
        assertEquals(server.user(MOBILE).getString("area"), text(activity, R.id.region));
        assertEquals(server.user(MOBILE).getString("nickname"), text(activity, R.id.tv_name));

        // Logout asks first; only the dialog's confirm button starts LoginActivity, finishes the
        // profile with RESULT_OK and leaves no user logged in.
        click(activity, R.id.bt_exitlogin);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.loginout_request), text(dialog, R.id.dialog_title));
        dialog.findViewById(R.id.confim).performClick();

        assertEquals(LoginActivity.class.getName(), nextActivity(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertFalse(UserInfoManager.getInstance().checkIsLogin());
    }

    @Test
    public void nicknameChangeReachesServerAndProfile() throws Exception {
        String mobile = "13800000002";
        login(mobile, PASSWORD);
        InformationActivity info = start(InformationActivity.class);
        click(info, R.id.rl_realName);
        Intent request = nextActivity(info);
        final ModifyRealNameActivity activity = start(ModifyRealNameActivity.class, request);

        // A single space is refused with the input_real_name toast, so blank input counts as
        // empty.
        type(activity, R.id.et_realName, " ");
        click(activity, R.id.bt_submit);
        assertToast(activity, R.string.input_real_name);

        type(activity, R.id.et_realName, "新昵称");
        click(activity, R.id.bt_submit);
        waitFor(() -> activity.isFinishing());
        assertEquals("新昵称", server.user(mobile).getString("nickname"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        // Delivering RESULT_OK back to the profile is what redraws the name; no result intent is
        // passed.
        shadowOf(info).receiveResult(request, Activity.RESULT_OK, null);
        assertEquals("新昵称", text(info, R.id.tv_name));
    }

    /**
     * Dialog form of text: reads the text of a TextView found inside the dialog.
     */
    private static String text(Dialog dialog, int id) {
        return ((android.widget.TextView) dialog.findViewById(id)).getText().toString();
    }
}

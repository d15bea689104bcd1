/*
 * Checks that a login kept in storage outlives the in-memory UserInfoManager. The first test
 * starts LoginActivity with nothing stored and expects it to stay put. After a login and release,
 * it expects LoginActivity to open MainActivity and finish. The second test checks that
 * "login_content" holds neither the mobile nor the token as plain text. It also checks that a
 * released manager reads every field back, and that cleanToken followed by release leaves the user
 * logged out.
 */
package com.peltanor.integrate_android;

import com.alibaba.fastjson.JSONObject;
import com.peltanor.integrate_android.bean.UserInfoManager;
import com.peltanor.integrate_android.mvp.activity.MainActivity;
import com.peltanor.integrate_android.mvp.login.ui.LoginActivity;
import com.peltanor.integrate_android.util.SpUtil;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class StartTest extends AppTestCase {

    @Test
    public void storedLoginOpensMain() throws Exception {
        LoginActivity first = start(LoginActivity.class);
        // With no stored login, no activity may be started and the login screen must not be
        // finishing.
        assertNull(nextActivity(first));
        assertFalse(first.isFinishing());

        login(MOBILE, PASSWORD);
        // Released before the second start, so the redirect comes from a fresh getInstance()
        // rather than this one.
        UserInfoManager.getInstance().release();
        LoginActivity again = start(LoginActivity.class);
        assertEquals(MainActivity.class.getName(), nextActivity(again).getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void loginKeptEncryptedUntilCleanToken() throws Exception {
        JSONObject data = login(MOBILE, PASSWORD);
        String stored = SpUtil.getInstance().getString("login_content");
        assertFalse(stored.isEmpty());
        // A plain dump of the login data would contain both strings as substrings, so these checks
        // fail unless the text is encoded.
        assertFalse(stored.contains(MOBILE));
        assertFalse(stored.contains(data.getString("token")));

        UserInfoManager.getInstance().release();
        UserInfoManager manager = UserInfoManager.getInstance();
        assertTrue(manager.checkIsLogin());
        assertEquals(data.getLongValue("userId"), manager.getUserId());
        assertEquals(data.getString("token"), manager.getToken());
        assertEquals(MOBILE, manager.getMobile());
        assertEquals(data.getString("nickname"), manager.getNickname());
        assertEquals(data.getString("area"), manager.getArea());
        // The account behind MOBILE and PASSWORD is expected to be a proxy, with value 1.
        assertEquals(1, manager.getProxy());

        manager.cleanToken();
        // cleanToken alone is enough to make checkIsLogin false on the same instance.
        assertFalse(manager.checkIsLogin());
        manager.release();
        // After release, a new instance must also be logged out, showing the clearing reached
        // storage.
        assertFalse(UserInfoManager.getInstance().checkIsLogin());
        assertEquals(0, UserInfoManager.getInstance().getUserId());
        // logged out, the stored-login getters answer null
        assertNull(UserInfoManager.getInstance().getToken());
        assertNull(UserInfoManager.getInstance().getNickname());
        assertNull(UserInfoManager.getInstance().getArea());
        assertNull(UserInfoManager.getInstance().getMobile());
    }
}

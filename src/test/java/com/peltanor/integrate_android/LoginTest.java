package com.peltanor.integrate_android;

import android.content.Intent;

import com.peltanor.integrate_android.mvp.activity.MainActivity;
import com.peltanor.integrate_android.mvp.login.ui.LoginActivity;

import org.junit.Test;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class LoginTest extends AppTestCase {

    @Test
    public void loginReachesMain() throws Exception {
        final LoginActivity activity = start(LoginActivity.class);
        type(activity, R.id.phone_number, MOBILE);
        type(activity, R.id.password, PASSWORD);
        click(activity, R.id.tv_login);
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
}

/*
 * Checks MainActivity after login. On creation the activity reloads the user's data from the
 * server. Each tab click shows its title, selects that tab alone and leaves one visible fragment.
 * A new intent's flag extra opens the order screen or the points mall. The tab round ends back on
 * home, so switching back is checked too.
 */
package com.peltanor.integrate_android;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.peltanor.integrate_android.bean.UserInfoManager;
import com.peltanor.integrate_android.mvp.activity.MainActivity;
import com.peltanor.integrate_android.mvp.home.ui.HomeFragment;
import com.peltanor.integrate_android.mvp.home.ui.IntegralExchangeActivity;
import com.peltanor.integrate_android.mvp.mine.ui.MineFragment;
import com.peltanor.integrate_android.mvp.mine.ui.OrderActivity;
import com.peltanor.integrate_android.mvp.money.ui.MoneyFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MainTabsTest extends AppTestCase {

    @Test
    public void tabsBaseInfoAndFlags() throws Exception {
        login(MOBILE, PASSWORD);
        server.user(MOBILE).put("nickname", "新昵称");   // changed on the server since the login
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // The nickname changed on the server after login must reach UserInfoManager, showing that
        // the screen fetches user info when it opens.
        waitFor(() -> "新昵称".equals(UserInfoManager.getInstance().getNickname()));

        assertTab(activity, R.id.tv_home, R.string.app_name, HomeFragment.class);
        assertTab(activity, R.id.tv_money, R.string.titel_money, MoneyFragment.class);
        assertTab(activity, R.id.tv_mine, R.string.titel_mine, MineFragment.class);
        assertTab(activity, R.id.tv_home, R.string.app_name, HomeFragment.class);

        // newIntent delivers to the running activity; flag 1 must start OrderActivity and flag 2
        // IntegralExchangeActivity.
        controller.newIntent(new Intent().putExtra("flag", 1));
        assertEquals(OrderActivity.class.getName(), nextActivity(activity).getComponent().getClassName());
        controller.newIntent(new Intent().putExtra("flag", 2));
        assertEquals(IntegralExchangeActivity.class.getName(), nextActivity(activity).getComponent().getClassName());
    }

    /** Clicks a tab: its title shows, it alone is selected, and only its fragment is visible. */
    private static void assertTab(MainActivity activity, int tab, int title, Class<?> fragment) {
        click(activity, tab);
        // Idling lets the tab's fragment transaction run before titles and visibility are read.
        shadowOf(getMainLooper()).idle();
        assertEquals(activity.getString(title), text(activity, R.id.title_text));
        // Adds the id of each selected tab; because resource ids are positive, the sum equals the
        // clicked tab's id when that tab is the only one selected.
        int selected = 0;
        for (int id : new int[]{R.id.tv_home, R.id.tv_money, R.id.tv_mine}) {
            selected += activity.findViewById(id).isSelected() ? id : 0;
        }
        assertEquals(tab, selected);
        Class<?> shown = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // The fragment list may hold null entries; a second visible fragment fails because
            // shown is already set.
            if (f != null && f.isVisible()) {
                assertEquals(null, shown);
                shown = f.getClass();
            }
        }
        assertEquals(fragment, shown);
    }
}

/*
 * Walks the settings screen through three actions in turn. Once the update hint shows the
 * new-version text, confirming the update dialog must start a market view intent for this package,
 * aimed at SettingActivity.HUAWEISHOP. Confirming the cache dialog must show the finish toast. The
 * phone icon must open the dialler on the tel_phone string. confirm checks the newest dialog's
 * title before pressing it, which ties each dialog to the click just made.
 */
package com.peltanor.integrate_android;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.peltanor.integrate_android.mvp.mine.ui.SettingActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;


import static org.junit.Assert.assertEquals;

public class SettingTest extends AppTestCase {

    @Test
    public void updateCleanCacheAndDial() throws Exception {
        final SettingActivity activity = start(SettingActivity.class);
        final String hasNew = activity.getString(R.string.has_version_new_text);
        // Polled, because the hint may only be set after start returns.
        waitFor(() -> hasNew.equals(text(activity, R.id.tv_hint)));

        click(activity, R.id.rl_update);
        confirm(activity, R.string.has_version_new);
        Intent market = nextActivity(activity);
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        // The market URI is built from the running package name, so it follows the application id.
        assertEquals("market://details?id=" + activity.getPackageName(), market.getDataString());
        assertEquals(SettingActivity.HUAWEISHOP, market.getPackage());

        click(activity, R.id.rl_eliminate);
        confirm(activity, R.string.clean_cache_request);
        assertToast(activity, R.string.clean_cache_finish);

        click(activity, R.id.iv_tel);
        Intent dial = nextActivity(activity);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + activity.getString(R.string.tel_phone), dial.getDataString());
    }

    /** The latest dialog carries this title; its confirm is pressed. */
    private static void confirm(SettingActivity activity, int title) {
        // Only the most recent dialog is inspected, so an earlier dialog left open would not be
        // checked.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(title), ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
        dialog.findViewById(R.id.confim).performClick();
    }
}

/*
 * Drives the bank card list screen and the bind/edit screen against the backend. Each test logs in
 * or stays logged out, fills the form through the shared helpers, picks a bank on the dialog's
 * wheel, then checks both the toasts and the card the server stored for that user. The second test
 * binds a card with a direct request first, so the list and edit screens start from server data,
 * and then passes the edit screen's result back to the list to check that it reloads. The third
 * runs the form's checks in the order the screen applies them.
 */
package com.peltanor.integrate_android;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.peltanor.integrate_android.mvp.mine.model.BankEntity;
import com.peltanor.integrate_android.mvp.mine.ui.BankCardActivity;
import com.peltanor.integrate_android.mvp.mine.ui.BankCardListActivity;
import com.peltanor.integrate_android.view.wheel.WheelView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class BankCardTest extends AppTestCase {

    @Test
    public void bindCardAfterEmptyList() throws Exception {
        login(MOBILE, PASSWORD);
        final BankCardListActivity list = start(BankCardListActivity.class);
        // An empty list shows the no-data view once the server's reply is in, which signals that
        // loading has finished.
        waitFor(() -> list.findViewById(R.id.base_no_data).getVisibility() == View.VISIBLE);

        // edit mode without a card to edit binds as add mode does
        final BankCardActivity activity = start(BankCardActivity.class, new Intent().putExtra("type", 1));
        type(activity, R.id.input_card_name, "张三");
        type(activity, R.id.input_card_num, "6222020000000000001");
        type(activity, R.id.input_card_bank, "天河支行");
        // pickBank returns the bank field's text after confirming, so this checks what the third
        // entry of the loaded bank list shows.
        assertEquals("中国银行", pickBank(activity, 2));
        click(activity, R.id.wallet_withdrawal);
        // The screen finishes only after the server's reply, so the test polls for that before
        // reading the toast.
        waitForFinish(activity);

        assertToast(activity, R.string.bind_success);
        // After binding, the screen opens the card list rather than only closing.
        assertEquals(BankCardListActivity.class.getName(), nextActivity(activity).getComponent().getClassName());
        // The stored card is compared as holder, number, bank and branch joined with spaces.
        assertEquals("张三 6222020000000000001 中国银行 天河支行", card(MOBILE));
    }

    @Test
    public void listShowsCardAndEditReloadsIt() throws Exception {
        // A second seed mobile keeps this test's card apart from the account the first test binds.
        String mobile = "13800000002";
        JSONObject user = login(mobile, PASSWORD);
        // Chinese values are URL-encoded with enc, while the digits and the login token are sent
        // as they are.
        post("user/bondBankcard?userId=" + user.get("userId") + "&token=" + user.get("token")
                + "&number=6222020000000001234&cardholder=" + enc("李四") + "&bankName=" + enc("招商银行")
                + "&branch=" + enc("越秀支行"));

        final BankCardListActivity list = start(BankCardListActivity.class);
        final ListView cards = (ListView) list.findViewById(R.id.card_list);
        // The list row shows the bank with the card's last four digits, here 1234 from the number
        // bound above.
        waitForRow(cards, list.getString(R.string.bank_name_num, "招商银行", "1234"));
        assertEquals(list.getString(R.string.carder_name_1) + "李四", rowText(cards, R.id.card_name));

        // The click records an intent rather than starting the screen, so the intent is read back
        // and started by hand with its extras intact.
        cards.performItemClick(cards.getChildAt(0), 0, 0);
        Intent request = nextActivity(list);
        final BankCardActivity edit = start(BankCardActivity.class, request);
        // The edit screen must prefill all four fields from the card it is given.
        assertEquals("李四 6222020000000001234 招商银行 越秀支行", text(edit, R.id.input_card_name) + " "
                + text(edit, R.id.input_card_num) + " " + text(edit, R.id.tv_card_bank) + " " + text(edit, R.id.input_card_bank));

        type(edit, R.id.input_card_num, "6222020000000009999");
        type(edit, R.id.input_card_bank, "天河支行");
        click(edit, R.id.wallet_withdrawal);
        waitForFinish(edit);
        assertToast(edit, R.string.save_success);
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        assertEquals("李四 6222020000000009999 招商银行 天河支行", card(mobile));

        // receiveResult hands the edit screen's result to the list as onActivityResult would, for
        // the request the list started; the list is then expected to reload and show the new last
        // four digits, 9999.
        shadowOf(list).receiveResult(request, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        waitForRow(cards, list.getString(R.string.bank_name_num, "招商银行", "9999"));
    }

    @Test
    public void cardFieldChecks() throws Exception {
        // No login here, since forgetLogin has cleared it, and every check below is local to the
        // form.
        BankCardActivity activity = start(BankCardActivity.class);
        submitExpecting(activity, R.string.please_input_card_name);
        type(activity, R.id.input_card_name, "张三");
        submitExpecting(activity, R.string.please_input_card_num);
        // Fifteen digits pass the empty check but fail the length check, while the sixteen typed
        // next pass it.
        type(activity, R.id.input_card_num, "622202000000000");
        submitExpecting(activity, R.string.please_input_card_num_amount);
        type(activity, R.id.input_card_num, "6222020000000000");
        submitExpecting(activity, R.string.please_choose_card_bank);
        // Choosing a bank moves the check on to the empty branch field.
        pickBank(activity, 0);
        submitExpecting(activity, R.string.please_input_card_bank);
        // an empty bank list leaves nothing to confirm
        activity.toList(new ArrayList<BankEntity>(), 121);
        click(activity, R.id.tv_card_bank);
        // Confirming with nothing on the wheel must leave the bank unchosen.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        assertToast(activity, R.string.please_choose_card_bank);
    }

    /** Opens the bank dialog, turns the wheel to the index once the list is in, confirms. */
    private static String pickBank(Activity activity, final int index) throws Exception {
        click(activity, R.id.tv_card_bank);
        Dialog dialog = ShadowDialog.getLatestDialog();
        final WheelView wheel = (WheelView) dialog.findViewById(R.id.id_bank);
        // The wheel has no items until the bank list arrives, and setCurrentItem does nothing on
        // an empty wheel, so the item is set again on each poll until it holds; index 0 holds at
        // once, because an empty wheel reports item 0.
        waitFor(() -> {
            wheel.setCurrentItem(index);
            return wheel.getCurrentItem() == index;
        });
        dialog.findViewById(R.id.btn_confirm).performClick();
        return text(activity, R.id.tv_card_bank);
    }

    private static void submitExpecting(Activity activity, int toast) {
        click(activity, R.id.wallet_withdrawal);
        assertToast(activity, toast);
    }

    private static String rowText(ListView cards, int id) {
        View row = cards.getChildAt(0);
        // Null until the list has laid out a row, so waitForRow keeps polling instead of throwing.
        return row == null ? null : ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void waitForRow(final ListView cards, final String bankLine) throws Exception {
        // Also requires exactly one card, so an extra row fails the wait.
        waitFor(() -> cards.getCount() == 1 && bankLine.equals(rowText(cards, R.id.bank_name)));
    }

    private static void waitForFinish(final Activity activity) throws Exception {
        waitFor(() -> activity.isFinishing());
    }

    /** The server's card of this user: holder, number, bank, branch. */
    private static String card(String mobile) {
        // Read straight from the server's user record, not from the app.
        JSONObject card = server.user(mobile).getJSONObject("card");
        return card.getString("cardholder") + " " + card.getString("number") + " " + card.getString("bankName")
                + " " + card.getString("branch");
    }

    private static String enc(String value) throws Exception {
        // Form encoding in UTF-8, in which a space becomes a plus sign.
        return java.net.URLEncoder.encode(value, "UTF-8");
    }
}

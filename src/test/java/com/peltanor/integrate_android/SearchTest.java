/*
 * Drives the mall screen's title-bar button into the search screen, then checks the search
 * screen's list. The list starts empty, a blank keyword gets a toast, and each keyword shows its
 * matches as row descriptions. Opening the search screen again with the same intent must list the
 * keywords newest first. rows drains the main looper before reading the RecyclerView, so the list
 * reflects work still queued.
 */
package com.peltanor.integrate_android;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peltanor.integrate_android.mvp.home.ui.IntegralExchangeActivity;
import com.peltanor.integrate_android.mvp.home.ui.SearchHistoryActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class SearchTest extends AppTestCase {

    @Test
    public void searchesShowMatchesAndHistory() throws Exception {
        IntegralExchangeActivity mall = start(IntegralExchangeActivity.class);
        ((ViewGroup) mall.findViewById(R.id.title_right_layout)).getChildAt(0).performClick();
        Intent open = nextActivity(mall);
        assertEquals(SearchHistoryActivity.class.getName(), open.getComponent().getClassName());

        SearchHistoryActivity search = start(SearchHistoryActivity.class, open);
        assertEquals(Arrays.asList(), rows(search, R.id.tv));
        search(search, " ");
        assertToast(search, R.string.search_keyword_null);
        search(search, "杯");
        // Polled with waitFor rather than asserted once, since the rows may change after the click
        // returns. The matches must come in this order.
        waitFor(() -> rows(search, R.id.tv_desc).equals(Arrays.asList("保温杯", "咖啡杯")));
        Thread.sleep(5);
        // The blank search above adds no entry, since the history below holds exactly two
        // keywords.
        search(search, "灯");
        waitFor(() -> rows(search, R.id.tv_desc).equals(Arrays.asList("台灯")));

        SearchHistoryActivity again = start(SearchHistoryActivity.class, open);
        // The last keyword searched, 灯, must come first.
        assertEquals(Arrays.asList("灯", "杯"), rows(again, R.id.tv));
    }

    private static void search(SearchHistoryActivity activity, String keyword) {
        type(activity, R.id.et_keyword, keyword);
        click(activity, R.id.bt_search);
    }

    /** The texts of the given view in each row of the list, top to bottom. */
    private static List<String> rows(SearchHistoryActivity activity, int id) {
        shadowOf(getMainLooper()).idle();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerview);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // findViewHolderForAdapterPosition gives null for a row that is not laid out, so every
            // row must be on screen. A row without a view of this id adds null to the list.
            TextView text = (TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(id);
            texts.add(text == null ? null : text.getText().toString());
        }
        return texts;
    }
}

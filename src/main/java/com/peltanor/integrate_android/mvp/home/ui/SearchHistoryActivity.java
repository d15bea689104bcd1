/*
 * Runs the product search screen. initOther() binds the keyword box and a list, which starts out
 * filled with the locally stored search records. It routes both the search button and the
 * keyboard's search action to search(). search() saves the trimmed keyword with the current time,
 * then queries the products endpoint. On success the same RecyclerView switches to a two-column
 * grid of results; on failure the message is shown as a toast.
 */
package com.peltanor.integrate_android.mvp.home.ui;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.peltanor.integrate_android.R;
import com.peltanor.integrate_android.base.BaseNewActivity;
import com.peltanor.integrate_android.mvp.home.adapter.ProductListAdapter;
import com.peltanor.integrate_android.mvp.home.adapter.SearchHistoryListAdapter;
import com.peltanor.integrate_android.mvp.home.model.HistoryRecord;
import com.peltanor.integrate_android.okhttp.HttpClient;
import com.peltanor.integrate_android.okhttp.model.BasePost;
import com.peltanor.integrate_android.okhttp.model.ProductsReturn;
import com.peltanor.integrate_android.util.ToastUtil;

import org.litepal.crud.DataSupport;

/**
 * 商品搜索: lists past keywords newest first until a search is made, then the products found;
 * each search keeps its keyword.
 */
public class SearchHistoryActivity extends BaseNewActivity {

    private EditText et_keyword;
    private RecyclerView recyclerview;

    @Override
    public void initCustomerUI() {
        initUI(R.string.search, R.layout.activity_search_history);
    }

    @Override
    public void initOther() {
        et_keyword = (EditText) findViewById(R.id.et_keyword);
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // Records load through LitePal sorted by timeStamp descending, so the most recent search
        // appears first.
        recyclerview.setAdapter(new SearchHistoryListAdapter(this,
                DataSupport.order("timeStamp desc").find(HistoryRecord.class)));
        findViewById(R.id.bt_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        et_keyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true only for the search action consumes it; any other action falls
                // through to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
    }

    private void search() {
        // Trimming first means a keyword of only spaces counts as empty and is rejected with a
        // toast.
        String keyword = et_keyword.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            Toast.makeText(this, R.string.search_keyword_null, Toast.LENGTH_SHORT).show();
            return;
        }
        HistoryRecord record = new HistoryRecord();
        record.setKeyWord(keyword);
        record.setTimeStamp(System.currentTimeMillis());
        // The record is saved before the request, so a keyword stays in history even when the
        // search fails. A repeated keyword is stored as a new row each time.
        record.save();

        BasePost basePost = new BasePost();
        basePost.putParam("keyword", keyword);
        // Passes the keyword in the request parameters to /products/. The listener receives either
        // the error text or the parsed ProductsReturn.
        HttpClient.getInstance(this).doRequestGet("/products/", basePost,
                ProductsReturn.class, new HttpClient.OnRequestListener<ProductsReturn>() {
                    @Override
                    public void onRequestFail(String msg) {
                        ToastUtil.getInstance(SearchHistoryActivity.this).showToast(msg);
                    }

                    @Override
                    public void onRequestSuccess(ProductsReturn entity) {
                        // The adapter opens ProductDetailActivity with "product_id" on a tap.
                        recyclerview.setLayoutManager(new GridLayoutManager(SearchHistoryActivity.this, 2));
                        // The history adapter is replaced rather than updated, so after a
                        // successful search the list no longer shows history records.
                        recyclerview.setAdapter(new ProductListAdapter(SearchHistoryActivity.this, entity.getData()));
                    }
                });
    }
}

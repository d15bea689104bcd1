/*
 * Shows the points-exchange products in a two-column grid that loads page by page over HTTP. mPage
 * is the shared paging state: it starts at 1, pull-to-refresh resets it, each request sends it as
 * lastId, and it advances after each successful page. A first-page response replaces the adapter
 * through setListData, while later pages are appended to productList. Tapping a product opens its
 * detail screen, and the title bar's right icon opens search.
 */
package com.peltanor.integrate_android.mvp.home.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.peltanor.integrate_android.R;
import com.peltanor.integrate_android.base.BaseNewActivity;
import com.peltanor.integrate_android.bean.Contract;
import com.peltanor.integrate_android.mvp.component.ItemClickSupport;
import com.peltanor.integrate_android.mvp.home.adapter.ProductsAdapter;
import com.peltanor.integrate_android.mvp.home.model.IntegralProduct;
import com.peltanor.integrate_android.okhttp.HttpClient;
import com.peltanor.integrate_android.okhttp.model.BasePost;
import com.peltanor.integrate_android.okhttp.model.ProductsReturn;
import com.peltanor.integrate_android.util.DisplayUtil;
import com.peltanor.integrate_android.util.ToastUtil;
import com.peltanor.integrate_android.view.GridSpacingItemDecoration;
import com.peltanor.integrate_android.view.RefreshRecyclerView;

import java.util.List;

public class IntegralExchangeActivity extends BaseNewActivity {

    @BindView(R.id.recyclerview)
    RefreshRecyclerView recyclerview;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    /**
     * The next page to request; when it is 1, the response replaces the list instead of extending
     * it.
     */
    private int mPage = 1;
    private List<IntegralProduct> productList;
    private ProductsAdapter productsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initRefreshLayout();
        recyclerview.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerview.addItemDecoration(new GridSpacingItemDecoration(2,
                getResources().getDimensionPixelSize(R.dimen.dp_2), false));
        // The first page loads once the layout is set up, with mPage still 1.
        getProductsListRequest();
    }

    private void initRefreshLayout() {
        refreshLayout.setColorSchemeResources(R.color.menu_orange, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);
        // The spinner scales in and travels from 0 to 100 px below the top.
        refreshLayout.setProgressViewOffset(true, 0, 100);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 sends the response down the replace path in onRequestSuccess.
                mPage = 1;
                getProductsListRequest();
            }
        });
        recyclerview.setLoadMoreEnable(true);
        recyclerview.setOnLoadMoreListener(new RefreshRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMoreListener() {
                // Load-more uses the current mPage, which already points one past the last loaded
                // page.
                getProductsListRequest();
            }
        });
    }

    @Override
    public void initCustomerUI() {
        initUI(R.string.integral_exchange, R.layout.activity_integral_exchange,
                new int[]{R.mipmap.search});
    }

    @Override
    public void rightClick(int id) {
        showActivity(this, SearchHistoryActivity.class);
    }

    private void setListData(List<IntegralProduct> listData) {
        productList = listData;
        // Each image gets half the screen width minus two dp_10 margins and one dp_0_15. On a
        // 1080-px screen with a 30-px dp_10 and a 1-px dp_0_15, that is 540 - 60 - 1 = 479 px
        // wide, and 0.75 of it, truncated, gives 359 px high.
        int imageWidth = (int) (DisplayUtil.getWindowDisplayMetrics(this).widthPixels / 2.0F
                - getResources().getDimensionPixelSize(R.dimen.dp_10) * 2
                - getResources().getDimensionPixelSize(R.dimen.dp_0_15));
        int imageHeight = (int) (imageWidth * 0.75F);
        // A fresh adapter and a new click listener are set up on every first-page load, so each
        // refresh rebuilds them.
        productsAdapter = new ProductsAdapter(this, productList, imageWidth, imageHeight);
        recyclerview.setAdapter(productsAdapter);
        ItemClickSupport.addTo(recyclerview).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                Intent intent = new Intent(IntegralExchangeActivity.this, ProductDetailActivity.class);
                // The position indexes productList, the same list that later pages are appended
                // to.
                intent.putExtra("product_id", productList.get(position).getId());
                startActivity(intent);
            }
        });
    }

    private void getProductsListRequest() {
        BasePost basePost = new BasePost();
        // The page counter goes out under the name lastId, not as an item id.
        basePost.putParam("lastId", String.valueOf(mPage));
        basePost.putParam("pageSize", String.valueOf(Contract.PAGE_SIZE));
        HttpClient.getInstance(this).doRequestGet("/products/", basePost,
                ProductsReturn.class, new HttpClient.OnRequestListener<ProductsReturn>() {
                    @Override
                    public void onRequestFail(String msg) {
                        // Only a first-page load shows the refresh spinner, so only that case
                        // stops it; notifyData and the toast run on every failure.
                        if (mPage == 1) {
                            refreshLayout.setRefreshing(false);
                        }
                        recyclerview.notifyData();
                        ToastUtil.getInstance(IntegralExchangeActivity.this).showToast(msg);
                    }

                    @Override
                    public void onRequestSuccess(ProductsReturn entity) {
                        if (entity.getData() != null) {
                            // Load-more stays on only when a full page came back. With a page size
                            // of 10, a 10-item page keeps it enabled and a 7-item page turns it
                            // off.
                            recyclerview.setLoadMoreEnable(entity.getData().size() == Contract.PAGE_SIZE);
                            List<IntegralProduct> products = entity.getData();
                            if (mPage == 1) {
                                refreshLayout.setRefreshing(false);
                                setListData(products);
                            } else {
                                productList.addAll(products);
                            }
                            recyclerview.notifyData();
                            // The counter advances only when data arrived, so a failed response or
                            // a null data list leaves the same page to be requested again.
                            mPage++;
                        } else if (mPage == 1) {
                            refreshLayout.setRefreshing(false);
                        }

                    }
                });
    }
}

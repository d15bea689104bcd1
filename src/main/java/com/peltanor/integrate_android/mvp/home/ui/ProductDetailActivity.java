/*
 * Shows one product's detail screen: it reads the product id from the launching intent, fetches
 * that product over HTTP and, on success, fills an auto-sliding image pager with matching
 * indicator dots, the title, the value from getIntegrate and an HTML description in a WebView. The
 * fetched IntegralProduct is kept in a field so the exchange button can pass it, with the quantity
 * set by the plus and minus buttons, on to OrderFillActivity. The WebView is configured in
 * onCreate before the request is sent, so its settings are in place when the HTML arrives.
 */
package com.peltanor.integrate_android.mvp.home.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;
import com.peltanor.integrate_android.R;
import com.peltanor.integrate_android.base.BaseActivity;
import com.peltanor.integrate_android.mvp.home.adapter.AdLayoutAdapter;
import com.peltanor.integrate_android.mvp.home.model.AdImageEntity;
import com.peltanor.integrate_android.mvp.home.model.IntegralProduct;
import com.peltanor.integrate_android.okhttp.HttpClient;
import com.peltanor.integrate_android.okhttp.model.ProductDetailReturn;
import com.peltanor.integrate_android.util.DisplayUtil;
import com.peltanor.integrate_android.util.ToastUtil;
import com.peltanor.integrate_android.view.AdViewPager;
import com.peltanor.integrate_android.view.WholeWebView;

import java.util.List;

public class ProductDetailActivity extends BaseActivity {
    @BindView(R.id.ad_view_pager)
    AdViewPager adViewPager;
    @BindView(R.id.dotLayout)
    LinearLayout dotLayout;
    @BindView(R.id.webview)
    WholeWebView webview;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_reduce)
    TextView tvReduce;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    /**
     * Null when there are fewer than two images, so page changes then skip dot updates.
     */
    private ImageView[] mDots;
    private int productId;
    private IntegralProduct integralProduct;
    /**
     * Quantity to exchange; starts at 1 and the minus button never lowers it below 1.
     */
    private int count = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to 0 when the extra is missing, and that 0 is then requested as /products/0.
        productId = getIntent().getIntExtra("product_id", 0);
        // Runs after super.onCreate because webview must already be bound when its settings are
        // applied.
        initWebview();

        getProductDetailRequest(productId);
    }

    private void getProductDetailRequest(int productId) {

        // The path is built from the id, e.g. id 42 requests /products/42.
        HttpClient.getInstance(this).doRequestGet("/products/" + productId, null,
                ProductDetailReturn.class, new HttpClient.OnRequestListener<ProductDetailReturn>() {
                    @Override
                    public void onRequestFail(String msg) {
                        ToastUtil.getInstance(ProductDetailActivity.this).showToast(msg);
                    }

                    @Override
                    public void onRequestSuccess(ProductDetailReturn entity) {

                        // Kept in a field because the exchange click later passes it to
                        // OrderFillActivity.
                        integralProduct = entity.getData();
                        setAdImage(integralProduct.getImages());
                        updateDetailView(integralProduct);
                    }
                });
    }

    /**
     * 设置广告图片以及滑动切换图片
     */
    private void setAdImage(List<AdImageEntity> adImages) {

        // A null image list counts as zero images, which gives no dots.
        mDots = initDots(adImages == null ? 0 : adImages.size(), dotLayout);

        int screenWidth = DisplayUtil.getWindowDisplayMetrics(this).widthPixels;
        // The pager keeps a 4:3 shape: on a 1080-pixel-wide screen its height is (int)(1080 *
        // 0.75) = 810.
        int pagerHeight = (int) (screenWidth * 0.75f);
        AdLayoutAdapter adLayoutAdapter = new AdLayoutAdapter(this, adImages,
                screenWidth, pagerHeight);
        adViewPager.setAdapter(adLayoutAdapter);
        adViewPager.setSlideAuto(true);
        adViewPager.addOnPageChangedListener(new RecyclerViewPager.OnPageChangedListener() {
            @Override
            public void OnPageChanged(int prePosition, int currentPosition) {
                // mDots is null when there is at most one image, so there is then no dot to move.
                if (mDots != null && mDots.length != 0) {
                    setCurrentDot(mDots, currentPosition);
                }
            }
        });
    }

    /**
     * 初始化dot图标
     */
    private ImageView[] initDots(int num, ViewGroup dotsView) {
        ImageView[] mDots;
        // Zero or one image shows no indicator, so null is returned instead of an array.
        if (num <= 1) {
            mDots = null;
        } else {
            FrameLayout.LayoutParams parentLp = (FrameLayout.LayoutParams) dotsView
                    .getLayoutParams();
            // Puts a 3dp bottom margin, converted to pixels, on the dot container; the cast
            // requires that container to sit in a FrameLayout.
            parentLp.setMargins(0, 0, 0, DisplayUtil.dip2px(this, 3));
            dotsView.setLayoutParams(parentLp);
            mDots = new ImageView[num];
            // Clears dots left from an earlier call so a repeated load does not add a second row.
            if (dotsView.getChildCount() > 0) {
                dotsView.removeAllViews();
            }
            int screenWidth = DisplayUtil.getWindowDisplayMetrics(this).widthPixels;
            // Dot size and spacing are 18 and 9 units scaled by DisplayUtil.divideWidth against a
            // 1080-pixel-wide reference.
            int newWidth = (int) (18 * DisplayUtil.divideWidth(screenWidth, 1080, 6));
            int margin = (int) (9 * DisplayUtil.divideWidth(screenWidth, 1080, 6));
            for (int i = 0; i < num; i++) {
                ImageView iv = new ImageView(this);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(newWidth,
                        newWidth);
                lp.leftMargin = margin;
                lp.rightMargin = margin;
                lp.topMargin = margin;
                lp.bottomMargin = margin;
                iv.setLayoutParams(lp);
                iv.setImageResource(R.drawable.circle_white_little);
                dotsView.addView(iv);
                mDots[i] = iv;
            }
            // The first dot starts highlighted to match the pager's first page.
            mDots[0].setImageResource(R.drawable.circle_blue_little);
        }
        return mDots;
    }

    /**
     * 设置当前选择位置的圆点
     */
    private void setCurrentDot(ImageView[] mDots, int position) {
        for (int i = 0; i < mDots.length; i++) {
            // The modulo wraps positions past the last dot: with 4 dots, position 5 highlights dot
            // 1.
            if (i == position % mDots.length)
                mDots[i].setImageResource(R.drawable.circle_blue_little);
            else
                mDots[i].setImageResource(R.drawable.circle_white_little);
        }
    }


    private void updateDetailView(IntegralProduct integralProduct) {
        tvTitle.setText(integralProduct.getName());
        tvPrice.setText(integralProduct.getIntegrate());
        // The detail field is HTML text, loaded as a page with no base URL.
        webview.loadDataWithBaseURL(null, integralProduct.getDetail(), "text/html", "utf-8", null);
    }


    private void initWebview() {
        webview.getSettings().setUseWideViewPort(true);
        webview.getSettings().setBuiltInZoomControls(true);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webview.getSettings().setLoadWithOverviewMode(true);

        webview.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webview.getSettings().setDomStorageEnabled(true);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Clicked links open inside this same WebView; returning true tells WebView the
                // load was handled here.
                view.loadUrl(url);
                // 如果不需要其他对点击链接事件的处理返回true，否则返回false
                return true;
            }

        });
    }

    @Override
    public void initInjector() {

    }

    @Override
    public void initCustomerUI() {
        initUI(R.string.product_detail, R.layout.activity_product_detail, new int[]{});
    }

    @Override
    public void initOther() {
    }

    @OnClick({R.id.tv_reduce, R.id.tv_add, R.id.tv_exchange})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_reduce:
                // Minus stops at 1, so the quantity never drops to zero.
                if (count != 1) {
                    count--;
                    tvCount.setText(String.valueOf(count));
                }
                break;
            case R.id.tv_add:
                count++;
                tvCount.setText(String.valueOf(count));
                break;
            case R.id.tv_exchange:
                Intent intent = new Intent(this, OrderFillActivity.class);
                intent.putExtra("product_num", count);
                // integralProduct is only set once the detail request has succeeded.
                intent.putExtra("product", integralProduct);
                startActivity(intent);
                break;
        }
    }
}

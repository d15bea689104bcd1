/*
 * Displays one news article in a WebView. An HTML template is read from the app's assets, the
 * article is fetched by the id passed in the intent, and its escaped title, formatted date and
 * body are put into the template before the page loads. The template is read into res in onCreate
 * before the request starts, and the success callback replaces res with the filled page.
 */
package com.peltanor.integrate_android.mvp.home.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.peltanor.integrate_android.R;
import com.peltanor.integrate_android.base.BaseActivity;
import com.peltanor.integrate_android.okhttp.HttpClient;
import com.peltanor.integrate_android.okhttp.model.NewsDetailReturn;
import com.peltanor.integrate_android.util.FastUtils;
import com.peltanor.integrate_android.util.ToastUtil;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class NewsDetailActivity extends BaseActivity {

    @BindView(R.id.webview)
    WebView webview;
    private int newsId;
    private String res;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to id 0 when the intent carries no news_id extra.
        newsId = getIntent().getIntExtra("news_id", 0);
        initWebview();
        // Reading the template before the request starts means res is already set when the success
        // callback formats it.
        res = getFromAssets();
        getNewsDetailRequest();
    }

    private void initWebview() {
        webview.getSettings().setUseWideViewPort(true);
        webview.getSettings().setBuiltInZoomControls(true);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webview.getSettings().setDomStorageEnabled(true);

        // 不调用第三方浏览器即可进行页面反映
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);

                return true;
            }
        });
    }

    @Override
    public void initInjector() {

    }

    @Override
    public void initCustomerUI() {
        initUI(R.string.news_detail, R.layout.layout_webview, new int[0]);
    }

    @Override
    public void initOther() {

    }

    private void getNewsDetailRequest() {
        // The article id goes into the path, and no query parameters are sent, hence the null
        // BasePost.
        HttpClient.getInstance(this).doRequestGet("/articles/" + newsId, null,
                NewsDetailReturn.class, new HttpClient.OnRequestListener<NewsDetailReturn>() {
                    @Override
                    public void onRequestFail(String msg) {
                        ToastUtil.getInstance(NewsDetailActivity.this).showToast(msg);
                    }

                    @Override
                    public void onRequestSuccess(NewsDetailReturn entity) {
                        if (entity.getData() != null) {
                            // dateTime is parsed as a long before it is formatted, so text that is
                            // not a number makes parseLong throw NumberFormatException.
                            String dateTime = FastUtils.timeFormateYear(Long.parseLong(entity.getData().getDateTime()));
                            String title = entity.getData().getTitle();
                            // Only the title is HTML-escaped, e.g. < becomes &lt;. The detail is
                            // inserted as it is, so its markup renders as HTML.
                            String titleHtml = title == null ? null : TextUtils.htmlEncode(title);
                            // The template's format specifiers are filled in order: escaped title,
                            // formatted date, detail. A null title is written as the text null.
                            res = String.format(res, titleHtml, dateTime, entity.getData().getDetail());
                            // With a null base URL the page loads as about:blank, so relative
                            // links in the detail have nothing to resolve against.
                            webview.loadDataWithBaseURL(null, res, "text/html", "utf-8", null);
                        }
                    }
                });
    }

    public String getFromAssets() {
        String result = "";
        try {
            InputStreamReader inputReader = new InputStreamReader(getResources().getAssets().open("NewsBaseHtml.html"));
            BufferedReader bufReader = new BufferedReader(inputReader);
            StringBuilder stringBuilder = new StringBuilder();
            String line;
            // readLine drops line endings and the lines are joined with nothing between them, so
            // the template ends up on one line.
            while ((line = bufReader.readLine()) != null)
                stringBuilder.append(line);
            bufReader.close();
            result = stringBuilder.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If the asset cannot be opened or read, the stack trace is printed and an empty string is
        // returned.
        return result;
    }

}

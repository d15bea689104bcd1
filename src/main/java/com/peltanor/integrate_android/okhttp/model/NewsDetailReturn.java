package com.peltanor.integrate_android.okhttp.model;

import com.peltanor.integrate_android.mvp.home.model.NewsDetail;

/**
 * Response wrapper whose payload is one article.
 */
public class NewsDetailReturn extends BaseReturn<NewsDetail> {
}

/*
 * A screen without a presenter that loads one page into its ProgressWebView and titles it through
 * initTitle.
 */
package com.brinozo.spayh.businessmodel.home;

import android.webkit.WebViewClient;

import com.brinozo.spayh.R;
import com.brinozo.spayh.base.BaseActivity;
import com.brinozo.spayh.base.BasePresenter;
import com.brinozo.spayh.view.ProgressWebView;

/**
 * 网页: shows the page of the "url" extra under the "title" extra.
 */
public class WebViewActivity extends BaseActivity {

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_web_view;
    }

    @Override
    protected BasePresenter onCreatePresenter() {
        return null;
    }

    @Override
    protected void initViews() {
        initTitle(true, true, getIntent().getStringExtra("title"));
        ProgressWebView webView = findViewById(R.id.webview);
        // With a plain WebViewClient set, followed links load inside this view and are not handed
        // to an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    /**
     * The page starts loading in initViews, so nothing is needed here.
     */
    @Override
    protected void loadData() {

    }
}

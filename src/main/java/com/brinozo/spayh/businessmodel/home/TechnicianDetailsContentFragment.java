/*
 * Shows a single web page, the address in UrlAddress.SHANGHUXIEYI, in a ProgressWebView hosted by
 * a fragment. initViews sets text zoom, JavaScript and zoom controls, starts the load, then
 * attaches a client that refuses certificate errors and a chrome client that logs progress.
 * onDestroy stops and destroys the WebView before the fragment is torn down.
 */
package com.brinozo.spayh.businessmodel.home;

import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.brinozo.spayh.R;
import com.brinozo.spayh.base.BaseFragment;
import com.brinozo.spayh.base.BasePresenter;
import com.brinozo.spayh.net.UrlAddress;
import com.brinozo.spayh.view.ProgressWebView;

public class TechnicianDetailsContentFragment extends BaseFragment {

    @BindView(R.id.webview)
    ProgressWebView mWebView;


    /**
     * The argument Bundle is empty because the page address is fixed and nothing needs to be
     * passed in.
     */
    public static TechnicianDetailsContentFragment newInstance() {
        TechnicianDetailsContentFragment fragment = new TechnicianDetailsContentFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews() {
        // A text zoom of 100 percent stops the page's font size from following the system
        // font-size setting.
        mWebView.getSettings().setTextZoom(100);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDisplayZoomControls(false);
        mWebView.loadUrl(UrlAddress.SHANGHUXIEYI);
        mWebView.setWebViewClient(new MyWebViewClient());
        initListener();


    }


    public void initListener() {
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                Log.i("progress", newProgress + "****");
            }
        });
    }

    @Override
    public void onDestroy() {
        // Stops any load in progress and frees the WebView before the base class destroys the
        // fragment. The WebView must not be used after destroy.
        mWebView.stopLoading();
        mWebView.destroy();
        super.onDestroy();
    }

    @Override
    protected BasePresenter onCreatePresenter() {
        // There is no presenter, because this fragment makes no requests of its own beyond the
        // page load.
        return null;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_technician_details_content;
    }

    @Override
    protected void updateViews() {

    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Reject pages whose certificate cannot be verified
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.i("WebView", url + "********");
            // The default returns false, so every link the page follows loads inside this same
            // WebView. The URL is only logged.
            return super.shouldOverrideUrlLoading(view, url);
        }


        @Override
        public void onPageFinished(WebView view, String url) {
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageFinished(view, url);
        }
    }
}

/*
 * Lays a horizontal ProgressBar over the top of a WebView and drives it from a WebChromeClient
 * wrapper that is installed at construction and again around any client set later. loadUrl shows
 * the bar at 0, ProgressClient.onProgressChanged updates it and hides it at 100, and
 * onScrollChanged shifts it by the scroll offsets so it stays at the visible top edge.
 */
package com.brinozo.spayh.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * A WebView with a thin progress bar along its top edge, shown while a page loads. A client set
 * with setWebChromeClient still receives onProgressChanged, onReceivedTitle and onReceivedIcon.
 */
public class ProgressWebView extends WebView {
    /**
     * A child view of the WebView, so without the translation in onScrollChanged it would scroll
     * away with the page.
     */
    private final ProgressBar progressBar;

    public ProgressWebView(Context context) {
        this(context, null);
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    public ProgressWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        progressBar.setVisibility(GONE);
        // 3dp tall, e.g. 6px at density 2.
        int height = (int) (3 * context.getResources().getDisplayMetrics().density);
        addView(progressBar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        // Installed even with no caller client so progress reaches the bar from the first load.
        super.setWebChromeClient(new ProgressClient(null));
    }

    @Override
    public void setWebChromeClient(WebChromeClient client) {
        // A null client still gets a wrapper, so the bar keeps working after a caller clears its
        // client.
        super.setWebChromeClient(new ProgressClient(client));
    }

    @Override
    public void loadUrl(String url) {
        // Only this loadUrl overload resets the bar; other loads show it on their first progress
        // callback.
        showProgress(0);
        super.loadUrl(url);
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    private void showProgress(int progress) {
        progressBar.setProgress(progress);
        // Any value below 100 shows the bar, and 100 or more hides it.
        progressBar.setVisibility(progress >= 100 ? GONE : VISIBLE);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        progressBar.setTranslationX(l);
        progressBar.setTranslationY(t);
    }

    /**
     * Forwards only the three overridden callbacks to the caller's client; its other
     * WebChromeClient methods run with the base class behaviour.
     */
    private class ProgressClient extends WebChromeClient {
        private final WebChromeClient delegate;

        ProgressClient(WebChromeClient delegate) {
            this.delegate = delegate;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            showProgress(newProgress);
            if (delegate != null) {
                delegate.onProgressChanged(view, newProgress);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (delegate != null) {
                delegate.onReceivedTitle(view, title);
            }
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            if (delegate != null) {
                delegate.onReceivedIcon(view, icon);
            }
        }
    }
}

package com.uc.browser.core.homepage;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.uc.browser.webwindow.ShellWebView;
import com.uc.browser.webwindow.ShellCallback;
import com.uc.browser.webwindow.ShellJsInterface;
import com.uc.browser.webwindow.ShellWebViewBuilder;
import com.uc.browser.webwindow.WebViewListener;

/**
 * The content of an open folding-bar card: a web view (webWindow) with the listeners the manager
 * gives, under a loading indicator (controller) that shows until the page has loaded. Pages reach
 * the shell through "UCShellJava".
 */
public final class HomepageWebCard implements ShellCallback {
    /** Web views are made for the web cards (card type 1) only. */
    static final int CARD_TYPE = 1;

    public final ShellWebView webWindow;
    public final LoadingController controller;
    /** The url the card was opened to load. */
    public String targetUrl;
    private final FrameLayout view;
    private final WebViewListener listener;

    public HomepageWebCard(Context context, HomepageWebManager manager) {
        webWindow = new ShellWebViewBuilder(context).build();
        listener = manager.createWebViewListener(CARD_TYPE);
        webWindow.setWebViewListener(listener);
        webWindow.setChromeClientListener(manager.createChromeClientListener());
        webWindow.addJavascriptInterface(new ShellJsInterface(this), "UCShellJava");
        View webView = webWindow.getWebView();
        webView.setId(View.generateViewId());
        webView.setOnLongClickListener(manager.getLongClickListener());

        view = new FrameLayout(context);
        view.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        ProgressBar progress = new ProgressBar(context);
        view.addView(progress, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        controller = new LoadingController(progress);
    }

    /** The card's content: the web view with its loading indicator. */
    public final View getView() {
        return view;
    }

    public final View getWebView() {
        return webWindow.getWebView();
    }

    @Override
    public final String onShellCall(String method, String owner, String[] args, String callback) {
        if (listener instanceof HomepageWebViewHandler) {
            // Until the page reports its url, commands run for the url the card was opened with.
            String url = webWindow.getUrl();
            return ((HomepageWebViewHandler) listener).invokeShellCommand(method, url != null ? url : targetUrl, args);
        }
        return "";
    }

    /** Shows the loading indicator while the card's page loads. */
    public static final class LoadingController {
        private final View indicator;

        LoadingController(View indicator) {
            this.indicator = indicator;
        }

        public final void setLoading(boolean loading) {
            indicator.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
    }
}

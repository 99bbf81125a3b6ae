/*
 * Shows an ad page in a titled window that switches among three views: a placeholder while
 * loading, the web view once loaded, and an error view on failure. The web view is built and
 * pointed at pendingUrl when the window reaches state 1, and destroyed at state 13; its listeners
 * report page progress and errors back through setState. Downloads started in the page go to the
 * callback given at construction.
 */
package com.uc.browser.media.myvideo.ad;

import android.content.Context;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.uc.base.util.assistant.ErrorReporter;
import com.uc.browser.media.myvideo.view.AdErrorView;
import com.uc.browser.webwindow.ShellWebView;
import com.uc.browser.webwindow.ShellWebViewBuilder;
import com.uc.browser.webwindow.DownloadCallback;
import com.uc.framework.TitleToolbarWindow;
import com.uc.framework.WindowEventListener;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;

public final class AdWindow extends TitleToolbarWindow {
	/**
	 * Set by the message handler before the window is pushed; when it is null or empty no web view
	 * is built.
	 */
	String pendingUrl;
	ShellWebView webView;
	private View webContainer;
	private View placeholderView;
	private AdErrorView errorView;
	/**
	 * A PageState value; AdWebListener reads it to tell whether a finished page was still loading.
	 */
	int state = PageState.INITIAL;
	private DownloadCallback callback;

	public AdWindow(final Context context, final WindowEventListener windowEventListener, final DownloadCallback callback) {
		super(context, windowEventListener);
		this.callback = callback;
	}

	@Override
	protected final View createPlaceholderView() {
		// The placeholder is created lazily inside setState, so the state must be set before the
		// field is returned, or it would still be null the first time.
		this.setState(PageState.LOADING);
		return placeholderView;
	}

	@Override
	public final void onWindowStateChange(final byte windowState) {
		switch (windowState) {
			case 1: {
				if (this.pendingUrl != null) {
					// Any exception while building or loading the web view is reported and then
					// dropped, and the window keeps the views added so far.
					try {
						if (this.pendingUrl.length() != 0) {
							(this.webView = new ShellWebViewBuilder(this.getContext()).build()).setMode(1);
							this.webView.initialize();
                            this.webContainer = this.webView.getView();
                            this.contentContainer.addView(this.webContainer, this.createContentLayoutParams());
							// The listeners and the download callback are set before loadUrl, so
							// events and downloads from the first page already reach this window.
							if (this.webContainer != null) {
								this.webView.setWebViewListener(new AdWebListener(this));
								this.webView.setChromeClientListener(new AdPageListener(this));
                                this.webView.setDownloadListener(this.callback);
                                this.webView.loadUrl(this.pendingUrl);
                            }
                        }
					} catch (Exception ex) {
                        ErrorReporter.report();
                    }
                }
				break;
            }
			case 13: {
				if (this.webView != null) {
					this.webView.destroy();
                }
				break;
            }
        }
		super.onWindowStateChange(windowState);
    }

	final void setState(final int state) {
		this.state = state;
		// The table turns the state into a case: LOADING leaves only the placeholder visible,
		// LOADED only the web view, and FAILED only the error view. An unmapped state still
		// updates the field but changes no view.
		switch (AdStateMap.stateOrdinals[this.state - 1]) {
			case 1: {
				// Built once and added to the container; later loading states reuse it.
				if (this.placeholderView == null) {
					this.placeholderView = new FrameLayout(this.mContext);
					ThemeManager.getInstance().getTheme();
					this.placeholderView.setBackgroundColor(ThemeResources.getColor("webviewBg"));
					this.placeholderView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    this.contentContainer.addView(this.placeholderView, this.createContentLayoutParams());
                }
                // loadShadowDrawable hides the web view here, so only the placeholder is visible.
                this.loadShadowDrawable();
                this.hideErrorView();
                if (this.placeholderView != null) {
                    this.placeholderView.setVisibility(VISIBLE);
                }
                break;
            }
			case 2: {
                this.hidePlaceholder();
                this.hideErrorView();
                if (this.webContainer != null) {
                    this.webContainer.setVisibility(VISIBLE);
                }
                break;
            }
			case 3: {
				// The error view is also built only once, with a fixed message and icon.
				if (this.errorView == null) {
					this.errorView = new AdErrorView(this.mContext);
					ThemeManager.getInstance().getTheme();
					this.errorView.setMessage(ThemeResources.getString(2118));
                    this.errorView.setIconName("multi_download_error.png");
                    this.contentContainer.addView(this.errorView, this.createContentLayoutParams());
                }
                this.hidePlaceholder();
                this.loadShadowDrawable();
                if (this.errorView != null) {
                    this.errorView.setVisibility(VISIBLE);
                }
                break;
            }
        }
    }

	private void loadShadowDrawable() {
        if (this.webContainer != null) {
            this.webContainer.setVisibility(GONE);
        }
    }

	private void hidePlaceholder() {
        if (this.placeholderView != null) {
            this.placeholderView.setVisibility(GONE);
        }
    }

	private void hideErrorView() {
        if (this.errorView != null) {
            this.errorView.setVisibility(GONE);
        }
    }

	@Override
	protected final void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
		// This override and the next four set drawState to 1 before passing the call up, so it is
		// 1 whenever the superclass lays out, measures, draws or handles a key.
		this.drawState = 1;
        super.onLayout(changed, left, top, right, bottom);
    }

	@Override
	protected final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
		this.drawState = 1;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

	@Override
	public final void draw(final Canvas canvas) {
		this.drawState = 1;
        super.draw(canvas);
    }

	@Override
	protected final void dispatchDraw(final Canvas canvas) {
		this.drawState = 1;
        super.dispatchDraw(canvas);
    }

	@Override
	public final boolean dispatchKeyEvent(final KeyEvent keyEvent) {
		this.drawState = 1;
		return super.dispatchKeyEvent(keyEvent);
	}

}

package com.MelvaLor.Public.Interface;

import com.MelvaLor.Public.Annotation.Reflection;

/**
 * A web view of the engine: what the shell calls on it, what it lets an override object take
 * over, and the base behaviour the override object can fall back to.
 */
@Reflection
public interface IWebViewU3 extends IWebViewU3Called, IWebViewU3Override, IWebViewU3Super {

    /** The object that takes over the overridable callbacks; null gives them back to the view. */
    void setOverrideObject(IWebViewU3Override object);

    IWebViewU3Override getOverrideObject();

    /** Carries the web view made for a new window back to the engine through a Message. */
    class IWebViewTransport {
        private IWebViewU3 webView;

        public synchronized void setWebView(IWebViewU3 webView) {
            this.webView = webView;
        }

        public synchronized IWebViewU3 getWebView() {
            return webView;
        }
    }
}

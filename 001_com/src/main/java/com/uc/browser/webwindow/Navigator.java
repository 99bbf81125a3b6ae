package com.uc.browser.webwindow;

/**
 * Moves a web window between its pages and knows where it is: the url it shows, going back and
 * forward, and saving the page it shows.
 */
public final class Navigator {
    final BrowserWindow window;

    Navigator(BrowserWindow window) {
        this.window = window;
    }

    public final String getUrl() {
        return this.window.getUrl();
    }

    public final void goBack() {
        if (this.window.webView != null && this.window.webView.canGoBack()) {
            this.window.webView.goBack();
        }
    }

    /** Saves the page shown into the file chosen (the path with its file name). */
    public final void saveToPath(String fileName) {
        if (this.window.webView != null && fileName != null) {
            int slash = fileName.lastIndexOf('/');
            String dir = slash >= 0 ? fileName.substring(0, slash) : this.window.savePath;
            String name = slash >= 0 ? fileName.substring(slash + 1) : fileName;
            this.window.savePage(dir, name, 0);
        }
    }
}

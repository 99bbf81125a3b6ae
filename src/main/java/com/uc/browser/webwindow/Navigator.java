package com.uc.browser.webwindow;

/**
 * Knows where a web window is: the url it shows, going back from its address input, and saving
 * the page it shows.
 */
public final class Navigator {
    final BrowserWindow window;

    Navigator(BrowserWindow window) {
        this.window = window;
    }

    public final String getUrl() {
        return this.window.getUrl();
    }

    /**
     * Goes back from the address input (message 1034, sent when the input closes): the address bar
     * leaves its input mode, and the controller then loads what was entered (onPageEvent 1).
     */
    public final void goBack() {
        if (this.window.titleBar != null) {
            this.window.titleBar.getAddressBar().exitInputMode();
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

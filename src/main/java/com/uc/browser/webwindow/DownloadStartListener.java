package com.uc.browser.webwindow;

import com.uc.base.util.assistant.UCAssert;

import java.util.ArrayList;

/**
 * The overload with a url chain forwards to the controller, and only while the window has one;
 * the engine's five-argument form goes through it. onDownloadStartEx does nothing.
 */
final class DownloadStartListener implements DownloadCallback {
  DownloadStartListener(BrowserWindow browserWindow) {
    webWindow = browserWindow;
  }

  @Override
  public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
    // The engine's download: asked for from the page, in the foreground, the url its own chain.
    ArrayList urlChain = new ArrayList();
    urlChain.add(url);
    onDownloadStart(url, userAgent, contentDisposition, mimeType, contentLength, true, false, webWindow.getUrl(), null, urlChain);
  }

  @Override
  public final void onDownloadStartEx(String url, String userAgent, String contentDisposition, String mimeType, String referer, long contentLength, boolean fromUser, String fileName, int type, Object extra) {
    WebWindowController controller = webWindow.windowController;
  }

  @Override
  public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength, boolean fromUser, boolean background, String referer, String fileName, ArrayList urlChain) {
    if (webWindow.windowController != null) {
      // The chain must hold at least one url. Its last entry becomes the final url and its first
      // the original url.
      UCAssert.mustOk(urlChain != null && !urlChain.isEmpty());
      webWindow.windowController.startDownload((String)urlChain.get(urlChain.size() - 1), url, userAgent, contentDisposition, contentLength, fromUser, background, referer, (String)urlChain.get(0), webWindow);
    }
  }

    final BrowserWindow webWindow;
}

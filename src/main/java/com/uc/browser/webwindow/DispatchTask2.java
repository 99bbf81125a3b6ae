package com.uc.browser.webwindow;

final class DispatchTask2 implements Runnable {
  @Override
  public final void run() {
    // Message 1251 goes out twice, first with no payload and then with the current window's state
    // data.
    mainWindow.mDispatcher.sendMessage(1251, 0, 0, null);
    mainWindow.mDispatcher.sendMessage(1251, 0, 0, mainWindow.currentWebWindow().getStateData());
  }

  DispatchTask2(WebWindowController2 WebWindowController2) {
    mainWindow = WebWindowController2;
  }

    final WebWindowController2 mainWindow;
}

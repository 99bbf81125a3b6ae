/*
 * Loads a banner icon in the background and shows the banner once it is back on the UI thread. The
 * icon url is the first execute argument, and the result of doInBackground arrives in
 * onPostExecute as the drawable.
 */
package com.uc.browser.webwindow;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;

import com.MelvaLor.model.StatsModel;
import com.uc.browser.business.icon.IconLoader;
import com.uc.framework.ui.widget.banner.BannerBuilder;

final class LoadIconTask extends AsyncTask {
  @Override
  protected final Object doInBackground(Object[] params) {
    // Expects params to be a String array; only its first element is read.
    String iconUrl = ((String[])params)[0];
    return IconLoader.loadIcon(iconUrl);
  }

  LoadIconTask(WebWindowControllerImpl controller, BannerBuilder bannerBuilder) {
    super();
    this.controller = controller;
    builder = bannerBuilder;
  }

  @Override
  protected final void onPostExecute(Object object) {
    Drawable drawable = (Drawable)object;
    // The icon is set on the builder even when no window is current; in that case no banner is
    // shown and the stat is not counted.
    builder.icon = drawable;
    if (controller.currentWebWindow() == null) {
      return;
    }
    StatsModel.addCustomStats("cais_1");
    controller.currentWebWindow().showBanner(builder.build(), 10000);
  }

    final WebWindowControllerImpl controller;
    final BannerBuilder builder;
}

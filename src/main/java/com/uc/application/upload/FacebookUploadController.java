/*
 * Intercepts Facebook upload requests from web views, runs each one as a FileUploadTask and shows
 * its progress in a floating overlay view. shouldInterceptUpload filters the request and, if a
 * listed file exists, passes a new task to beginUpload, which adds the overlay and records size
 * and network stats. The task reports back through onProgress, onSuccess and onError. These drive
 * the overlay state, schedule hideRunnable on uiHandler, post a system notification when the app
 * is in the background, and record stats. Taps on the overlay open the result page or offer a
 * retry, and window switches remove or re-add the overlay.
 */
package com.uc.application.upload;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.app.Notification;
import android.content.Context;
import android.view.Gravity;

import com.MelvaLor.Public.Interface.IWebViewU3;
import com.MelvaLor.Row.R;
import com.MelvaLor.main.UCMobile;
import com.MelvaLor.model.SettingFlags;
import com.MelvaLor.model.StatsModel;
import com.uc.base.system.NetworkUtil;
import com.uc.base.system.NetworkStatus;
import com.uc.base.system.NotificationBuilder;
import com.uc.base.system.SystemUtil;
import com.uc.base.util.assistant.ErrorReporter;
import com.uc.base.util.file.FileUtil;
import com.uc.base.util.shellnetwork.URLUtil;
import com.uc.base.util.temp.IoUtils;
import com.uc.base.util.text.StringUtil;
import com.uc.browser.CloudConfig;
import com.uc.browser.stats2.BusinessStatsReporter;
import com.uc.browser.webwindow.BrowserWindow;
import com.uc.browser.webwindow.NavigationEvent;
import com.uc.browser.webwindow.UploadInterceptor;
import com.uc.browser.webwindow.WindowRegistry;
import com.uc.framework.AbstractContainer;
import com.uc.framework.NotificationIds;
import com.uc.framework.PanelMessageData;
import com.uc.framework.core.AbstractHandler;
import com.uc.framework.core.FrameworkContext;
import com.uc.framework.notification.NotificationEvent;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.widget.dialog.BaseDialog;
import com.uc.framework.ui.widget.dialog.BaseKeyDialog;
import com.uc.framework.ui.widget.toast.ToastManager;
import com.uc.framework.NamedHandler;

import java.io.File;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;

/**
 * Only one task is held in uploadTask at a time; a new request is refused while that task runs.
 */
public final class FacebookUploadController extends AbstractHandler implements Animation.AnimationListener, UploadListener, UploadClickListener, UploadInterceptor, NavigationEvent {
   /**
    * Tips bubble shown beside the overlay; null when no bubble exists or after onAnimationStart
    * hides it.
    */
   private UploadTipsController bubbleAnimator;
   /**
    * Updated by notify from app foreground and background events; onSuccess posts a system
    * notification only while this is false.
    */
   private boolean isForeground = true;
   private NamedHandler uiHandler = new NamedHandler("FacebookUpload10086");
   /**
    * Current or most recent task; null until a request is accepted, and replaced only once the
    * previous task is no longer running.
    */
   FileUploadTask uploadTask;
   /**
    * Set by setUploadState and FloatingViewRemoveTask; onWindowSwitch re-adds the overlay only
    * while this is true.
    */
   boolean floatingShown = false;
   /**
    * Created once by beginUpload and reused for every later upload.
    */
   FacebookUploadFloatingView floatingView;
   /**
    * A single shared instance, so the postDelayed call in onSuccess can be cancelled by
    * removeCallbacks in beginUpload and onClick.
    */
   private Runnable hideRunnable = new ControllerPostTask(this);

   /**
    * Lets UploadConfirmListener show the overlay again for a retried task; the null web view skips
    * the navigation messages in beginUpload.
    */
   static void resumeUpload(FacebookUploadController controller, FileUploadTask task) {
      controller.beginUpload(task, (IWebViewU3)null);
   }

   public FacebookUploadController(FrameworkContext framework) {
      super(framework);
      WindowRegistry wmgr = WindowRegistry.getInstance();
      synchronized(wmgr.windows) {
         wmgr.windows.add(this);
      }

      // Message 1853 is registered only when SystemUtil.isSupported() holds.
      if(SystemUtil.isSupported()) {
         this.mDispatcher.registerMessage(1853, this);
      }

   }

   @Override
   public final void handleMessage(Message msg) {
      // The condition reduces to msg.what == 1852, so only that message triggers postUploadCheck.
      if(msg.what != 1851 && msg.what == 1852) {
         this.postUploadCheck();
      }

   }

   @Override
   public final Object handleMessageSync(Message msg) {
      // For message 1855 while the task is still running, shows a confirmation dialog handled by
      // UploadCancelListener and returns true; every other case returns false.
      if(msg.what == 1855 && this.uploadTask != null && this.uploadTask.isRunning()) {
         ThemeManager tm = ThemeManager.getInstance();
         tm.getResources();
         String title = ThemeResources.getString(2726);
         String message = ThemeResources.getString(2727);
         String positive = ThemeResources.getString(2728);
         BaseKeyDialog dialog = BaseKeyDialog.create(this.mContext, title);
         dialog.setButtons(message, positive);
         dialog.threeButtonMargin.highlightViewId = BaseDialog.positiveButtonId;
         dialog.setClickInterceptor(new UploadCancelListener(this));
         dialog.showDialog();
         return Boolean.valueOf(true);
      } else {
         return Boolean.valueOf(false);
      }
   }

   @Override
   public final boolean shouldInterceptUpload(IWebViewU3 webView, String url, String referer, Map header, byte[][] body, String[] filePaths) {
      boolean intercept = false;
      // Every argument must be present; otherwise the request is left alone and false is returned.
      if(webView != null && !StringUtil.isEmpty(url) && !StringUtil.isEmpty(referer) && header != null && (body != null && filePaths != null)) {
         // Interception happens only when the cloud setting fb_upload_switch is 1.
         if(CloudConfig.getInt("fb_upload_switch") == 1) {
            boolean matched = false;
            boolean hasFile = false;
            if(!StringUtil.isEmpty(url) && !StringUtil.isEmpty(referer) && header != null && filePaths != null) {
               // The upload URL's host must be upload.facebook.com, compared ignoring case.
               if("upload.facebook.com".equalsIgnoreCase(URLUtil.getHostFromUrl(url))) {
                  boolean isBasicSite = "mbasic.facebook.com".equalsIgnoreCase(URLUtil.getHostFromUrl(url));
                  boolean fromFacebook = isBasicSite;
                  checkAgent: {
                     // When the URL host is not mbasic.facebook.com, the referer's root host must
                     // be facebook.com and the User-Agent header must qualify.
                     if(!isBasicSite) {
                        if(!"facebook.com".equalsIgnoreCase(URLUtil.getRootHostFromUrl(referer))) {
                           break checkAgent;
                        }

                        // Scans the headers for the exact key User-Agent, which is case-sensitive;
                        // if the header is absent, the agent is treated as empty.
                        Iterator ua = header.entrySet().iterator();

                        String flymodeUA;
                        while(true) {
                           if(ua.hasNext()) {
                              Map.Entry flymodeString = (Map.Entry)ua.next();
                              if(!"User-Agent".equals(flymodeString.getKey())) {
                                 continue;
                              }

                              flymodeUA = (String)flymodeString.getValue();
                              break;
                           }

                           flymodeUA = "";
                           break;
                        }

                        fromFacebook = false;
                        // The agent qualifies if it contains Speed, or if it contains both UCWEB
                        // and U2. For example "UCWEB/2.0 U2/1.0" qualifies, while "UCWEB/2.0"
                        // alone does not.
                        if(!StringUtil.isEmpty(flymodeUA) && (flymodeUA.contains("Speed") || flymodeUA.contains("UCWEB") && flymodeUA.contains("U2"))) {
                           fromFacebook = true;
                        }
                     }
                  }

                  matched = fromFacebook;
               }
            }

            if(matched) {
               String[] paths = filePaths;
               int count = filePaths.length;
               int index = 0;

               // Stops at the first path that exists locally; an empty array, or no existing file,
               // leaves hasFile false.
               while(true) {
                  if(index < count) {
                     String path = paths[index];
                     if(!this.isLocalFileAvailable(path)) {
                        ++index;
                        continue;
                     }

                     hasFile = true;
                  }
                  break;
               }
            }

            if(hasFile) {
               // While a task is running, the request is still claimed by returning true, with a
               // busy toast and no new task. A finished task is dropped before a new one is made.
               if(this.uploadTask != null) {
                  if(this.uploadTask.isRunning()) {
                     ThemeManager.getInstance().getResources();
                     String busyText = ThemeResources.getString(2722);
                     ToastManager.getInstance().showToast(busyText, 0);
                     return true;
                  }

                  this.uploadTask = null;
               }

               // The task takes the original URL, referer, headers, bodies and file paths. If
               // startTask fails, the request is not intercepted and no overlay is shown.
               FileUploadTask task = new FileUploadTask(this.mContext.getApplicationContext(), this);
               task.uploadUrl = url;
               task.referUrl = referer;
               task.headers = header;
               task.bodies = body;
               task.filePaths = filePaths;
               if(task.startTask()) {
                  this.beginUpload(task, webView);
                  intercept = true;
               }
            }
         }
      }

      return intercept;
   }

   @Override
   public final void notify(NotificationEvent event) {
      if(event.id == NotificationIds.APP_FOREGROUND) {
         this.isForeground = true;
      } else if(event.id == NotificationIds.APP_BACKGROUND) {
         this.isForeground = false;
      }

   }

   @Override
   public final void onProgress(int progress) {
      // Progress is ignored once the overlay has left the uploading state, for example after
      // onError has set FAILED.
      if(this.floatingView != null && this.floatingView.state == FloatingState.UPLOADING) {
         this.floatingView.updateProgress(FloatingState.UPLOADING, progress);
      }

   }

   @Override
   public final void onSuccess(FileUploadTask task) {
      // A non-empty redirect URL keeps hideRunnable waiting 60 seconds so the result can be
      // tapped; without one it runs after 5 seconds.
      String url = task.redirectUrl;
      boolean hasRedirect = !StringUtil.isEmpty(url);
      boolean foreground = this.isForeground;
      int delayMillis;
      if(hasRedirect) {
         delayMillis = 60000;
      } else {
         delayMillis = 5000;
      }

      this.uiHandler.postDelayed(this.hideRunnable, (long)delayMillis);
      // A system notification is posted only when there is a redirect URL and the app is in the
      // background.
      if(hasRedirect && !foreground && !StringUtil.isEmpty(url)) {
         sendNotification: {
            NotificationManager notificationManager;
            // If the notification service cannot be obtained, the error is reported and only the
            // notification is skipped; the overlay and stats updates below still run.
            try {
               notificationManager = (NotificationManager)this.mContext.getSystemService(Context.NOTIFICATION_SERVICE);
            } catch (Exception e) {
               ErrorReporter.reportException();
               break sendNotification;
            }

            // The intent reopens the main activity and passes the redirect URL as both the base
            // URL and the history URL.
            Intent intent = new Intent(this.mContext, UCMobile.class);
            intent.setPackage(this.mContext.getPackageName());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setAction("com.MelvaLor.intent.action.INVOKE");
            intent.putExtra("tp", "UCM_LOADDATA");
            intent.putExtra("policy", "UCM_NO_NEED_BACK|UCM_NEW_WINDOW|UCM_REUSE_WHEN_MAX");
            intent.putExtra("pagedata", (String)null);
            intent.putExtra("pd", "FBUPLOAD");
            intent.putExtra("baseurl", url);
            intent.putExtra("historyurl", url);
            // The request code and the notification id are the same. With FLAG_UPDATE_CURRENT,
            // a later success replaces the earlier extras and notification instead of
            // adding another.
            PendingIntent pendingIntent = PendingIntent.getActivity(this.mContext, 1747547282, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            ThemeManager themeManager = ThemeManager.getInstance();
            themeManager.getResources();
            String title = ThemeResources.getString(2729);
            String body = ThemeResources.getString(2730);
            NotificationBuilder builder = new NotificationBuilder(this.mContext);
            builder.smallIcon = R.drawable.icon;
            builder.ticker = body;
            // FLAG_AUTO_CANCEL: tapping the notification dismisses it. DEFAULT_ALL enables all
            // default sound, vibration and lights.
            builder.addFlags(Notification.FLAG_AUTO_CANCEL);
            builder.defaults = Notification.DEFAULT_ALL;
            builder.title = title;
            builder.text = body;
            builder.contentIntent = pendingIntent;
            notificationManager.notify(1747547282, builder.build());
         }
      }

      this.floatingView.updateProgress(FloatingState.UPLOADING, 100);
      this.setUploadState(FloatingState.SUCCEEDED);
      StatsModel.addCustomStats("fb28");
      // Success and failure both record duration, speed and response-code buckets.
      reportDurationStats(task.elapsedTime);
      reportSpeedStats(task.sentBytes, task.elapsedTime);
      reportResponseCode(task.responseCode);
      BusinessStatsReporter.reportUpload(task);
   }

   @Override
   public final void onError(FileUploadTask task) {
      this.setUploadState(FloatingState.FAILED);
      StatsModel.addCustomStats("fb29");
      reportDurationStats(task.elapsedTime);
      reportSpeedStats(task.sentBytes, task.elapsedTime);
      // Maps each known error code to its stat key; code 7 and unknown codes add none.
      switch(task.errorCode) {
      case 1:
         StatsModel.addCustomStats("fb_2");
         break;
      case 2:
         StatsModel.addCustomStats("fb_6");
         break;
      case 3:
         StatsModel.addCustomStats("fb_8");
         break;
      case 4:
         StatsModel.addCustomStats("fb_11");
         break;
      case 5:
         StatsModel.addCustomStats("fb_40");
         break;
      case 6:
         StatsModel.addCustomStats("fb_44");
         break;
      case 7:
      default:
         break;
      case 8:
         StatsModel.addCustomStats("fb_48");
         break;
      case 9:
         StatsModel.addCustomStats("fb_66");
         break;
      case 10:
         StatsModel.addCustomStats("fb_0");
      }

      // A disconnected network adds fb_80 on top of the network-type key below.
      NetworkStatus network = NetworkUtil.getNetworkStatus();
      if(!network.isConnected) {
         StatsModel.addCustomStats("fb_80");
      }

      // Wi-Fi is checked first, ahead of the network class. 3G, the 2G family (2G, 2.5G, 2.75G)
      // and every other class, including an absent one, each get a separate key.
      if(network.isWifi) {
         StatsModel.addCustomStats("fb_fail_wifi");
      } else if("3G".equals(network.networkClass)) {
         StatsModel.addCustomStats("fb_fail_3g");
      } else if(!"2.5G".equals(network.networkClass) && !"2.75G".equals(network.networkClass) && !"2G".equals(network.networkClass)) {
         StatsModel.addCustomStats("fb_fail_other");
      } else {
         StatsModel.addCustomStats("fb_fail_2g");
      }

      // Progress is truncated to a whole percent; for example 0.057 becomes 5 and lands in
      // fb_perc_2, and only 100 or more reaches fb_perc_8.
      int percent = (int)(100.0F * task.getProgress());
      if(percent <= 0) {
         StatsModel.addCustomStats("fb_perc_1");
      } else if(percent <= 5) {
         StatsModel.addCustomStats("fb_perc_2");
      } else if(percent <= 20) {
         StatsModel.addCustomStats("fb_perc_3");
      } else if(percent <= 50) {
         StatsModel.addCustomStats("fb_perc_4");
      } else if(percent <= 80) {
         StatsModel.addCustomStats("fb_perc_5");
      } else if(percent <= 95) {
         StatsModel.addCustomStats("fb_perc_6");
      } else if(percent < 100) {
         StatsModel.addCustomStats("fb_perc_7");
      } else {
         StatsModel.addCustomStats("fb_perc_8");
      }

      reportResponseCode(task.responseCode);
      BusinessStatsReporter.reportUpload(task);
   }

   private boolean isLocalFileAvailable(String path) {
      if(!StringUtil.isEmpty(path)) {
         if(path.toLowerCase().startsWith("content://")) {
            InputStream stream = null;

            try {
               Uri uri = Uri.parse(path);
               InputStream opened = this.mContext.getContentResolver().openInputStream(uri);
               stream = opened;
               return true;
            } catch (Exception e) {
               ErrorReporter.reportSilentException();
            } finally {
               // Runs even after the return above, so the probe stream is closed in every case.
               IoUtils.close(stream);
            }
         } else {
            String localPath = path.startsWith("file://")?FileUtil.toLocalPath(path):path;
            File file = new File(localPath);
            return file.exists();
         }
      }

      return false;
   }

   private void beginUpload(FileUploadTask task, IWebViewU3 webView) {
      this.uploadTask = task;
      // nextInt(9) returns 0 to 8, so maxProgress falls between 91 and 99; for example 3 gives 96.
      task.maxProgress = 99 - (new Random(System.currentTimeMillis())).nextInt(9);
      // A null web view, as on retry, skips navigation.
      if(webView != null) {
         // If the web view's back URL has root host facebook.com, message 1243 is sent; otherwise
         // a panel message for mbasic.facebook.com is sent.
         if("facebook.com".equals(URLUtil.getRootHostFromUrl(webView.getBackUrl()))) {
            this.sendMessage(1243);
         } else {
            PanelMessageData data = new PanelMessageData();
            data.url = "mbasic.facebook.com";
            this.sendMessage(1154, 0, 0, data);
         }
      }

      // Cancels a hide still pending from an earlier success, so it cannot act on this upload's
      // overlay.
      this.uiHandler.removeCallbacks(this.hideRunnable);
      // The overlay and its listener wiring are built only once; sub-views that are null simply
      // get no listener.
      if(this.floatingView == null) {
         this.floatingView = new FacebookUploadFloatingView(this.mContext);
         FacebookUploadFloatingView view = this.floatingView;
         view.clickListener = this;
         if(view.bubbleView != null) {
            view.bubbleView.retryListener = this;
         }

         if(view.progressView != null) {
            view.progressView.clickListener = this;
         }

         if(view.loadingView != null) {
            view.loadingView.clickListener = this;
         }

         this.floatingView.animationListeners.add(this);
      }

      FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
      // The view sits at the right edge, vertically centred and inset by the theme padding.
      params.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
      ThemeManager tm = ThemeManager.getInstance();
      tm.getResources();
      params.setMargins(0, 0, (int)ThemeResources.getDimension(R.dimen.facebook_upload_floatingview_paddingright), 0);
      this.floatingView.setLayoutParams(params);
      // Adds the overlay only if it is not already on screen.
      if(!this.floatingView.isShown()) {
         this.mWindowMgr.addOverlay(this.floatingView);
      }

      this.setUploadState(FloatingState.UPLOADING);
      this.floatingView.updateProgress(FloatingState.UPLOADING, 0);
      BusinessStatsReporter.reportUserAction("_fb27");
      StatsModel.addCustomStats("fb27");
      // Buckets the total body size at KiB boundaries: up to 100 KiB fb8, 500 KiB fb9, 1 MiB fb10,
      // 3 MiB fb11, 10 MiB fb12, and larger fb13. For example, 2 MiB gives fb11.
      long size = task.totalBodySize;
      if(size <= 100L * 1024L) {
         StatsModel.addCustomStats("fb8");
      } else if(size <= 500L * 1024L) {
         StatsModel.addCustomStats("fb9");
      } else if(size <= 1024L * 1024L) {
         StatsModel.addCustomStats("fb10");
      } else if(size <= 3L * 1024L * 1024L) {
         StatsModel.addCustomStats("fb11");
      } else if(size <= 10L * 1024L * 1024L) {
         StatsModel.addCustomStats("fb12");
      } else {
         StatsModel.addCustomStats("fb13");
      }

      // Uses the same network split as onError, with upload-start keys.
      NetworkStatus network = NetworkUtil.getNetworkStatus();
      if(network.isWifi) {
         StatsModel.addCustomStats("fb_pic_wifi");
      } else if("3G".equals(network.networkClass)) {
         StatsModel.addCustomStats("fb_pic_3g");
      } else if(!"2.5G".equals(network.networkClass) && !"2.75G".equals(network.networkClass) && !"2G".equals(network.networkClass)) {
         StatsModel.addCustomStats("fb_pic_other");
      } else {
         StatsModel.addCustomStats("fb_pic_2g");
      }

   }

   /**
    * Needs floatingView to exist; marks the overlay as shown so that onWindowSwitch can restore
    * it.
    */
   private void setUploadState(int state) {
      this.floatingView.setState(state);
      this.floatingShown = true;
   }

   final void postUploadCheck() {
      this.uiHandler.post(new FloatingStateRunnable(this));
   }

   @Override
   public final void onClick(View v) {
      // A tap on the success view acts only when the task has a redirect URL. It posts the overlay
      // check, cancels the pending hide, and opens the URL in a new, active, foreground window.
      if(UploadSuccessView.viewId == v.getId()) {
         if(this.uploadTask != null) {
            String url = this.uploadTask.redirectUrl;
            if(!StringUtil.isEmpty(url)) {
               this.postUploadCheck();
               this.uiHandler.removeCallbacks(this.hideRunnable);
               if(!StringUtil.isEmpty(url)) {
                  PanelMessageData p = new PanelMessageData();
                  p.url = url;
                  p.newWindow = true;
                  p.activate = true;
                  p.background = false;
                  p.fromExternal = true;
                  this.sendMessage(1154, 0, 0, p);
               }

               BusinessStatsReporter.reportUserAction("_fb30");
               StatsModel.addCustomStats("fb30");
            }
         }
      } else if(RetryButtonView.viewId == v.getId()) {
         this.postUploadCheck();
         ThemeManager themeManager = ThemeManager.getInstance();
         themeManager.getResources();
         String title = ThemeResources.getString(2723);
         String message = ThemeResources.getString(2724);
         String positive = ThemeResources.getString(2725);
         BaseKeyDialog dialog = BaseKeyDialog.create(this.mContext, title);
         dialog.setButtons(message, positive);
         dialog.threeButtonMargin.highlightViewId = BaseDialog.positiveButtonId;
         dialog.setClickInterceptor(new UploadConfirmListener(this));
         dialog.showDialog();
      }

   }

   @Override
   public final void onWindowSwitch(byte source) {
      // Sources 0, 2, 8 and 14 restore the overlay in a browser window if it had been shown and is
      // not on screen. Sources 4 and 5 remove it through a posted task when the current window is
      // not a browser window. Other sources do nothing.
      switch(source) {
      case 0:
      case 2:
      case 8:
      case 14:
         AbstractContainer current = this.getCurrentWindow();
         if(current instanceof BrowserWindow && this.floatingShown && this.floatingView != null && !this.floatingView.isShown()) {
            this.mWindowMgr.addOverlay(this.floatingView);
         }
         break;
      case 4:
      case 5:
         AbstractContainer cw = this.getCurrentWindow();
         if(!(cw instanceof BrowserWindow)) {
            this.uiHandler.post(new FloatingViewRemoveTask(this));
         }
      // Cases 4 and 5 fall through to here, which only breaks.
      case 1:
      case 3:
      case 6:
      case 7:
      case 9:
      case 10:
      case 11:
      case 12:
      case 13:
      default:
         break;
      }

   }

   @Override
   public final void onWindowActive(boolean direction) {
   }

   @Override
   public final void onReset() {
   }

   @Override
   public final void onAnimationStart(Animation animation) {
      // Once the overlay is on screen and no longer uploading, a visible tips bubble is hidden and
      // its reference dropped.
      if(this.floatingView != null && this.floatingView.isShown() && this.floatingView.state != FloatingState.UPLOADING && this.bubbleAnimator != null) {
         boolean shown = false;
         UploadTipsController controller = this.bubbleAnimator;
         if(controller.container != null) {
            shown = controller.container.isShown();
         }

         if(shown) {
            this.bubbleAnimator.hide();
            this.bubbleAnimator = null;
         }
      }

   }

   @Override
   public final void onAnimationEnd(Animation animation) {
      // When an overlay animation ends during an upload in a browser window, the tips bubble is
      // added to that window's overlay layer.
      if(this.floatingView != null && this.floatingView.isShown() && this.floatingView.state == FloatingState.UPLOADING) {
         AbstractContainer cw = this.getCurrentWindow();
         // The tips bubble is only shown once, tracked by this setting flag
         if(cw instanceof BrowserWindow && !SettingFlags.getBoolean("8AAE2EFB3319F6936E5BEDE57D2A58E1", false)) {
            this.bubbleAnimator = new UploadTipsController(this.mContext, cw.overlayLayer);
            UploadTipsController anim = this.bubbleAnimator;
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Rules 15 and 11 are RelativeLayout CENTER_VERTICAL and ALIGN_PARENT_RIGHT, which
            // match the overlay's right-edge, centred placement.
            params.addRule(15);
            params.addRule(11);
            params.setMargins(0, 0, anim.marginRight, 0);
            anim.parent.addView(anim.container, params);
            AlphaAnimation fadeIn = new AlphaAnimation(0.0F, 1.0F);
            fadeIn.setInterpolator(new DecelerateInterpolator());
            fadeIn.setDuration(500L);
            // The tips controller listens to its own fade-in.
            fadeIn.setAnimationListener(anim);
            anim.container.startAnimation(fadeIn);
            SettingFlags.setBoolean("8AAE2EFB3319F6936E5BEDE57D2A58E1", true);
         }
      }

   }

   @Override
   public final void onAnimationRepeat(Animation animation) {
   }

   private static void reportDurationStats(long millis) {
      // Converts to whole seconds by truncation: 15,999 ms is 15 s and gives fb20, while 16,000 ms
      // gives fb21.
      long seconds = millis / 1000L;
      if(seconds <= 15L) {
         StatsModel.addCustomStats("fb20");
      } else if(seconds <= 30L) {
         StatsModel.addCustomStats("fb21");
      } else if(seconds <= 60L) {
         StatsModel.addCustomStats("fb22");
      } else if(seconds <= 90L) {
         StatsModel.addCustomStats("fb23");
      } else if(seconds <= 120L) {
         StatsModel.addCustomStats("fb24");
      } else if(seconds <= 300L) {
         StatsModel.addCustomStats("fb25");
      } else {
         StatsModel.addCustomStats("fb26");
      }

   }

   private static void reportSpeedStats(long bytes, long millis) {
      // Computes KiB per second; for example 512,000 bytes in 10,000 ms is 50 KiB/s, which gives
      // fb36. With millis 0 the float division yields Infinity or NaN, and both fall through to
      // fb39.
      float speed = bytes / 1024.0F / millis * 1000.0F;
      if(speed <= 5.0F) {
         StatsModel.addCustomStats("fb33");
      } else if(speed <= 10.0F) {
         StatsModel.addCustomStats("fb34");
      } else if(speed <= 20.0F) {
         StatsModel.addCustomStats("fb35");
      } else if(speed <= 50.0F) {
         StatsModel.addCustomStats("fb36");
      } else if(speed <= 100.0F) {
         StatsModel.addCustomStats("fb37");
      } else if(speed <= 200.0F) {
         StatsModel.addCustomStats("fb38");
      } else {
         StatsModel.addCustomStats("fb39");
      }

   }

   private static void reportResponseCode(int code) {
      // Codes of zero or below add nothing; 200 and 302 get their own keys, and any other positive
      // code shares fb_resp_otr.
      if(code > 0) {
         if(code == 200) {
            StatsModel.addCustomStats("fb_resp_200");
         } else if(code == 302) {
            StatsModel.addCustomStats("fb_resp_302");
         } else {
            StatsModel.addCustomStats("fb_resp_otr");
         }
      }

   }
}

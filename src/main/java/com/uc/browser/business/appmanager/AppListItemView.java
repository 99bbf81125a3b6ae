/*
 * Draws one row of the app manager list and keeps it in step with the row's download task. The
 * constructor marks an app that already has a task as updateable. If that task is unfinished, the
 * constructor also switches to the downloading layout. setViewState swaps between the plain and
 * downloading layouts, and each swap ends in bindViews. bindViews refills every view it finds from
 * appInfo, the callback and the DownloadManager task. setButtonState, setProgressImage and
 * setDownloadSpeed restyle single views; callers such as AppManagerController.onStatusChanged use
 * them as task events arrive.
 */
package com.uc.browser.business.appmanager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;

import com.MelvaLor.Row.R;
import com.uc.base.util.temp.FeatureFlags;
import com.uc.base.util.temp.ListThemeHelper;
import com.uc.browser.core.download.DownloadManager;
import com.uc.browser.core.download.DownloadTask;
import com.uc.framework.theme.ResTools;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.ui.customview.layout.LayoutFactory;
import com.uc.framework.ui.customview.layout.LayoutView;
import com.uc.framework.ui.customview.widget.LabelView;
import com.uc.framework.ui.customview.widget.ProgressView;

public final class AppListItemView extends LayoutView {
   /**
    * Compared against "updateable" and "Installed". bindViews calls equals on it without a null
    * check, so it must be set before the views are bound.
    */
   public String status;
   public AppDataInfo appInfo;
   AppManagerCallback listener;
   public DownloadViewHelper stateHelper;
   public int fixedHeight;
   /**
    * A code from 0 to 5 that AppItemActionHandler.onItemSelected dispatches on. At 0,
    * AppManagerController.onStatusChanged treats the next task event as the first one for this
    * row.
    */
   int downloadState = 0;
   /**
    * The layout state last applied by setViewState: 1 is the plain layout, 2 the downloading
    * layout, and 0 means neither has been applied yet.
    */
   private int currentState = 0;
   private Context context;
   /**
    * Kept in a field so that bindViews reapplies the chosen progress image after a layout swap.
    */
   private String progressImageName;

   public AppListItemView(LayoutFactory layoutFactory, Context context, AppManagerCallback listener, AppDataInfo appInfo, DownloadViewHelper stateHelper) {
      super(layoutFactory);
      this.context = context;
      this.listener = listener;
      this.appInfo = appInfo;
      this.stateHelper = stateHelper;
      this.progressImageName = "dl_progressbar_downloading.png";
      // A finished task gets state 5, so a tap installs the APK. An unfinished task gets state 2
      // and the downloading layout.
      if(DownloadViewHelper.hasDownloadTask(this)) {
         this.status = "updateable";
         if(DownloadViewHelper.isDownloadFinished(this)) {
            DownloadViewHelper.setDownloadState(this, 5);
         } else {
            DownloadViewHelper.setDownloadState(this, 2);
            // The status has to be set first, because setViewState swaps layouts only for
            // updateable rows. The button is styled after the swap, so it is looked up in the new
            // layout.
            this.setViewState(2);
            ThemeManager.getInstance().getResTools();
            this.setButtonState(2, ResTools.getUCString(476));
         }
      }

   }

   public final void setProgressImage(String imageName) {
      this.progressImageName = imageName;
      ProgressView progressView = (ProgressView)this.findViewById(R.id.progressbar);
      ThemeManager.getInstance().getResTools();
      if(progressView != null) {
         // The image name is stored even when the layout has no progress bar, so the next
         // bindViews still uses it.
         progressView.setProgressDrawable(ResTools.getDrawable(this.progressImageName));
      }

   }

   /**
    * Each view is looked up by id and skipped if the current layout lacks it, so the same method
    * serves both layouts.
    */
   public final void bindViews() {
      ResTools resTools = ThemeManager.getInstance().getResTools();
      this.setBackgroundDrawable((new ListThemeHelper()).createDrawable());
      this.enableFadeBackground();
      LabelView iconView = (LabelView)this.findViewById(R.id.appIcon);
      Bitmap appIcon = this.appInfo.getAppIcon();
      if(iconView != null) {
         // The icon comes from appInfo first, then from the callback's loadIcon, and finally from
         // the default app icon drawable.
         if(appIcon == null) {
            appIcon = this.listener.loadIcon(this.appInfo.getPackageName());
         }

         Drawable drawable;
         if(appIcon != null) {
            drawable = new BitmapDrawable(null, appIcon);
         } else {
            drawable = ResTools.getDrawable("default_app_icon.png");
         }

         resTools.applyDrawableTheme(drawable);
         iconView.setBackgroundDrawable(drawable);
      }

      LabelView actionButton = (LabelView)this.findViewById(R.id.appMgrBtn);
      if(actionButton != null) {
         actionButton.enableFadeBackground();
         if(this.status.equals("Installed")) {
            ThemeManager.getInstance().getResTools();
            actionButton.setText(ResTools.getUCString(428));
         }

         if(this.stateHelper != null) {
            // An updateable row with no task yet gets the plain button style (1). Every other row
            // that has a state helper gets the update style (2).
            if(this.status.equals("updateable") && !DownloadViewHelper.hasDownloadTask(this)) {
               this.setButtonState(1, (String)null);
            } else {
               this.setButtonState(2, (String)null);
            }
         }

         actionButton.setClickListener(new AppItemClickListener(this));
      }

      LabelView nameView = (LabelView)this.findViewById(R.id.appName);
      if(nameView != null) {
         nameView.setText(this.appInfo.getAppName());
         nameView.textColor = ResTools.getColor("app_list_item_title_color");
      }

      LabelView sizeView = (LabelView)this.findViewById(R.id.appSize);
      if(sizeView != null) {
         if(this.status.equals("updateable")) {
            // The size text starts at the measured width of the name text plus 10, so it begins
            // past the name.
            sizeView.setPaddingLeft(FeatureFlags.measureTextWidth(ResTools.getDimension(R.dimen.app_manager_app_name_text_size), nameView.text) + 10);
            sizeView.setText(this.appInfo.getSize());
            sizeView.textColor = ResTools.getColor("app_list_item_info_color");
         } else {
            sizeView.setVisibility((byte)8);
         }
      }

      LabelView infoView = (LabelView)this.findViewById(R.id.appInfo);
      if(infoView != null) {
         infoView.textColor = ResTools.getColor("app_list_item_info_color");
         ThemeManager.getInstance().getResTools();
         infoView.setText(ResTools.getUCString(303) + this.listener.getAppLabel(this.appInfo.getPackageName()));
      }

      LabelView upgradeView = (LabelView)this.findViewById(R.id.upgradeTo);
      if(upgradeView != null) {
         if(this.status.equals("updateable")) {
            upgradeView.setPaddingLeft(FeatureFlags.measureTextWidth(ResTools.getDimension(R.dimen.app_manager_app_info_text_size), infoView.text) + 10);
            upgradeView.textColor = ResTools.getColor("appmgr_updateto_textcolor");
            ThemeManager.getInstance().getResTools();
            upgradeView.setText(ResTools.getUCString(304) + this.appInfo.getVersion());
         } else {
            upgradeView.setVisibility((byte)8);
         }
      }

      ProgressView progressView = (ProgressView)this.findViewById(R.id.progressbar);
      if(progressView != null) {
         progressView.setProgressDrawable(ResTools.getDrawable(this.progressImageName));
         progressView.backgroundDrawable = ResTools.getDrawable("dl_progressbar_background.png");
         DownloadTask task = DownloadManager.getTaskById(this.appInfo.getDownloadTaskID());
         float progress;
         // A zero total size gives a progress of 0, which avoids dividing by zero. For example,
         // 512000 of 2048000 bytes gives 0.25.
         if(task != null && task.getTotalSize() != 0L) {
            progress = (float)((double)task.getDownloadedSize() * 1.0D / (double)task.getTotalSize());
         } else {
            progress = 0.0F;
         }

         progressView.setProgress(progress);
      }

      LabelView receivedView = (LabelView)this.findViewById(R.id.receivedSize);
      if(receivedView != null) {
         receivedView.textColor = ResTools.getColor("group_progress_text_color");
         DownloadTask task = DownloadManager.getTaskById(this.appInfo.getDownloadTaskID());
         long downloadedSize;
         if(task != null) {
            downloadedSize = task.getDownloadedSize();
         } else {
            downloadedSize = 0L;
         }

         // Integer division truncates both sizes to whole kilobytes. For example, 512000 of
         // 2048000 bytes shows "500k/2000k".
         receivedView.setText(downloadedSize / 1024L + "k/" + DownloadViewHelper.getTotalSize(this) / 1024L + "k");
      }

      LabelView speedView = (LabelView)this.findViewById(R.id.downloadSpeed);
      if(speedView != null) {
         speedView.textColor = ResTools.getColor("group_progress_text_color");
      }

   }

   /**
    * Nothing happens when the state equals the current one. For an updateable row, 2 inflates the
    * downloading layout and 1 the plain one. Any other value keeps the old layout but still relays
    * out, rebinds and redraws.
    */
   public final void setViewState(int state) {
      ViewGroup layout = null;
      if(this.currentState != state) {
         this.currentState = state;
         if(this.status != null && this.status.equals("updateable")) {
            if(state == 2) {
               layout = (ViewGroup)LayoutInflater.from(this.context).inflate(R.layout.applistitem_downloading, (ViewGroup)null);
            } else if(state == 1) {
               layout = (ViewGroup)LayoutInflater.from(this.context).inflate(R.layout.applistitem, (ViewGroup)null);
            }

            if(layout != null) {
               this.setLayoutFactory(new ProgressBarViewFactory(layout));
            }

            this.requestLayout();
            this.bindViews();
            this.callInvalidate();
         }
      }

   }

   /**
    * State 2 applies the update button images and colors, and state 1 the plain ones. Any other
    * value leaves the style alone. A null text keeps the current label.
    */
   public final void setButtonState(int state, String text) {
      ThemeManager.getInstance().getResTools();
      LabelView actionButton = (LabelView)this.findViewById(R.id.appMgrBtn);
      if(actionButton != null) {
         if(state == 2) {
            actionButton.setBackgroundDrawable(new Drawable[]{ResTools.getDrawable("update_btn_nor.9.png"), ResTools.getDrawable("update_btn_down.9.png"), (Drawable)null});
            actionButton.textColor = ResTools.getColor("app_list_item_update_btn_text_color");
            actionButton.focusedTextColor = ResTools.getColor("app_list_item_update_btn_text_color");
         } else if(state == 1) {
            actionButton.setBackgroundDrawable(new Drawable[]{ResTools.getDrawable("btn_nor.9.png"), ResTools.getDrawable("btn_down.9.png"), (Drawable)null});
            actionButton.textColor = ResTools.getColor("app_list_item_btn_text_color");
            actionButton.focusedTextColor = ResTools.getColor("app_list_item_btn_text_color");
         }

         if(text != null) {
            actionButton.setText(text);
         }
      }

   }

   public final void setSelectState(boolean selected) {
      // Without a state helper the call has no effect.
      if(this.stateHelper != null) {
         DownloadViewHelper.setDownloadEnabled(this, selected);
      }

   }

   // Measures with an exact height spec of fixedHeight.
   @Override
   public final boolean onMeasure(int widthSpec, int heightSpec) {
      // Adding MeasureSpec.EXACTLY yields an exact spec. fixedHeight must fit in the low 30 bits.
      return super.onMeasure(widthSpec, this.fixedHeight + View.MeasureSpec.EXACTLY);
   }

   public final void setDownloadSpeed(String speed) {
      LabelView speedView = (LabelView)this.findViewById(R.id.downloadSpeed);
      if(speedView != null) {
         int length = speed.length();
         // The speed is padded on the left with spaces to 10 characters. For example, "12KB/s"
         // gets 4 spaces in front, while a string of 10 or more characters is shown as is.
         if(speed.length() < 10) {
            for(int i = 0; i < 10 - length; ++i) {
               speed = " " + speed;
            }
         }

         speedView.setText(speed);
      }

   }
}

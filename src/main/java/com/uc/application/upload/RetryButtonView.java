/*
 * Builds a themed retry button: a horizontal layout holding one icon, restyled on each
 * theme-change notification, which forwards its clicks to retryListener.
 */
package com.uc.application.upload;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.MelvaLor.Row.R;
import com.uc.base.util.temp.FeatureFlags;
import com.uc.framework.NotificationIds;
import com.uc.framework.notification.NotificationCenter;
import com.uc.framework.notification.NotificationEvent;
import com.uc.framework.notification.NotificationObserver;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;

public final class RetryButtonView extends LinearLayout implements View.OnClickListener, NotificationObserver {
   /**
    * Generated once when the class loads and shared by every instance, so
    * FacebookUploadController.onClick can recognise a retry tap by comparing view ids.
    */
   public static int viewId = FeatureFlags.generateViewId();
   /**
    * Receives the forwarded clicks; while it is null, taps do nothing.
    */
   UploadClickListener retryListener;
   private ImageView icon = null;

   public RetryButtonView(Context context) {
      super(context);
      // Subscribes to THEME_CHANGED so that notify can reapply the style.
      NotificationCenter.getInstance().register(this, NotificationIds.THEME_CHANGED);
      this.setOrientation(HORIZONTAL);
      this.setId(viewId);
      LayoutParams param = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
      // The icon must exist before applyStyle runs, because applyStyle sets its drawable.
      this.icon = new ImageView(context);
      this.icon.setLayoutParams(param);
      this.setOnClickListener(this);
      this.applyStyle();
      this.addView(this.icon);
   }

   /**
    * Reloads the background, uniform padding and icon drawable from the current theme; called at
    * construction and on every theme change.
    */
   private void applyStyle() {
      ThemeManager tm = ThemeManager.getInstance();
      tm.getResources();
      this.setBackgroundDrawable(ThemeResources.loadDrawable("fb_uploading_bg.9.png", true));
      int padding = (int)ThemeResources.getDimension(R.dimen.facebook_uploading_padding);
      this.setPadding(padding, padding, padding, padding);
      this.icon.setImageDrawable(ThemeResources.getDrawable("fb_upload_retry.png"));
   }

   @Override
   public final void notify(NotificationEvent event) {
      if(event.id == NotificationIds.THEME_CHANGED) {
         this.applyStyle();
      }

   }

   @Override
   public final void onClick(View v) {
      if(this.retryListener != null) {
         this.retryListener.onClick(v);
      }

   }
}

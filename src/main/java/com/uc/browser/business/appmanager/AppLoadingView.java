/*
 * Shows the app list's loading or failure message and a retry button. The constructor themes the
 * message and the button, starts the button with visibility code 4, and wires its clicks through
 * RetryClickListener to the callback's onRefreshList. The state overrides pass pressed, restored
 * and default states on to the message, so its text color follows the row's state. setMessage
 * changes the text and relays out the view.
 */
package com.uc.browser.business.appmanager;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.MelvaLor.Row.R;
import com.uc.base.util.temp.ListThemeHelper;
import com.uc.framework.theme.ResTools;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.ui.customview.layout.LayoutFactory;
import com.uc.framework.ui.customview.layout.LayoutView;
import com.uc.framework.ui.customview.widget.LabelView;

public final class AppLoadingView extends LayoutView {
   private Paint paint;
   AppManagerCallback listener;
   public LabelView retryButton;
   /**
    * onMeasure reads this as the view's height, not its width. A value of zero or less keeps the
    * parent's height spec.
    */
   public int fixedWidth;
   private LabelView messageView;

   public AppLoadingView(AppManagerCallback listener, LayoutFactory layoutFactory) {
      super(layoutFactory);
      this.listener = listener;
      this.paint = new Paint();
      this.paint.setAntiAlias(true);
      this.enableFadeBackground();
      this.messageView = (LabelView)this.findViewById(R.id.loading_or_failed_text);
      this.retryButton = (LabelView)this.findViewById(R.id.retryBtn);
      this.retryButton.enableFadeBackground();
      LabelView button = this.retryButton;
      ThemeManager.getInstance().getResTools();
      button.setText(ResTools.getUCString(415));
      this.retryButton.setVisibility((byte)4);
      // A tap on retry reaches the callback's onRefreshList.
      this.retryButton.setClickListener(new RetryClickListener(this));
      ThemeManager.getInstance().getResTools();
      this.setBackgroundDrawable((new ListThemeHelper()).createDrawable());
      if(this.messageView != null) {
         this.messageView.textColor = ResTools.getColor("baselist_foldingbar_text_default_color");
         this.messageView.focusedTextColor = ResTools.getColor("baselist_foldingbar_text_focused_color");
      }

      if(this.retryButton != null) {
         Drawable[] drawables = new Drawable[]{ResTools.getDrawable("btn_nor.9.png"), ResTools.getDrawable("btn_down.9.png"), null};
         this.retryButton.textColor = ResTools.getColor("app_list_item_btn_text_color");
         this.retryButton.focusedTextColor = ResTools.getColor("app_list_item_btn_text_color");
         this.retryButton.setBackgroundDrawable(drawables);
      }

   }

   @Override
   public final void setState(byte state) {
      // The message follows the same state as the view, so its text switches between the default
      // and focused colors set in the constructor.
      super.setState(state);
      if(this.messageView != null) {
         this.messageView.setState(state);
      }

   }

   @Override
   public final void restoreState() {
      super.restoreState();
      if(this.messageView != null) {
         this.messageView.restoreState();
      }

   }

   @Override
   public final void resetToDefaultState() {
      super.resetToDefaultState();
      if(this.messageView != null) {
         this.messageView.resetToDefaultState();
      }

   }

   public final void setMessage(String message) {
      this.messageView.setText(message);
      // The view is relaid out because the new text may change the message's size.
      this.reLayout();
   }

   // Uses an exact height spec when a fixed size is set.
   @Override
   public final boolean onMeasure(int widthSpec, int heightSpec) {
      boolean result;
      if(this.fixedWidth > 0) {
         result = super.onMeasure(widthSpec, this.fixedWidth + View.MeasureSpec.EXACTLY);
      } else {
         result = super.onMeasure(widthSpec, heightSpec);
      }

      return result;
   }
}

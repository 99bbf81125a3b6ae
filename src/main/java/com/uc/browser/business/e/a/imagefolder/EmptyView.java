/*
 * Builds an empty-state page: the constructor puts an image and, below it, a description into a
 * container that is made on first use, attaches that container, paints it once, then listens for
 * theme changes. applyTheme holds every colour and drawable lookup, so the first paint and each
 * later THEME_CHANGED event handled in notify give the same result. setIndexCallback reports index
 * 0 at once to a non-null callback.
 */
package com.uc.browser.business.e.a.imagefolder;

import android.content.Context;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.MelvaLor.Row.R;
import com.uc.base.util.assistant.UCAssert;
import com.uc.browser.business.scan.model.ResultItem;
import com.uc.browser.business.filemanager.FileActionCallback;
import com.uc.browser.business.filemanager.SelectionListener;
import com.uc.framework.NotificationIds;
import com.uc.framework.notification.NotificationCenter;
import com.uc.framework.notification.NotificationEvent;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;

import java.util.List;

/**
 * Empty-state view with a centred image and a description below it. Most list operations are
 * no-ops here.
 */
public final class EmptyView extends BaseFileView {
  /**
   * Created in the constructor before applyTheme first reads it, so applyTheme and notify can use
   * it without a null check.
   */
  private ImageView imageView;
  private TextView descriptionView;
  /**
   * Stays null until the first getContainer call, and every use goes through that getter.
   */
  private RelativeLayout container;

  public EmptyView(Context context, FileActionCallback actionCallback, ResultItem result) {
    super(context, actionCallback, result);

      this.imageView = new ImageView(context);
      // Id 1 is the anchor for the description's BELOW rule; change both together.
      this.imageView.setId(1);
      RelativeLayout.LayoutParams imageViewLP = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
      imageViewLP.addRule(RelativeLayout.CENTER_HORIZONTAL);
      this.getContainer().addView(this.imageView, imageViewLP);

      this.descriptionView = new TextView(context);
      ThemeManager.getInstance().ensureLoaded();
      this.descriptionView.setText(ThemeResources.getString(595));
      ThemeManager.getInstance().ensureLoaded();
      // The size is given in raw pixels (COMPLEX_UNIT_PX), so the resource value is applied with
      // no further scaling.
      this.descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeResources.getDimension(R.dimen.filemanager_file_empty_description_text_size));
      RelativeLayout.LayoutParams descriptionViewLP = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
      ThemeManager.getInstance().ensureLoaded();
      // getDimension returns a float and the cast drops the fraction, so 12.7 px gives a 12 px
      // margin.
      descriptionViewLP.topMargin = (int)ThemeResources.getDimension(R.dimen.filemanager_file_empty_description_text_margin_top);
      descriptionViewLP.addRule(RelativeLayout.CENTER_HORIZONTAL);
      // With CENTER_HORIZONTAL on both children and this rule, the text sits under the image on
      // the same vertical axis.
      descriptionViewLP.addRule(RelativeLayout.BELOW, 1);
      this.getContainer().addView(this.descriptionView, descriptionViewLP);
      // The container is attached only after both children are in place.
      this.addView(this.getContainer());

      // Must run after imageView and descriptionView exist, since it styles both.
      this.applyTheme();

      // Registered after the first theme pass; later theme changes repaint through notify.
      NotificationCenter.getInstance().addObserver(this, NotificationIds.THEME_CHANGED);
  }

    /**
     * Created lazily with centre gravity so the image and text pair sits in the middle of the
     * view.
     */
    private ViewGroup getContainer() {
    if (this.container == null) {
        this.container = new RelativeLayout(this.getContext());
        this.container.setGravity(Gravity.CENTER);
    }
    return this.container;
  }

  @Override
  public final void refresh() {

  }

  @Override
  public final void onDetach() {

  }

  @Override
  public final void onRecycle() {

  }

  @Override
  public final void notify(NotificationEvent event) {
    // Any other event id is ignored, matching the single THEME_CHANGED registration made in the
    // constructor.
    if (NotificationIds.THEME_CHANGED == event.id) {
        this.applyTheme();
    }
  }

  @Override
  public final List getItems() {
    // Returns null rather than an empty list, so callers must check before iterating.
    return null;
  }

  @Override
  public final ViewType getViewType() {
    UCAssert.fail();
    return null;
  }

  @Override
  public final void handleMessage(Message msg) {

  }

  @Override
  public final void setSelectionListener(SelectionListener listener) {

  }

  /**
   * Reads the theme again on each call, with ensureLoaded first so the lookups run against a
   * loaded theme.
   */
  private void applyTheme() {
    ThemeManager.getInstance().ensureLoaded();
    this.setBackgroundColor(ThemeResources.getColor("filemanager_file_empty_background_color"));
    // The drawable is replaced on each pass, so a theme change swaps the picture as well as the
    // colours.
    this.imageView.setImageDrawable(ThemeResources.getDrawable("filemanager_file_empty_tips.png"));
    this.descriptionView.setTextColor(ThemeResources.getColor("filemanager_file_empty_description_text_color"));
  }

    @Override
    public final void setIndexCallback(IndexCallback selectListener) {
        // A null callback is skipped; otherwise index 0 is reported straight away, with no user
        // action needed.
        if (selectListener != null) {
            selectListener.onIndexSelected(0);
        }
    }
}

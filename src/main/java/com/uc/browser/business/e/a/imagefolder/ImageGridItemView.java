/*
 * Grid cell for one image: the base item view supplies the image and selection behaviour, and this
 * class adds a themed title line. The title view is created lazily, so getContainer, applyTheme
 * and the adapter's holder all share one instance, whichever calls first. getContainer wraps it in
 * a FrameLayout with themed side margins.
 */
package com.uc.browser.business.e.a.imagefolder;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.MelvaLor.Row.R;
import com.uc.browser.business.scan.model.ResultItem;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;

public final class ImageGridItemView extends BaseItemView {
  private TextView titleView;
  private FrameLayout titleContainer;

  public ImageGridItemView(Context context, ResultItem item, ImageGridHost presenter, boolean selectable) {
    super(context, item, presenter, selectable);
    // Runs after the base constructor so the title picks up the current theme from the start.
    this.applyTheme();
  }

  public final TextView getTitleView() {
    if (this.titleView == null) {
      this.titleView = new TextView(this.getContext());
      this.titleView.setGravity(Gravity.CENTER);
      // A single ellipsized line keeps every cell the same height however long the name.
      this.titleView.setSingleLine();
      this.titleView.setEllipsize(TextUtils.TruncateAt.END);
    }
    return this.titleView;
  }

  @Override
  public final ViewGroup getContainer() {
    if (this.titleContainer == null) {
      this.titleContainer = new FrameLayout(this.getContext());
      TextView title = this.getTitleView();
      RelativeLayout.LayoutParams titleViewLP = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
      ThemeManager.getInstance().ensureLoaded();
      titleViewLP.leftMargin = (int)ThemeResources.getDimension(R.dimen.filemanager_image_file_grid_view_item_view_title_left_margin);
      titleViewLP.rightMargin = (int)ThemeResources.getDimension(R.dimen.filemanager_image_file_grid_view_item_view_title_right_margin);
      this.titleContainer.addView(title, titleViewLP);
    }
    return this.titleContainer;
  }

  @Override
  public final void applyTheme() {
    super.applyTheme();
    ThemeManager.getInstance().ensureLoaded();
    // COMPLEX_UNIT_PX takes the dimension as pixels, so it is not scaled again by density or font
    // scale.
    this.getTitleView().setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)ThemeResources.getDimension(R.dimen.filemanager_image_folder_grid_view_item_view_title_text_size));
    this.getTitleView().setTextColor(ThemeResources.getColor("filemanager_folder_grid_view_item_view_title_text_color"));
  }
}

/*
 * Builds one cell of the image folder grid: a cover icon on the left, the folder name in the
 * middle and the folder's image count on the right, all placed in a RelativeLayout. getContainer
 * creates that layout once and fetches each child through its lazy getter, so the layout, the
 * getters and applyTheme all work on the same view instances. The constructor runs applyTheme
 * right after the superclass constructor, and applyTheme can be called again later to restyle the
 * same children from the current theme.
 */
package com.uc.browser.business.e.a.imagefolder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.MelvaLor.Row.R;
import com.uc.base.util.assistant.UCAssert;
import com.uc.browser.business.scan.model.ResultItem;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;

/**
 * 文件夹视图里的每个项
 * 
 */
public final class FolderGridItemView extends BaseItemView {
	private RelativeLayout layout;
	private ImageView iconView;// 文件夹的封面
	private TextView titleView;// 文件夹的名字
	private TextView countView;// 文件夹里包含图片的数量

	/**
	 * Builds the layout on the first call only and returns the same instance afterwards. The icon
	 * has fixed themed width, height and margins. The title stretches across whatever space is
	 * left between icon and count. The count is as wide as its text, with the icon margins reused
	 * on both of its sides.
	 */
	@Override
	protected final ViewGroup getContainer() {
		if (layout == null) {
			layout = new RelativeLayout(getContext());
			ThemeResources resource;
			ThemeManager.getInstance().getResources();

			RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams((int) ThemeResources.getDimension(R.dimen.filemanager_image_folder_grid_view_item_view_icon_width),
					(int) ThemeResources.getDimension(R.dimen.filemanager_image_folder_grid_view_item_view_icon_height));
			layoutparams.leftMargin = (int) ThemeResources.getDimension(R.dimen.filemanager_image_folder_grid_view_item_view_icon_left_margin);
			layoutparams.rightMargin = (int) ThemeResources.getDimension(R.dimen.filemanager_image_folder_grid_view_item_view_icon_right_margin);
			layoutparams.addRule(9);
			layoutparams.addRule(15);
			layout.addView(getIconView(), layoutparams);

			layoutparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
			// The second argument of each addRule is the id set in getIconView (1) and
			// getCountView (3); changing either id without changing these lines cuts the title
			// loose from its neighbours.
			layoutparams.addRule(1, 1);
			layoutparams.addRule(0, 3);
			layout.addView(getTitleView(), layoutparams);

			layoutparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
			layoutparams.addRule(11);
			resource = ThemeManager.getInstance().getResources();
			layoutparams.leftMargin = (int) resource.getDimension(R.dimen.filemanager_image_folder_grid_view_item_view_icon_left_margin);
			layoutparams.rightMargin = (int) resource.getDimension(R.dimen.filemanager_image_folder_grid_view_item_view_icon_right_margin);
			layout.addView(getCountView(), layoutparams);
		}
		return layout;
	}

	public FolderGridItemView(Context context, ResultItem resultitem, ImageGridHost imagegridhost, boolean flag) {
		super(context, resultitem, imagegridhost, flag);
		applyTheme();
	}

	private ImageView getIconView() {
		if (iconView == null) {
			iconView = new ImageView(getContext());
			iconView.setId(1);
		}
		return iconView;
	}

	public final TextView getTitleView() {
		if (titleView == null) {
			titleView = new TextView(getContext());
			titleView.setId(2);
			titleView.setGravity(Gravity.CENTER_VERTICAL);
			// The name stays on one line and is cut with an ellipsis at the end when it is wider
			// than its space.
			titleView.setSingleLine();
			titleView.setEllipsize(TextUtils.TruncateAt.END);
		}
		return titleView;
	}

	public final TextView getCountView() {
		if (countView == null) {
			countView = new TextView(getContext());
			countView.setId(3);
			countView.setGravity(Gravity.CENTER_VERTICAL);
		}
		return countView;
	}

	/**
	 * The assertion requires the current theme to provide the icon drawable. COMPLEX_UNIT_PX
	 * applies the themed size as pixels with no further scaling; the title's (int) cast drops the
	 * fraction, so 14.7 becomes 14.
	 */
	@Override
	public final void applyTheme() {
		super.applyTheme();
		Drawable drawable = ThemeManager.getInstance().getResources().getDrawable("image_folder_grid_item_view_icon.png");
		UCAssert.mustOk(drawable != null);
		getIconView().setImageDrawable(drawable);
		getTitleView().setTextColor(ThemeResources.getColor("filemanager_folder_grid_view_item_view_title_text_color"));
		getTitleView().setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) ThemeResources.getDimension(
			R.dimen.filemanager_image_folder_grid_view_item_view_title_text_size));
		getCountView().setTextColor(ThemeResources.getColor("filemanager_folder_grid_view_item_view_file_count_text_color"));
		getCountView().setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeResources.getDimension(
			R.dimen.filemanager_image_folder_grid_view_item_view_title_text_size));
	}
}

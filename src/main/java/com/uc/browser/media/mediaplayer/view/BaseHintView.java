/*
 * Builds a horizontal hint bar: a square icon followed by one line of bold, centered text, over a
 * themed background. Construction runs init, which creates both children and gets their layout
 * from createImageParams and createTextParams. Callers then fill in the content through
 * setHintImage and setHintText.
 */
package com.uc.browser.media.mediaplayer.view;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.MelvaLor.Row.R;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;

/**
 * 提示view基类
 */
public class BaseHintView extends LinearLayout{
	
	/**
	 * 图标 图片
	 */
	private ImageView hintImage;
	
	/**
	 * 文本
	 */
	TextView textView;
	
	private Context context;

	public BaseHintView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The context must be stored before init runs, because init builds both child views from
		// this field.
		this.context = context;
		init();
	}

	public BaseHintView(Context context) {
		super(context);
		this.context = context;
		init();
	}
	
	
	/**
	 * 设置hint 图片
	 */
	public final void setHintImage(Drawable drawable) {
		hintImage.setImageDrawable(drawable);
	}

	/**
	 * 设置 hint文本
	 */
	public final void setHintText(CharSequence text) {
		textView.setText(text);
	}

	/**
	 * 生成图片参数
	 */
	protected LinearLayout.LayoutParams createImageParams()
	{
		// Called from init while the constructor is still running, so a subclass override runs
		// before that subclass's own fields are initialized.
		LinearLayout.LayoutParams params = null;
		{
			ThemeManager.getInstance().getTheme();
			int margin = (int) ThemeResources.getDimension(R.dimen.player_center_hint_margin);
			ThemeManager.getInstance().getTheme();
			int size = (int) ThemeResources.getDimension(R.dimen.player_center_hint_img_size);
			params = new LayoutParams(size, size);
			// The icon has a margin on both sides and the text only on its right. With a 10 px
			// margin the row reads 10, icon, 10, text, 10.
			params.setMargins(margin, 0, margin, 0);
			params.gravity = Gravity.CENTER;
		}
		return params;
	}
	
	/**
	 * 生成文本参数
	 */
	protected LinearLayout.LayoutParams createTextParams() {
		LinearLayout.LayoutParams params = null;
		{
			ThemeManager.getInstance().getTheme();
			int margin = (int) ThemeResources.getDimension(R.dimen.player_center_hint_margin);
			params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			params.gravity = Gravity.CENTER;
			params.setMargins(0, 0, margin, 0);
		}
		return params;
	}
	
	private void init(){
		ThemeManager.getInstance().getTheme();
		setOrientation(LinearLayout.HORIZONTAL);
		hintImage = new ImageView(context);
		{
			ThemeManager.getInstance().getTheme();
			// A local shadows the field while it is configured, and the field is assigned only
			// once setup is done.
			TextView textView = new TextView(context);
			{
				textView.setGravity(Gravity.CENTER);
				int size = (int) ThemeResources.getDimension(R.dimen.player_center_hint_text_szie);
				// The size is set with COMPLEX_UNIT_PX, so the dimension is used as a pixel count;
				// the int cast drops any fraction.
				textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
				int color = ThemeResources.getColor("player_menu_text_color");
				textView.setTextColor(color);
				textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
				textView.setSingleLine();
			}
			this.textView = textView;
		}
		addView(hintImage, createImageParams());
		addView(textView, createTextParams());
		Drawable drawable = ThemeResources.getDrawable("player_center_hint_background.png.9.png");
		setBackgroundDrawable(drawable);
	}
}

/*
 * Plain data holder for one doodle group: its key, image name, text, the drawables that skin the
 * style bar, divider and window, and an ad text colour.
 */
package com.uc.browser.business.share.doodle;

import android.graphics.drawable.Drawable;

/**
 * 分组使用的数据结构
 */
public final class DoodleGroup{

	public String groupId;// 主键
	public String imageName;// Group的图片文件名
	public String text;// 文字描述
	public Drawable styleBackground;// 每一个组的样式条背景
	public Drawable dividerBackground;// 中线分割线背景
	public Drawable windowBackground;// window的背景
	public Drawable logo; // UC的logo
	public Drawable adDrawable;
	public int adTextColor = 0;// 广告文案颜色

	@Override
    public final String toString() {
		// Only id and text are printed; the drawables are left out.
		return " id : " + this.groupId + " text : " + this.text;
	}
}

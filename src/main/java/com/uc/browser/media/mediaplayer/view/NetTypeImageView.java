/*
 * Shows an icon for a network type. setNetType looks the type up in NetTypeSwitchMap and picks a
 * wifi, mobile or local drawable; the constructor starts from NetType.DEFAULT.
 */
package com.uc.browser.media.mediaplayer.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;

/**
 * 网络类型标识图片view
 */
public final class NetTypeImageView extends ImageView {

	public NetTypeImageView(Context context) {
		super(context);
		setNetType(NetType.DEFAULT);
	}

	public final void setNetType(int netType) {
		Drawable drawable = null;
		{
			ThemeManager.getInstance().getTheme();
			// 按类型序号映射到对应图标
			switch (NetTypeSwitchMap.values[netType - 1]) {
			case 1:
				drawable = ThemeResources.getDrawable("video_net_type_wifi.png");
				break;
			case 2:
				drawable = ThemeResources.getDrawable("video_net_type_mobile.png");
				break;
			case 3:
				drawable = ThemeResources.getDrawable("video_net_type_local.png");
				break;
			default:
				break;
			}
		}
		setImageDrawable(drawable);
	}
}

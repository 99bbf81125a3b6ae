package com.uc.framework.ui.widget.banner;

public interface BannerListener {
}

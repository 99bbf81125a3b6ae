package com.uc.framework.ui.widget.banner;

/**
 * A banner shown over a window (see BannerBase, which holds its parts).
 */
public class Banner {
}

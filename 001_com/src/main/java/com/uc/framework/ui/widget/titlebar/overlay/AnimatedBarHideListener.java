package com.uc.framework.ui.widget.titlebar.overlay;

public class AnimatedBarHideListener {
}

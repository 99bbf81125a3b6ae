package com.uc.framework.ui.widget.scroller;

public class WebHorizonScroller {
}

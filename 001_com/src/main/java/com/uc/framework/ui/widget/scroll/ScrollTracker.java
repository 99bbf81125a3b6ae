package com.uc.framework.ui.widget.scroll;

public class ScrollTracker {
}

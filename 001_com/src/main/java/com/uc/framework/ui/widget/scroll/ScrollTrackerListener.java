package com.uc.framework.ui.widget.scroll;

public interface ScrollTrackerListener {
}

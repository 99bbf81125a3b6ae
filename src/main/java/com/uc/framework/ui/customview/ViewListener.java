package com.uc.framework.ui.customview;

/** Takes the view events of a bookmark list, which listens to itself through it. */
public interface ViewListener {
}

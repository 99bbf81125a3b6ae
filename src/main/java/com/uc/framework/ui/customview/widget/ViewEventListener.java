package com.uc.framework.ui.customview.widget;

/** Takes the events of the bookmark views (the bookmark window listens through it). */
public interface ViewEventListener {
}

package com.uc.browser.core.download;

import com.uc.framework.ui.customview.ItemClickListener;
import com.uc.framework.ui.customview.ItemLongPressListener;

/** Hears taps and long presses on the rows of a download list. */
public interface ListEventListener extends ItemClickListener, ItemLongPressListener {
}

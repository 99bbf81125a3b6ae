/*
 * Empty WidgetEventListener that gives HomepageMask's listener field a non-null initial value.
 */
package com.uc.browser.core.homepage.mask;

import com.uc.framework.ui.widget.WidgetEventListener;

final class NoopWidgetListener implements WidgetEventListener {
}

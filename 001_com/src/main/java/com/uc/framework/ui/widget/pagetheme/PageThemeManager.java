package com.uc.framework.ui.widget.pagetheme;

public class PageThemeManager {
}

package com.uc.framework.ui.widget.titlebar.item;

public class TitleBarItem {
}

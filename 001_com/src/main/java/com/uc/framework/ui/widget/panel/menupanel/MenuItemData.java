package com.uc.framework.ui.widget.panel.menupanel;

public class MenuItemData {
}

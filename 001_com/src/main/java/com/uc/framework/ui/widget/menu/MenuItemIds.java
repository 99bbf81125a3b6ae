package com.uc.framework.ui.widget.menu;

public class MenuItemIds {
}

package com.uc.framework.ui.widget.contextmenu;

public class ContextMenuData {
}

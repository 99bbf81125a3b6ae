package com.uc.framework.ui.widget.panel;

public class ItemPanel {
}

package com.uc.framework.ui.widget.panel.clipboard;

public class TabPanelView {
}

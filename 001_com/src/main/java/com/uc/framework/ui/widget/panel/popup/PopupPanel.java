package com.uc.framework.ui.widget.panel.popup;

public class PopupPanel {
}

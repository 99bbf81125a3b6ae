package com.uc.framework.ui.widget.popup;

public class PopupManager {
}

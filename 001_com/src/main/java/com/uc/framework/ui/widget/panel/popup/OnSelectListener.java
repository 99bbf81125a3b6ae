package com.uc.framework.ui.widget.panel.popup;

public interface OnSelectListener {
}

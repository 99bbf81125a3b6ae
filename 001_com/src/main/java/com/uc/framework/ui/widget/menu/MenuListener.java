package com.uc.framework.ui.widget.menu;

public interface MenuListener {
}

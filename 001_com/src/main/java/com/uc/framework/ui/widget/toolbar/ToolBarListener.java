package com.uc.framework.ui.widget.toolbar;

public interface ToolBarListener {
}

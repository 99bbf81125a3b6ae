package com.uc.framework.ui.widget.contextmenu;

public interface ContextMenuListener {
}

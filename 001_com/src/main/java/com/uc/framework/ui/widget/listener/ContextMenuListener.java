package com.uc.framework.ui.widget.listener;

public interface ContextMenuListener {
}

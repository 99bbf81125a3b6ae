package com.uc.framework.ui.widget.panel.clipboard;

/**
 * The context menu listener (com.uc.framework.ui.widget.contextmenu.ContextMenuListener) under the
 * package its users name.
 */
public interface ContextMenuListener extends com.uc.framework.ui.widget.contextmenu.ContextMenuListener {
}

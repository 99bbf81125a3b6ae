package com.uc.framework.ui.widget.panel.clipboard;

public interface ClipboardPanelListener {
}

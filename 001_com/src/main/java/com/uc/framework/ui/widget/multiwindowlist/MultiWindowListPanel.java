package com.uc.framework.ui.widget.multiwindowlist;

public class MultiWindowListPanel {
}

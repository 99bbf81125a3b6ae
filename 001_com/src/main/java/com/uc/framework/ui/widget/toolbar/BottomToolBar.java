package com.uc.framework.ui.widget.toolbar;

public class BottomToolBar {
}

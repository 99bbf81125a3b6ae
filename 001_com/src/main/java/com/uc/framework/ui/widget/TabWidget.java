package com.uc.framework.ui.widget;

public class TabWidget {
}

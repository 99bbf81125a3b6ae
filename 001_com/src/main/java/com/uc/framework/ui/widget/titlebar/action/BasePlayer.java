package com.uc.framework.ui.widget.titlebar.action;

public class BasePlayer {
}

package com.uc.framework.ui.widget.gesture;

public class GestureHandler {
}

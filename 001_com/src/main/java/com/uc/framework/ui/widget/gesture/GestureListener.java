package com.uc.framework.ui.widget.gesture;

public interface GestureListener {
}

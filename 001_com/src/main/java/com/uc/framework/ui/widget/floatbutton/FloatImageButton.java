package com.uc.framework.ui.widget.floatbutton;

public class FloatImageButton {
}

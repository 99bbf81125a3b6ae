package com.uc.framework.ui.widget.banner;

public class Banner {
}

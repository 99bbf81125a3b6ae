package com.uc.framework.ui.widget.dialog;

public class AddonRecommendDialog {
}

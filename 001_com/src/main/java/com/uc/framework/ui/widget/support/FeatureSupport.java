package com.uc.framework.ui.widget.support;

public class FeatureSupport {
}

package com.uc.framework.ui.widget.dialog;

/**
 * Styles of an AddonRecommendDialog.
 */
public final class RecommendDialogStyle {
    public static final int DEFAULT = 0;

    private RecommendDialogStyle() {
    }
}

/*
 * Maps each PickerType constant, at index constant minus one, to its branch in
 * DateTimePickerListener: DATE 1, MONTH 2, WEEK 3; all other entries stay 0.
 */
package com.uc.framework.ui.widget;

/**
 * 将选择器类型映射为 DateTimePickerListener 中的分支
 */
final class PickerTypeSwitchMap {
    static final int[] cases = new int[PickerType.values().length];

    static {
        try {
            cases[PickerType.DATE - 1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            cases[PickerType.MONTH - 1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            cases[PickerType.WEEK - 1] = 3;
        } catch (NoSuchFieldError e) {}
    }
}

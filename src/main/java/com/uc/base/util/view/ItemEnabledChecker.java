package com.uc.base.util.view;

/** Whether the item at a position can be clicked. */
public interface ItemEnabledChecker {
    boolean isItemEnabled(int position);
}

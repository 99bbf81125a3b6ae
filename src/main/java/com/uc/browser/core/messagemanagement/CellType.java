/*
 * Row kinds of the message list; each ordinal doubles as a ListView view type.
 */
package com.uc.browser.core.messagemanagement;

public enum CellType {
    TitleTips,
    GroupTitle,
    CellHeader,
    CellFooter,
    CellMiddle,
    CellOnlyOne,
    GroupEmptyTitle
}

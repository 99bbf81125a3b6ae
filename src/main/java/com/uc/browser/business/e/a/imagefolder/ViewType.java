package com.uc.browser.business.e.a.imagefolder;

/**
 * Layout a BaseFileView reports. resolveStyle maps each value except UNKNOWN to a ViewLevel.
 */
public enum ViewType {

    UNKNOWN,

    IMAGE_FOLDER_GRID_VIEW,

    IMAGE_FILE_GRID_VIEW,

    NORMAL_LIST_VIEW,

    DOC_FOLDER_LIST_VIEW,

    DOC_FILE_LIST_VIEW
}

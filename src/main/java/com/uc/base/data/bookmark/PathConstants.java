package com.uc.base.data.bookmark;

/**
 * The separator of the folder paths of bookmarks.
 */
public final class PathConstants {
    public static final String SEPARATOR = "/";

    private PathConstants() {
    }
}

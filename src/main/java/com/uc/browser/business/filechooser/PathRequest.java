package com.uc.browser.business.filechooser;

/**
 * A path paired with the callback that receives the chosen path.
 */
public final class PathRequest {
    public PathCallback callback;
    public String path;
}

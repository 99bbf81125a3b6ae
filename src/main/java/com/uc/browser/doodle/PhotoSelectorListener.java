package com.uc.browser.doodle;

import com.uc.framework.WindowEventListener;

/**
 * used to work with {@link AlbumSelectorWindow}
 */
public interface PhotoSelectorListener extends WindowEventListener {
  void onAttached();

  void onPhotoPicked(String path);

  /**
   * AlbumSelectorWindow calls this from onDetachedFromWindow.
   */
  void onDetached();
}

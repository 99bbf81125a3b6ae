/*
 * Presents one image folder as a grid. It supplies ImageFileGridAdapter as the adapter and
 * forwards a chosen image to the action callback as action 19. It also reloads on refresh and
 * builds a context menu for an item from its configuration.
 */
package com.uc.browser.business.e.a.imagefolder;

import android.content.Context;

import com.uc.browser.business.scan.model.ResultItem;
import com.uc.browser.business.filemanager.FileActionCallback;
import com.uc.browser.business.filemanager.FileContextMenu;

public final class ImageFileGridPresenter extends ImageFolderViewBase implements ImageGridHost {

  // this is where this presenter deliver actions to
  private FileActionCallback presenterSource;

  public ImageFileGridPresenter(Context context, FileActionCallback actionCallback, ResultItem item) {
    super(context, actionCallback, item);
    this.presenterSource = actionCallback;
  }

  @Override
  protected final AsyncImageAdapter createAdapter() {
    return new ImageFileGridAdapter(this);
  }

  @Override
  public final ViewType getViewType() {
    return ViewType.IMAGE_FILE_GRID_VIEW;
  }

  @Override
  public final void onItemSelected(ResultItem item) {
    this.presenterSource.onAction(19, item);
  }

  @Override
  public final void onRefresh() {
    this.reloadItems();
  }

  @Override
  public final void showContextMenu(ResultItem item) {
    // Mode 101 is the same mode the adapter's query and the category loader pass.
    FileContextMenu menu = new FileContextMenu(this.getConfig(), (byte) 101);
    menu.buildMenu(item);
  }
}

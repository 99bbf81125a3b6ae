/*
 * Each ListItemView creates this record for itself. The adapter writes the bound position into it
 * on every getView, so the row knows which item it shows.
 */
package com.uc.browser.business.e.a.imagefolder;

/**
 * 记录 ListItemView 对应的列表位置
 */
public final class ItemScrollState
{
  // ~ Variables
  // -------------------------------------------------------------------

  final ListItemView item;
  int position;

  // ~ Methods
  // -------------------------------------------------------------------

  /**
   * @param listItemView
   *        对应的 ListItemView
   */
  public ItemScrollState(ListItemView listItemView)
  {
    this.item = listItemView;
  }
}

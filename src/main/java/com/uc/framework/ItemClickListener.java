/*
 * Callback given the integer id of a tapped action item.
 */
package com.uc.framework;

public interface ItemClickListener {
  void onItemClick(int index);
}

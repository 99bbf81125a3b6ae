/*
 * Pairs an error's what and extra codes with the VideoPlayerProxy that recorded it.
 */
package com.MelvaLor.media;

final class InfoRecord {
  public int what;
  public int extra;
  final VideoPlayerProxy owner;

  public InfoRecord(final VideoPlayerProxy owner, final int what, final int extra) {
    this.owner = owner;
    this.what = what;
    this.extra = extra;
  }
}

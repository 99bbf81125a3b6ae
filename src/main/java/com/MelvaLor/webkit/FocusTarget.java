package com.MelvaLor.webkit;

/**
 * The content point a zoom keeps in place.
 */
class FocusTarget {
    int contentX;
    int contentY;
}

package com.MelvaLor.webkit;

/**
 * A zoom anchor: its content point and where it sits in the view, as fractions of the view's
 * width and of the height below the title.
 */
final class FocusInfo extends FocusTarget {
    float xFraction;
    float yFraction;
}

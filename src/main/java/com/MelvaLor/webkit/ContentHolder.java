package com.MelvaLor.webkit;

/**
 * The content a zoom controller keeps for its web view while a zoom is pending.
 */
final class ContentHolder {
}

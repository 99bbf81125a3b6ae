package com.uc.browser.business.adfilter;

/** One page where ads were blocked: its address, how many, and where the block came from. */
final class AdFilterRecord {
    String url;
    int count;
    String source;
}

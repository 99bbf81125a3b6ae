package com.uc.browser.core.download;

/** One piece of a Content-Disposition file name: its text and, for extended values, charset and language. */
public final class DispositionPart {
    public String text;
    public String charset;
    public String language;

    public DispositionPart(byte unused) {
    }
}

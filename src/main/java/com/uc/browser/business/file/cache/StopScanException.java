package com.uc.browser.business.file.cache;

// Thrown from the file filter to abort a scan that has been cancelled
public final class StopScanException extends RuntimeException {
    private static final long serialVersionUID = 1;
    final SdCardScanner scanner;

    public StopScanException(SdCardScanner sdCardScanner) {
        this.scanner = sdCardScanner;
    }

    /**
     * Does nothing, so this cancellation signal leaves no stack trace in the log.
     */
    @Override
    public final void printStackTrace() {
    }
}

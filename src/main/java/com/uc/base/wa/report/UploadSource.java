/*
 * Callback pair for GzipUploadTask: supplies the text, then receives send's result.
 */
package com.uc.base.wa.report;

public interface UploadSource {
    String getData();

    void onResult(int result);
}

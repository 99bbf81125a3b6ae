package com.MelvaLor.Public.Interface;

import java.io.InputStream;

/**
 * A response the shell supplies for a resource: its MIME type, encoding and data.
 */
public interface IWebResourceResponse {
    String getMimeType();

    String getEncoding();

    InputStream getData();
}

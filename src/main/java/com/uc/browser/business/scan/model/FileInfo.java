/*
 * Holder for one scanned file's path, type, size and modification time.
 */
package com.uc.browser.business.scan.model;

public final class FileInfo {
    public String path;
    public byte type;
    public long size;
    public long modified;
}

package com.uc.common.info;

/**
 * The network a request goes out on: its type ("wifi", "mobile" or "none") and subtype name.
 */
public final class NetInfo {
    public String type;
    public String subtype;
}

package com.uc.common.info;

/**
 * The client that sends a request: package, version, system version, device model and language.
 */
public final class ClientInfo {
    public String packageName;
    public String version;
    public String os;
    public String model;
    public String language;
}

package com.uc.base.sync.data;

/**
 * One open window of this device, as it is sent to the account's other devices.
 */
public final class StatsRecord {
    public String deviceType;
    public String osType;
    public String url;
    public String title;
    public String model;
    public String deviceId;
    public String recordKey;
    public int index;
    private int platform;
    private int hash;

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public int getPlatform() {
        return platform;
    }

    public void setHash(int hash) {
        this.hash = hash;
    }

    public int getHash() {
        return hash;
    }
}

package com.uc.usdata.model;

/**
 * One data item pushed by the server: its key, the hash of its content ("00000000" when the item
 * was withdrawn), its payload, and whether the client should keep it (saveFlag 1).
 */
public final class UsItem {
    public static final String REMOVED_HASH = "00000000";

    private String key;
    private String hash;
    public byte[] data;
    public int saveFlag;

    public UsItem(String key, String hash, byte[] data, int saveFlag) {
        this.key = key;
        this.hash = hash;
        this.data = data;
        this.saveFlag = saveFlag;
    }

    public String getKey() {
        return key;
    }

    public String getHash() {
        return hash;
    }
}

package com.uc.usdata.model;

/**
 * The content of a data item once read: the bytes that its users decode as text.
 */
public final class UsRuleData {
    private byte[] content;

    public byte[] getContent() {
        return content;
    }

    public void setContent(byte[] content) {
        this.content = content;
    }
}

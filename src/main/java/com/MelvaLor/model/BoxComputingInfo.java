package com.MelvaLor.model;

/**
 * One answer computed for the text in the address box: what to show, where it leads and an
 * optional button.
 */
public final class BoxComputingInfo {
    private final String title;
    private final String url;
    private final String content;
    private final int type;
    private final String buttonName;
    private final String buttonUrl;

    BoxComputingInfo(String title, String url, String content, int type, String buttonName, String buttonUrl) {
        this.title = title;
        this.url = url;
        this.content = content;
        this.type = type;
        this.buttonName = buttonName;
        this.buttonUrl = buttonUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getContent() {
        return content;
    }

    public int getType() {
        return type;
    }

    public String getButtonName() {
        return buttonName;
    }

    public String getButtonUrl() {
        return buttonUrl;
    }
}

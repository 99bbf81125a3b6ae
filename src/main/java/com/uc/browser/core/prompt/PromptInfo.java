package com.uc.browser.core.prompt;

/** A prompt shown over the page: its title, its message and the url it offers to open. */
public final class PromptInfo {
    public String title;
    public String message;
    public String url;
}

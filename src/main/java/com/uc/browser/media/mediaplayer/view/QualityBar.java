package com.uc.browser.media.mediaplayer.view;

/**
 * The right-hand items of the full-screen bottom bar (22 quality, 23 download, 24 follow,
 * 25 share, 26 more).
 */
public final class QualityBar {
    private final ControlBarView bar;
    public final QualityButton qualityButton;

    public QualityBar(ControlBarView bar) {
        this.bar = bar;
        this.qualityButton = new QualityButton(bar.menuText);
    }

    public void setButtonVisible(int id, boolean visible) {
        bar.setItemVisible(id, visible);
    }
}

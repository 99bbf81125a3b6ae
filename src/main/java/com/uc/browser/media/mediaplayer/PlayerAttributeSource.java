package com.uc.browser.media.mediaplayer;

/**
 * Answers the player attributes. Codes are 1-based PlayerAttributeKey ordinals; the mode form passes its
 * ordinal + 1 on.
 */
public interface PlayerAttributeSource {
    Object getAttribute(int attributeCode);

    default Object query(PlayerAttributeKey mode) {
        return getAttribute(mode.ordinal() + 1);
    }
}

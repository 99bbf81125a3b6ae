/*
 * Posted by EmotionDoodleImageView 20 ms after a resize to make the edit view's content visible.
 */
package com.uc.browser.doodle;

final class RefreshDoodleTask
    implements Runnable
{
    final EmotionEditView owner;

    RefreshDoodleTask(EmotionEditView emotioneditview)
    {
        owner = emotioneditview;
    }

    @Override
    public final void run()
    {
        EmotionEditView.showContent(owner);
    }
}

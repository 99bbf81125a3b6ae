/*
 * Moves the caption cursor to a stored position after a delay. A position of 0 is skipped, and an
 * exception from setSelection, such as one for a position past the text, is swallowed.
 */
package com.uc.browser.doodle;

final class SetSelectionTask
    implements Runnable
{
    final EmotionEditView owner;
    final int selection;

    SetSelectionTask(EmotionEditView emotioneditview, int selectionEnd)
    {
        owner = emotioneditview;
        selection = selectionEnd;
    }

    @Override
    public final void run()
    {
        if(selection > 0)
            try
            {
                owner.editText.setSelection(selection);
            }
            catch(Exception exception) { }
    }
}

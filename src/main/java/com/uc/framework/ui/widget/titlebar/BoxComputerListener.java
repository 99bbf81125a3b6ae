package com.uc.framework.ui.widget.titlebar;

/**
 * Receives text that BoxComputerCheckTask found to be a candidate. The call comes on the thread
 * that runs the task.
 */
public interface BoxComputerListener {

    /**
     * Called with a message that passed the checker.
     * 
     * @param message the checked text
     */
    void onCheckedMessage(String message);
}

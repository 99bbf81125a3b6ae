/*
 * Runnable that reads the checker's message at run time and tests it with isCandidate; if it
 * passes and a listener is set, the message goes to onCheckedMessage.
 */
package com.uc.framework.ui.widget.titlebar;

final class BoxComputerCheckTask implements Runnable {
    
    final BoxComputerChecker checker;

    BoxComputerCheckTask(BoxComputerChecker boxComputerChecker) {
        checker = boxComputerChecker;
    }

    @Override
    public final void run() {
        new StringBuilder("BoxComputerChecker:get msg:").append(checker.message);
        boolean val = checker.isCandidate(checker.message);
        if(val && checker.listener != null) {
            new StringBuilder("BoxComputerChecker:Service:get msg:").append(checker.message);
            checker.listener.onCheckedMessage(checker.message);
        }
    }
}

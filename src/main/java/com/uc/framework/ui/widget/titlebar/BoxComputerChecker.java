/*
 * Decides whether a text is a candidate message: it must be long enough, must not be turned into a
 * list by SmartUriModel, and must be free of URL-like words. The checker also holds the current
 * message, the listener, and a handler with a BoxComputerCheckTask bound to this checker, which
 * reads those fields when it runs.
 */
package com.uc.framework.ui.widget.titlebar;

import android.os.Handler;
import android.text.TextUtils;

import com.MelvaLor.model.SmartUriModel;
import com.uc.base.util.temp.FeatureFlags;
import com.uc.framework.NamedHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class BoxComputerChecker {
    String message;
    final int sequenceId = FeatureFlags.nextSequenceId();
    BoxComputerListener listener;
    long startTime = 0;

    private String[] separatorChars = { ".", "/", ":", "?", "=", "_", "-",
            "," };
    ArrayList separatorList, prefixList;

    private String[] urlPrefixes = { "www", "http" };

    Handler handler = new NamedHandler(getClass().getName() + "29");
    Runnable checkTask = new BoxComputerCheckTask(this);

    /**
     * Null or empty input weighs 0 and is rejected before any indexOf call; one ASCII character
     * weighs 1 and is rejected, while one non-ASCII character weighs 2 and passes.
     */
    boolean isCandidate(String record) {
        int len = 0;

        // Weighted length: printable ASCII counts as 1, anything else as 2
        if (!TextUtils.isEmpty(record)) {
            len = record.length();
            int realLen = 0;
            for (int i = 0; i < len; i++) {
                if (record.charAt(i) >= 27 && record.charAt(i) <= 126) {
                    realLen++;
                } else {
                    realLen += 2;
                }
            }
            len = realLen;
        }

        if (len <= 1) {
            return false;
        }

        Iterator iter = separatorList.iterator();
        boolean isContain = false;
        String s;
        while (iter.hasNext()) {
            s = (String) iter.next();
            if (record.indexOf(s) < 0) continue;
            isContain = true;
            break;
        }
        // SmartUriModel is asked only when a separator appears; a non-empty list rejects the text,
        // while a null or empty list goes on to the prefix test.
        if (isContain) {
            List list = SmartUriModel.generateList(record);
            if (list != null && list.size() != 0) {
                return false;
            }
        }

        iter = prefixList.iterator();
        isContain = false;
        while (iter.hasNext()) {
            s = (String) iter.next();
            if (record.indexOf(s) < 0) continue;
            isContain = true;
            break;
        }
        // The search is case-sensitive and matches anywhere, so "http" inside the text rejects it,
        // not only at the start.
        return !isContain;
    }

    public BoxComputerChecker() {
        List list = Arrays.asList(separatorChars);
        separatorList = new ArrayList(list);

        list = Arrays.asList(urlPrefixes);
        prefixList = new ArrayList(list);
    }
}

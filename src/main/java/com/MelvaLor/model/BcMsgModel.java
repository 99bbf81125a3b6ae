package com.MelvaLor.model;

import com.MelvaLor.jnibridge.ModelAgent;
import com.MelvaLor.jnibridge.ModelAgentDef;

import java.util.ArrayList;
import java.util.List;

/**
 * The broadcast messages waiting for the user, oldest first, each a {title, text, url} record. A new
 * message reaches the model listeners as BCMSG_TYPE, code 1 (show it in the status bar); a message
 * is taken off the list once it is shown (getTopMessage).
 */
public final class BcMsgModel {
    private static final ArrayList<String[]> sMessages = new ArrayList<String[]>();

    private BcMsgModel() {
    }

    public static void addMessage(String title, String text, String url) {
        synchronized (sMessages) {
            sMessages.add(new String[] {title != null ? title : "", text != null ? text : "", url != null ? url : ""});
        }
        ModelAgent.getInstance().onNotify(ModelAgentDef.BCMSG_TYPE, 1, null);
    }

    public static int getMsgCount() {
        synchronized (sMessages) {
            return sMessages.size();
        }
    }

    /** The title of the next message to show, or "" when none waits. */
    public static String getNextMessageTitle() {
        synchronized (sMessages) {
            return sMessages.isEmpty() ? "" : sMessages.get(0)[0];
        }
    }

    /** The next message as {title, text}, or an empty list. */
    public static List getStatusBarMessage() {
        ArrayList list = new ArrayList(2);
        synchronized (sMessages) {
            if (!sMessages.isEmpty()) {
                list.add(sMessages.get(0)[0]);
                list.add(sMessages.get(0)[1]);
            }
        }
        return list;
    }

    /**
     * Takes the oldest message off the list for the message window: {send label, text to send,
     * next label, detail, page content}; empty labels take the window's own. An empty list when none
     * waits.
     */
    public static List getTopMessage() {
        ArrayList list = new ArrayList(5);
        synchronized (sMessages) {
            if (!sMessages.isEmpty()) {
                String[] message = sMessages.remove(0);
                list.add("");
                list.add(message[2]);
                list.add("");
                list.add(message[0]);
                list.add(message[1]);
            }
        }
        return list;
    }

    public static void clearBcMsg() {
        synchronized (sMessages) {
            sMessages.clear();
        }
    }
}

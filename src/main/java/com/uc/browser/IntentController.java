package com.uc.browser;

import android.content.Intent;
import android.net.Uri;
import android.os.Message;

import com.uc.browser.link.LinkTarget;
import com.uc.framework.core.AbstractHandler;
import com.uc.framework.core.FrameworkContext;

/**
 * Controller 2: takes the intent the browser was opened with (message 1112, from the launcher, a
 * VIEW of a page, or a tap on one of the browser's notifications) and hands the web windows the
 * request it makes (message 1113): a page to open, the search or address input, a notification's
 * page or its settings.
 */
public final class IntentController extends AbstractHandler {

    public IntentController(FrameworkContext frameworkContext) {
        super(frameworkContext);
    }

    @Override
    public final Object handleMessageSync(Message message) {
        if (message.what == 1112 && message.obj instanceof Intent) {
            LinkTarget target = toLinkTarget((Intent) message.obj);
            if (target != null) {
                this.mDispatcher.sendMessageSync(1113, target);
            }
        }
        return super.handleMessageSync(message);
    }

    /** The request an intent makes, or null when it makes none (a plain launch). */
    static LinkTarget toLinkTarget(Intent intent) {
        LinkTarget target = new LinkTarget();
        target.openMode = 1;
        String tp = intent.getStringExtra("tp");
        if ("UCM_OPENURL".equals(tp)) {
            // The push service and the notifications put the address in encoded ("ext%3Abarcode").
            target.url = Uri.decode(intent.getStringExtra("openurl"));
            target.statsKey = intent.getStringExtra("stats");
        } else if ("UCM_OPEN_FB_NOTIF_URL".equals(tp)) {
            target.type = 16;
            target.url = intent.getStringExtra("url");
            target.params.put("type", String.valueOf(intent.getExtras().get("msg_t")));
        } else if ("UCM_OPEN_SEARCH_AND_URL_BAR".equals(tp)) {
            target.type = 5;
            target.params.put("windowType", intent.getStringExtra("windowType"));
            target.params.put("entry", intent.getStringExtra("entry"));
        } else if ("UCM_OPEN_NOTIF_SETTING".equals(tp)) {
            target.type = 17;
            target.params.put("entry", intent.getStringExtra("entry"));
        } else if (Intent.ACTION_VIEW.equals(intent.getAction()) && intent.getData() != null) {
            Uri uri = intent.getData();
            String link = com.uc.browser.scheme.LinkTarget.resolve(uri);
            target.url = link != null ? link : uri.toString();
        } else {
            return null;
        }
        if (target.type == 0 && (target.url == null || target.url.length() == 0)) {
            return null;
        }
        target.flags = policyFlags(intent.getStringExtra("policy"));
        target.loadInNewWindow = target.hasFlag(LinkTarget.FLAG_NEW_WINDOW);
        return target;
    }

    /** The window flags that an intent's policy names ("UCM_NEW_WINDOW;UCM_SWITCH_EXIST", or '|'). */
    static int policyFlags(String policy) {
        int flags = 0;
        if (policy != null) {
            for (String name : policy.split("[;|]")) {
                if ("UCM_NEW_WINDOW".equals(name)) {
                    flags |= LinkTarget.FLAG_NEW_WINDOW;
                } else if ("UCM_SWITCH_EXIST".equals(name)) {
                    flags |= LinkTarget.FLAG_FIND_OPEN_URL;
                } else if ("UCM_CURRENT_WINDOW".equals(name)) {
                    flags |= LinkTarget.FLAG_CURRENT_WINDOW;
                } else if ("UCM_NO_NEED_BACK".equals(name)) {
                    flags |= LinkTarget.FLAG_KEEP_ENTRY_MODE;
                } else if ("UCM_REUSE_WHEN_MAX".equals(name)) {
                    flags |= LinkTarget.FLAG_REUSE_AT_LIMIT;
                }
            }
        }
        return flags;
    }
}

package com.uc.base.util.device;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * Hands mail and text messages to the apps that send them (used for scanned barcodes).
 */
public final class ContactHelper {
    private static final ContactHelper instance = new ContactHelper();
    private static Activity activity;

    private ContactHelper() {
    }

    public static ContactHelper getInstance() {
        return instance;
    }

    /** The activity that starts the mail and message apps. */
    public static void init(Activity a) {
        activity = a;
    }

    private static boolean start(Intent intent) {
        if (activity == null) {
            return false;
        }
        try {
            activity.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /** Opens a new mail; empty fields are left out. */
    public static boolean sendMail(String to, String cc, String bcc, String subject, String body) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + (to == null ? "" : to)));
        if (cc != null && cc.length() > 0) {
            intent.putExtra(Intent.EXTRA_CC, new String[] {cc});
        }
        if (bcc != null && bcc.length() > 0) {
            intent.putExtra(Intent.EXTRA_BCC, new String[] {bcc});
        }
        if (subject != null) {
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        }
        if (body != null) {
            intent.putExtra(Intent.EXTRA_TEXT, body);
        }
        return start(intent);
    }

    /** Opens a new text message to the numbers (separated by ';'); sendNow is not honoured: the user sends it. */
    public boolean sendSms(String numbers, boolean sendNow, String body) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + (numbers == null ? "" : numbers)));
        if (body != null) {
            intent.putExtra("sms_body", body);
        }
        return start(intent);
    }
}

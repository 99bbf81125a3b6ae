package com.uc.browser.business.share;

import android.content.Intent;
import android.net.Uri;

import com.MelvaLor.model.ServiceModel;

import java.io.File;

/**
 * Builds the share intent that message 1140 carries to the ShareController, and reads its extras
 * back. The text goes in "content", the picture or file in "file", the MIME type is the intent's
 * type.
 */
public final class ShareIntentHelper {
    public String text;
    public String content;
    public String title;
    public String subject;
    public String url;
    public String mimeType;
    public String imagePath;
    public String filePath;
    public String target;
    public String shareHost;
    public String receivers;
    public String defaultReceiver;
    public String savePath;
    public String chooserTitle;
    public int shareType;
    public int contentType;
    public int sourceType;
    public boolean appendUrl = true;
    public boolean withImage;

    public static ShareIntentHelper obtain() {
        return new ShareIntentHelper();
    }

    public static ShareIntentHelper create() {
        return new ShareIntentHelper();
    }

    public static ShareIntentHelper getInstance() {
        return new ShareIntentHelper();
    }

    /** A builder holding what the given share intent carries. */
    public static ShareIntentHelper fromIntent(Intent intent) {
        ShareIntentHelper helper = new ShareIntentHelper();
        if (intent == null) {
            return helper;
        }
        helper.content = intent.getStringExtra("content");
        // A page share names its page in the subject alone.
        helper.title = intent.getStringExtra("title") != null ? intent.getStringExtra("title") : intent.getStringExtra(Intent.EXTRA_SUBJECT);
        helper.subject = intent.getStringExtra(Intent.EXTRA_SUBJECT);
        helper.url = intent.getStringExtra("url");
        helper.mimeType = intent.getType();
        helper.filePath = intent.getStringExtra("file");
        helper.target = intent.getStringExtra("target");
        helper.shareHost = intent.getStringExtra("share_host");
        helper.receivers = intent.getStringExtra("receivers");
        helper.defaultReceiver = intent.getStringExtra("default_receiver");
        helper.savePath = intent.getStringExtra("save_path");
        helper.chooserTitle = intent.getStringExtra("chooser_title");
        helper.shareType = intent.getIntExtra("share_type", 0);
        helper.contentType = intent.getIntExtra("content_type", 0);
        helper.sourceType = intent.getIntExtra("source_type", 0);
        helper.appendUrl = intent.getBooleanExtra("append_url", true);
        helper.withImage = intent.getBooleanExtra("with_image", false);
        return helper;
    }

    public Intent build() {
        Intent intent = new Intent("action_local_share");
        intent.setType(mimeType == null ? "text/plain" : mimeType);
        intent.putExtra("content", content != null ? content : text);
        intent.putExtra("title", title);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject != null ? subject : title);
        intent.putExtra("url", url);
        intent.putExtra("file", filePath != null ? filePath : imagePath);
        intent.putExtra("target", target);
        intent.putExtra("share_host", shareHost);
        intent.putExtra("receivers", receivers);
        intent.putExtra("default_receiver", defaultReceiver);
        intent.putExtra("save_path", savePath);
        intent.putExtra("chooser_title", chooserTitle);
        intent.putExtra("share_type", shareType);
        intent.putExtra("content_type", contentType);
        intent.putExtra("source_type", sourceType);
        intent.putExtra("append_url", appendUrl);
        intent.putExtra("with_image", withImage);
        return intent;
    }

    public Intent buildIntent() {
        return build();
    }

    public Intent toIntent() {
        return build();
    }

    /** The launch intent for a chosen target: a copy of the share intent as a SEND in a new task. */
    public static Intent build(Intent intent) {
        Intent launch = new Intent(intent);
        launch.setAction(Intent.ACTION_SEND);
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return launch;
    }

    /**
     * Fills the standard extras that other apps read from ours: the subject, the file as a
     * stream, and drops the url when it must not be appended or the text already holds it (the home
     * page's text names the download link).
     */
    public static void prepare(Intent intent) {
        if (intent == null) {
            return;
        }
        if (intent.getStringExtra(Intent.EXTRA_SUBJECT) == null && intent.getStringExtra("title") != null) {
            intent.putExtra(Intent.EXTRA_SUBJECT, intent.getStringExtra("title"));
        }
        String path = intent.getStringExtra("file");
        if (path != null && path.length() > 0 && new File(path).exists()) {
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
        }
        String url = intent.getStringExtra("url");
        String content = intent.getStringExtra("content");
        if (!intent.getBooleanExtra("append_url", true) || url != null && content != null && content.contains(url)) {
            intent.removeExtra("url");
        }
    }

    public static String getMimeType(Intent intent) {
        return intent == null ? null : intent.getType();
    }

    /** The doodle is offered for a plain share (content type 0) that carries a picture. */
    public static boolean isDoodleEnabled(Intent intent) {
        String path = getImagePath(intent);
        return path != null && path.length() > 0 && getImageType(intent) == 0;
    }

    public static int getStatFlag(Intent intent) {
        return intent == null ? 0 : intent.getIntExtra("share_type", 0);
    }

    /** "1" when the share carries a picture or file, else "0". */
    public static String getReportTag(Intent intent) {
        if (intent == null) {
            return "0";
        }
        String type = intent.getType();
        String path = intent.getStringExtra("file");
        return (path != null && path.length() > 0) || (type != null && type.startsWith("image/")) ? "1" : "0";
    }

    public static int getImageType(Intent intent) {
        return intent == null ? 0 : intent.getIntExtra("content_type", 0);
    }

    public static String getImagePath(Intent intent) {
        return intent == null ? null : intent.getStringExtra("file");
    }

    public static String getFilePath(Intent intent) {
        return getImagePath(intent);
    }

    /** The host recorded for the share report in progress. */
    public static String getShareHost() {
        return (String) ShareReporter.getInstance().params.get("_shh");
    }

    /** The link to the browser's download page that a home-page share carries. */
    public static String getDownloadUrl() {
        return ServiceModel.getLpDownloadUrl();
    }
}

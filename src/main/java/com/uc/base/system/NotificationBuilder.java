package com.uc.base.system;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.widget.RemoteViews;

/**
 * Builds a notification from the fields that are set. A small icon of 0 takes the app's icon; the
 * large icon is a Bitmap or the id of a drawable.
 */
public final class NotificationBuilder {
    public static final String CHANNEL_ID = "browser";

    private final Context context;
    public int smallIcon;
    public Object largeIcon;
    /** The drawable shown with the ticker on versions that show one. */
    public int tickerIcon;
    public CharSequence title;
    public CharSequence contentTitle;
    public CharSequence text;
    public CharSequence content;
    public CharSequence contentText;
    public CharSequence ticker;
    public CharSequence tickerText;
    public long when;
    public boolean showWhen;
    public int defaults;
    public PendingIntent contentIntent;
    public PendingIntent deleteIntent;
    public RemoteViews contentView;
    public RemoteViews bigContentView;
    private int flags;

    public NotificationBuilder(Context context) {
        this.context = context;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public void addFlags(int flags) {
        this.flags |= flags;
    }

    private static CharSequence first(CharSequence a, CharSequence b, CharSequence c) {
        return a != null ? a : (b != null ? b : c);
    }

    public Notification build() {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null && manager.getNotificationChannel(CHANNEL_ID) == null) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                        context.getApplicationInfo().loadLabel(context.getPackageManager()),
                        NotificationManager.IMPORTANCE_DEFAULT));
            }
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(smallIcon != 0 ? smallIcon : context.getApplicationInfo().icon);
        if (largeIcon instanceof Bitmap) {
            builder.setLargeIcon((Bitmap) largeIcon);
        } else if (largeIcon instanceof Integer) {
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), ((Integer) largeIcon).intValue());
            if (bitmap != null) {
                builder.setLargeIcon(bitmap);
            }
        }
        CharSequence titleText = first(title, contentTitle, null);
        if (titleText != null) {
            builder.setContentTitle(titleText);
        }
        CharSequence bodyText = first(contentText, text, content);
        if (bodyText != null) {
            builder.setContentText(bodyText);
        }
        CharSequence tickerValue = first(tickerText, ticker, null);
        if (tickerValue != null) {
            builder.setTicker(tickerValue);
        }
        builder.setWhen(when != 0 ? when : System.currentTimeMillis());
        builder.setShowWhen(showWhen || when != 0);
        builder.setDefaults(defaults);
        if (contentIntent != null) {
            builder.setContentIntent(contentIntent);
        }
        if (deleteIntent != null) {
            builder.setDeleteIntent(deleteIntent);
        }
        if (contentView != null) {
            builder.setContent(contentView);
        }
        Notification notification = builder.build();
        if (bigContentView != null) {
            notification.bigContentView = bigContentView;
        }
        notification.flags |= flags;
        return notification;
    }

    /** Shows the app's icon in the image view of the custom layout. */
    public static void applyIcon(Context context, RemoteViews views, int viewId) {
        views.setImageViewResource(viewId, context.getApplicationInfo().icon);
    }

    public static void applyStyle(Context context, RemoteViews views, int viewId) {
        applyIcon(context, views, viewId);
    }
}

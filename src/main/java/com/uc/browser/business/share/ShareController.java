/*
 * Runs the browser's share flow on the framework message bus. A local broadcast or message 1140
 * becomes an ACTION_SEND intent that is reposted as 1451. Handling 1451 builds a ShareManager,
 * turns each exported activity that accepts the intent into a ShareTarget with a bitmap icon, and
 * shows them in the share dialog; when there are none, a toast appears instead. A picked target
 * comes back through onTargetSelected, which builds the final intent, rewrites its text, records a
 * stats key by package and starts the activity. handleMessageSync answers 1652 with a saved
 * screenshot path.
 */
package com.uc.browser.business.share;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;

import com.MelvaLor.model.StatsModel;
import com.uc.base.system.SystemUtil;
import com.uc.base.util.assistant.ErrorReporter;
import com.uc.browser.business.sharecore.ShareTargetData;
import com.uc.framework.FrameworkState;
import com.uc.framework.core.AbstractHandler;
import com.uc.framework.core.FrameworkContext;
import com.uc.framework.notification.NotificationEvent;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.widget.toast.ToastManager;
import com.uc.util.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

public final class ShareController extends AbstractHandler implements ShareCallback, TargetSelectListener {
    /**
     * Created at field initialisation, before the constructor registers it, so the catch path can
     * unregister this same instance.
     */
    private BroadcastReceiver localReceiver = new ShareReceiver(this);
    /**
     * Holds the ShareManager from the latest 1451 message; it stays null until then, and onShare
     * uses it to close that manager's dialog.
     */
    private ShareManager shareHelper;

    public ShareController(FrameworkContext context) {
        super(context);
        IntentFilter intentfilter = new IntentFilter("action_local_share");
        try {
            // If the type is rejected, the error is reported and registration still goes ahead
            // with the filter as it stands.
            intentfilter.addDataType("*/*");
        } catch (android.content.IntentFilter.MalformedMimeTypeException malformedmimetypeexception) {
            ErrorReporter.reportError();
        }
        // A failed first registration leads to one retry with a new filter; a second failure is
        // only reported, and the receiver stays unregistered.
        try {
            registerLocalReceiver(intentfilter);
        } catch (Exception exception) {
            ErrorReporter.reportException();
            // Registration failed: drop any previous registration and try again with a fresh filter
            try {
                // Unregistering a receiver that was never registered throws, hence its own catch.
                mContext.unregisterReceiver(localReceiver);
            } catch (Exception exception1) {
                ErrorReporter.reportException();
            }
            android.content.IntentFilter intentfilter2 = new android.content.IntentFilter("action_local_share");
            try {
                intentfilter2.addDataType("*/*");
            } catch (android.content.IntentFilter.MalformedMimeTypeException malformedmimetypeexception1) {
                ErrorReporter.reportError();
            }
            try {
                registerLocalReceiver(intentfilter2);
            } catch (Exception exception2) {
                ErrorReporter.reportException();
            }
        }
    }

    private void registerLocalReceiver(IntentFilter filter) {
        // From API 33 the flag form marks the receiver as not exported, so other apps' broadcasts
        // cannot reach it; older releases lack that overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mContext.registerReceiver(localReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            mContext.registerReceiver(localReceiver, filter);
        }
    }

    @Override
    public final void handleMessage(Message message) {
        // 1140 carries an intent that goes through sendLocalShare, which reposts it as 1451; a
        // non-Intent payload is dropped.
        if (message.what == 1140) {
            if (message.obj instanceof Intent) {
                sendLocalShare((Intent) message.obj);
            }
        } else if (message.what == 1451) {
            if (message.obj instanceof Intent) {
                Intent intent = (Intent) message.obj;
                ShareIntentHelper.prepare(intent);
                // Each 1451 replaces shareHelper, so later onShare calls act only on the newest
                // manager.
                shareHelper = new ShareManager(mContext, intent);
                // This controller receives both the target selections and the share callbacks from
                // the manager.
                shareHelper.listener = this;
                shareHelper.callback = this;
                ShareManager sharemanager = shareHelper;
                Context context = sharemanager.context;
                ArrayList targets;
                // A manager with no sendIntent yields null targets, which leads to the toast
                // below.
                if (sharemanager.sendIntent == null) {
                    targets = null;
                } else {
                    ArrayList candidates = null;
                    PackageManager packagemanager = context.getPackageManager();
                    // MATCH_DEFAULT_ONLY limits results to activities that accept the DEFAULT
                    // category, which are the ones an implicit startActivity could open.
                    List<ResolveInfo> list = packagemanager.queryIntentActivities(sharemanager.sendIntent, PackageManager.MATCH_DEFAULT_ONLY);
                    // If no activity matches, candidates stays null and sortTargets receives null.
                    if (list != null && list.size() != 0) {
                        candidates = new ArrayList();
                        for (ResolveInfo resolveinfo : list) {
                            // cloneFilter keeps the action, type, data and categories but not the
                            // extras, so each target intent starts bare; sharemanager.shareIntent
                            // is passed alongside it.
                            Intent targetIntent = sharemanager.sendIntent.cloneFilter();
                            ActivityInfo activityinfo = resolveinfo.activityInfo;
                            // Non-exported activities are skipped, since another app's
                            // non-exported activity cannot be started from here.
                            if (activityinfo.exported) {
                                targetIntent.setClassName(activityinfo.packageName, activityinfo.name);
                                // flattenToString gives package/class, so the prefix test below
                                // matches on the package name.
                                String componentText = targetIntent.getComponent().flattenToString();
                                // Skip the browser's own activities
                                if (componentText == null || !componentText.startsWith("com.MelvaLor")) {
                                    ShareTarget sharetarget = new ShareTarget(targetIntent, sharemanager.shareIntent);
                                    sharetarget.icon = resolveinfo.loadIcon(packagemanager);
                                    sharetarget.label = String.valueOf(resolveinfo.loadLabel(packagemanager));
                                    ShareTargetData data = sharetarget.data;
                                    Drawable icon = sharetarget.icon;
                                    // Render the icon into a bitmap
                                    Bitmap bitmap;
                                    if (icon == null) {
                                        bitmap = null;
                                    } else if (icon instanceof BitmapDrawable) {
                                        bitmap = ((BitmapDrawable) icon).getBitmap();
                                    } else {
                                        int width = icon.getIntrinsicWidth();
                                        // Drawables with no intrinsic size report -1, so each side
                                        // is clamped to 1; a color drawable, for example, gives a
                                        // 1x1 bitmap.
                                        if (width <= 0) {
                                            width = 1;
                                        }
                                        int height = icon.getIntrinsicHeight();
                                        if (height <= 0) {
                                            height = 1;
                                        }
                                        bitmap = BitmapUtils.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                                        Canvas canvas = new Canvas(bitmap);
                                        // The bounds fill the whole canvas, so the icon is scaled
                                        // to the bitmap it draws into.
                                        icon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                                        icon.draw(canvas);
                                    }
                                    data.iconBitmap = bitmap;
                                    sharetarget.data.title = sharetarget.label;
                                    sharetarget.data.type = 1;
                                    sharetarget.data.packageName = activityinfo.packageName;
                                    // Each target gets its own listener, bound to the manager
                                    // rather than to this controller.
                                    TargetClickListener targetclicklistener = new TargetClickListener(sharemanager);
                                    sharetarget.listener = targetclicklistener;
                                    candidates.add(sharetarget);
                                }
                            }
                        }
                    }
                    targets = sharemanager.sortTargets(candidates);
                }
                // A null result shows string 1581 as a toast instead of the dialog.
                if (targets == null) {
                    ThemeManager.getInstance().getResources();
                    String noTargetText = ThemeResources.getString(1581);
                    ToastManager.getInstance().show(noTargetText, 1);
                } else {
                    // The dialog belongs to the manager; the list is put in before show, so the
                    // adapter counts it when the dialog opens.
                    ShareDialog sharedialog = sharemanager.dialog;
                    sharedialog.items = targets;
                    sharedialog.show();
                }
            }
        }
    }

    @Override
    public final void notify(NotificationEvent event) {
        // The value is read but not used
        byte state = FrameworkState.currentState;
    }

    /**
     * Entry point for both the broadcast receiver and message 1140; a null intent is ignored.
     */
    final void sendLocalShare(Intent intent) {
        if (intent != null) {
            // The intent is changed in place: its action becomes ACTION_SEND and the isUCM extra
            // is set to the string true.
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra("isUCM", "true");
            Message message = Message.obtain();
            message.what = 1451;
            message.obj = intent;
            // Rather than building the targets here, the work is posted as 1451 through the
            // dispatcher.
            mDispatcher.sendMessage(message, 0L);
        }
    }

    @Override
    public final void onShare(Intent intent) {
        // Closes the latest manager's dialog, if there is one, before 1459 is posted with the
        // chosen intent; a stats event is recorded on every call.
        if (shareHelper != null) {
            shareHelper.dialog.dismiss();
        }
        Message message = Message.obtain();
        message.what = 1459;
        message.obj = intent;
        mDispatcher.sendMessage(message, 0L);
        StatsModel.addCustomStats("share_cool1");
    }

    @Override
    public final void onTargetSelected(ShareTarget sharetarget) {
        Intent intent;
        // Both extraIntent and intent are required; if either is missing, nothing happens.
        if (sharetarget.data.extraIntent != null && sharetarget.data.intent != null) {
            // setComponent changes the stored extraIntent itself and returns it, so that intent
            // keeps this component afterwards.
            intent = sharetarget.data.extraIntent.setComponent(sharetarget.data.intent.getComponent());
        } else {
            intent = null;
        }
        if (intent != null) {
            ThemeManager.getInstance().getResources();
            // The launched intent is the one built from the target, not the stored extraIntent.
            Intent shareIntent = ShareIntentHelper.build(intent);
            ShareIntentHelper.prepare(shareIntent);
            String text = shareIntent.getStringExtra("content");
            String url = shareIntent.getStringExtra("url");
            String source = shareIntent.getStringExtra("share_source_from");
            // An empty or missing source falls back to string 1591, which then also becomes the
            // suffix stripped from the text.
            if (TextUtils.isEmpty(source))
                source = ThemeResources.getString(1591);
            String packageName;
            // Strip the source suffix before appending the url
            if (text != null) {
                if (text.endsWith(source))
                    text = text.substring(0, text.length() - source.length());
            } else {
                text = "";
            }
            ComponentName componentname = shareIntent.getComponent();
            if (componentname != null) {
                packageName = componentname.getPackageName();
            } else {
                packageName = null;
            }
            if (url != null)
                text = text + " " + url;
            // The same text goes under both EXTRA_TEXT and sms_body, so a receiving app can read
            // it from either key.
            shareIntent.putExtra(Intent.EXTRA_TEXT, text);
            shareIntent.putExtra("sms_body", text);
            // Exactly one stats key is recorded per launch. The chain tests the package name in
            // order and the first match wins, so earlier tests shadow later ones. A package that
            // matches none gets the final key.
            if (componentname != null && packageName != null) {
                if ("ShareEvernoteReceiver".equals(packageName))
                    StatsModel.addCustomStats("lfz_107");
                else
                if ("ShareSinaWeiboReceiver".equals(packageName))
                    StatsModel.addCustomStats("lfz_101");
                else
                if ("ShareQzoneReceiver".equals(packageName))
                    StatsModel.addCustomStats("lfz_104");
                else
                if (ShareTargetData.isKnownPackage(packageName))
                    StatsModel.addCustomStats("lfz_109");
                else
                if ("ShareRenrenReceiver".equals(packageName))
                    StatsModel.addCustomStats("lfz_105");
                else
                if ("ShareQQWeiboReceiver".equals(packageName))
                    StatsModel.addCustomStats("lfz_106");
                else
                if ("ShareWechatFriendsReceiver".equals(packageName))
                    StatsModel.addCustomStats("lfz_103");
                else
                if ("ShareWechatTimelineReceiver".equals(packageName))
                    StatsModel.addCustomStats("lfz_102");
                else
                if (packageName != null && (packageName.contains("com.android.bluetooth") || packageName.equals("com.mediatek.bluetooth")))
                    StatsModel.addCustomStats("lfz_203");
                else
                if (packageName != null && packageName.contains("com.google.android.gm"))
                    StatsModel.addCustomStats("lfz_202");
                else
                if (packageName != null && packageName.contains("com.immomo.momo"))
                    StatsModel.addCustomStats("lfz_204");
                else
                if (ShareTargetData.isKnownPackage(packageName))
                    StatsModel.addCustomStats("lfz_201");
                else
                if (packageName != null && packageName.contains("com.ideashower.readitlater.pro"))
                    StatsModel.addCustomStats("bl_36");
                else
                if (packageName != null && packageName.contains("com.bbm"))
                    StatsModel.addCustomStats("bl_39");
                else
                if (packageName != null && packageName.contains("com.dropbox.android"))
                    StatsModel.addCustomStats("bl_44");
                else
                if (packageName != null && (packageName.contains("com.evernote") || packageName.contains("com.evernote.world")))
                    StatsModel.addCustomStats("bl_43");
                else
                if (packageName != null && packageName.contains("com.facebook.orca"))
                    StatsModel.addCustomStats("bl_32");
                else
                if (packageName != null && packageName.contains("com.facebook.katana"))
                    StatsModel.addCustomStats("bl_30");
                else
                if (packageName != null && packageName.contains("com.instagram.android"))
                    StatsModel.addCustomStats("bl_38");
                else
                if (packageName != null && packageName.contains("jp.naver.line.android"))
                    StatsModel.addCustomStats("bl_33");
                else
                if (packageName != null && packageName.contains("com.path"))
                    StatsModel.addCustomStats("bl_40");
                else
                if (packageName != null && packageName.contains("ru.ok.android"))
                    StatsModel.addCustomStats("bl_45");
                else
                if (packageName != null && (packageName.contains("com.skype.raider") || packageName.contains("com.skype.rover")))
                    StatsModel.addCustomStats("bl_41");
                else
                if (packageName != null && packageName.contains("com.twitter.android"))
                    StatsModel.addCustomStats("bl_37");
                else
                if (packageName != null && packageName.contains("com.viber.voip"))
                    StatsModel.addCustomStats("bl_42");
                else
                if (packageName != null && packageName.contains("com.vkontakte.android"))
                    StatsModel.addCustomStats("bl_31");
                else
                if (packageName != null && packageName.contains("com.whatsapp"))
                    StatsModel.addCustomStats("bl_35");
                else
                if (packageName != null && packageName.contains("com.tencent.mm"))
                    StatsModel.addCustomStats("bl_34");
                else
                if ("ShareClipBoardReceiver".equals(packageName))
                    StatsModel.addCustomStats("lfz_116");
                else
                if ("ShareQRcodeGeneratorReceiver".equals(packageName))
                    StatsModel.addCustomStats("lfz_115");
                else
                    StatsModel.addCustomStats("lfz_108");
            }
            // The report is sent before startActivity, so a launch that then throws has still been
            // reported; the exception goes to ErrorReporter.
            try {
                ShareReporter.getInstance().sendReport(shareIntent, true);
                mContext.startActivity(shareIntent);
            } catch (Exception exception) {
                ErrorReporter.reportException();
            }
        }
    }

    @Override
    public final Object handleMessageSync(Message message) {
        String result = null;
        // Only 1652 is handled; any other code returns null.
        if (message.what == 1652)
            if (message.obj == null) {
                // A null payload captures the current window and returns the path string from
                // saveBitmapToFile.
                Bitmap bitmap = mWindowMgr.getCurrentWindow().captureBitmap(null);
                result = SystemUtil.saveBitmapToFile(bitmap);
            } else {
                // A non-null payload must be a String; it is sent synchronously as 1729 to get a
                // bitmap, which is then saved the same way.
                String region = (String) message.obj;
                if (region == null)
                    return null;
                Bitmap bitmap1 = (Bitmap) mDispatcher.sendMessageSync(1729, region);
                return SystemUtil.saveBitmapToFile(bitmap1);
            }
        return result;
    }
}

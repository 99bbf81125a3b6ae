/*
 * Acts once a page whose URL path ends in ".apk" finishes loading in the download WebView. Below
 * API 9 it hands the URL to a view intent. On later versions it tries to queue the file with the
 * system DownloadManager under UCDownloads on external storage, falling back to the view intent if
 * nothing was queued. In every apk case it then finishes the hosting activity, or exits the
 * process when the context is not an activity.
 */
package com.uc.browser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.MelvaLor.model.StatsModel;
import com.uc.base.util.assistant.ErrorReporter;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.net.URLDecoder;

final class DownloadPageClient extends WebViewClient {
    final DownloadDialogListener owner;

    DownloadPageClient(DownloadDialogListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        if (url != null && String.valueOf(Uri.parse(url).getPath()).toLowerCase().endsWith(".apk")) {
            if (Build.VERSION.SDK_INT < 9) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                owner.context.startActivity(intent);
            } else {
                // queued becomes true only after enqueue returns normally; any earlier failure
                // leads to the view-intent fallback below.
                boolean queued = false;
                try {
                    Context context = owner.context.getApplicationContext();
                        
                    String state = Environment.getExternalStorageState();
                    boolean usable = state.equals(Environment.MEDIA_MOUNTED);
                    // Without mounted external storage nothing is queued, and the fallback intent
                    // is used.
                    if (usable) {
                        String base = Environment.getExternalStorageDirectory().getPath();
                        String path = base + "/UCDownloads";
                        File dir = new File(path);
                        if (!dir.exists()) {
                            dir.mkdir();
                        }
                        // The name is everything after the URL's last slash, so ".../a/b.apk"
                        // gives "b.apk".
                        String name = url.substring(url.lastIndexOf("/") + 1);
                        // Literal plus signs are escaped first, so decoding keeps them rather than
                        // turning them into spaces; for example "my+app%20v2.apk" becomes "my+app
                        // v2.apk".
                        String newName = URLDecoder.decode(name.replace("+", "%2B"));
                        
                        // DownloadManager is reached through reflection so older API levels still load this class
                        try {
                            Object downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE);
                            Class requestClass = Class.forName("android.app.DownloadManager$Request");
                            if (downloadManager != null && requestClass != null) {
                                Constructor constructor = requestClass.getConstructor(Uri.class);
                                Object request = constructor.newInstance(Uri.parse(url));
                                
                                Method setShowRunningNotificationMethod = requestClass.getDeclaredMethod("setShowRunningNotification", boolean.class);
                                setShowRunningNotificationMethod.invoke(request, true);
                                
                                Method setVisibleInDownloadsUiMethod = requestClass.getDeclaredMethod("setVisibleInDownloadsUi", boolean.class);
                                setVisibleInDownloadsUiMethod.invoke(request, true);
                                
                                Method setDestinationInExternalPublicDirMethod = requestClass.getDeclaredMethod("setDestinationInExternalPublicDir", String.class, String.class);	
                                // The request saves into the "/UCDownloads/" public directory
                                // under the decoded name.
                                setDestinationInExternalPublicDirMethod.invoke(request, new StringBuilder().append("/UCDownloads").append("/").toString(), newName);
                                
                                // Only API 11 and above make the notification visibility call.
                                if (Build.VERSION.SDK_INT >= 11) {
                                    Method setNotificationVisibilityMethod = requestClass.getDeclaredMethod("setNotificationVisibility", int.class);
                                    setNotificationVisibilityMethod.invoke(request, 1);
                                }
                                
                                Class downloadManagerClass = Class.forName("android.app.DownloadManager");
                                // enqueue is looked up with the request's runtime class, which is
                                // the Request type it expects.
                                Method enqueueMethod = downloadManagerClass.getDeclaredMethod("enqueue", request.getClass());
                                enqueueMethod.invoke(downloadManager, request);
                                queued = true;
                            }
                        } catch (Throwable t) {
                            // A reflection or DownloadManager failure is reported and leaves
                            // queued false.
                            ErrorReporter.report();
                        }
                    }
                } catch (Exception ex) {
                    ErrorReporter.report();
                }
                if (!queued) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    owner.context.startActivity(intent);
                }
            }

            // This runs whether the file was queued or handed to an intent.
            if (owner.context instanceof Activity) {
                ((Activity) owner.context).finish();
            } else {
                StatsModel.resetCrashFlags();
                System.exit(-1);
            }
        }
    }
}

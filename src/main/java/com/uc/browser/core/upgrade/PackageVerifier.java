/*
 * Checks a downloaded upgrade package on a background thread, then reports the result on the main
 * thread. isValid rejects a null task or context, a missing file, an archive that cannot be parsed
 * or names another package, and a package whose signers differ from the installed app's.
 */
package com.uc.browser.core.upgrade;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.uc.base.util.assistant.BackgroundTaskExecutor;
import com.uc.browser.core.download.DownloadTask;

import java.io.File;
import java.util.Arrays;

/**
 * Checks a downloaded upgrade package before it is offered for install: the file must be a package
 * of this app, signed with the same certificates. The check runs in the background and the result
 * reaches the callback on the main thread.
 */
public final class PackageVerifier {
    private PackageVerifier() {
    }

    public static void verify(final DownloadTask task, final VerifyCallback callback, final Context context) {
        BackgroundTaskExecutor.post(BackgroundTaskExecutor.THREAD_BACKGROUND, new Runnable() {
            @Override
            public void run() {
                // Reading the archive and both packages' signatures happens here, off the main
                // thread.
                final boolean valid = isValid(task, context);
                BackgroundTaskExecutor.post(BackgroundTaskExecutor.THREAD_MAIN, new Runnable() {
                    @Override
                    public void run() {
                        callback.onVerified(valid);
                    }
                });
            }
        });
    }

    static boolean isValid(DownloadTask task, Context context) {
        if (task == null || context == null) {
            return false;
        }
        // The task path is joined to the task name with no separator added, so the stored path
        // must already end in one.
        File file = new File(task.getString("download_taskpath") + task.getString("download_taskname"));
        if (!file.isFile()) {
            return false;
        }
        PackageManager pm = context.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(file.getPath(), PackageManager.GET_SIGNATURES);
        if (archive == null || !context.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            return sameSigners(installed.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    static boolean sameSigners(Signature[] a, Signature[] b) {
        // An installed app with no signatures never matches, even if the archive also has none.
        if (a == null || b == null || a.length == 0) {
            return false;
        }
        // Sorting clones leaves the arrays held by the PackageInfo objects in their original
        // order.
        Signature[] left = a.clone();
        Signature[] right = b.clone();
        // Both sides are sorted by their character form so order does not matter: installed [A, B]
        // and archive [B, A] both become [A, B] and match, while an archive with only [A] fails on
        // length.
        Arrays.sort(left, (x, y) -> x.toCharsString().compareTo(y.toCharsString()));
        Arrays.sort(right, (x, y) -> x.toCharsString().compareTo(y.toCharsString()));
        return Arrays.equals(left, right);
    }
}

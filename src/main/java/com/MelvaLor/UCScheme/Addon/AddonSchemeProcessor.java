/*
 * Serves resources for addon URLs to a listener. The host must end in ".addon"; the part before
 * that suffix is the addon id, and the path after the host, with any query removed, selects the
 * resource. Paths under "assets/" are read from the addon package's assets. Paths under "data/"
 * are read from the addon's share folder on disk. Failures go to reportError. Success passes the
 * bytes to the listener unless cancel() has set the cancelled flag; both sides use the object's
 * lock.
 */
package com.MelvaLor.UCScheme.Addon;

import android.content.Context;
import android.content.pm.PackageManager;

import com.MelvaLor.webkit.UCMobileWebKit;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public final class AddonSchemeProcessor extends SchemeProcessor {
    @Override
    public final void handleUrl(String url) {
        Context context;
        byte[] bytes = null;
        String addonId = null;
        UCMobileWebKit ucMobileWebKit;
        if (url != null) {
            // the host starts right after the 11-character scheme prefix
            int hostEnd = url.indexOf("/", 11);
            // No slash after the host means there is no resource path, so the URL is rejected.
            if (hostEnd == -1) {
                reportError("UCAddonSchemeProcessor url invalid , url = " + url);
                return;
            }
            String host = url.substring(11, hostEnd);
            if (host == null) {
                reportError("UCAddonSchemeProcessor host can't not be null");
            } else if (!host.endsWith(".addon")) {
                reportError("UCAddonSchemeProcessor host invalid , host = " + host);
            } else {
                // Example: after the prefix, "foo.addon/assets/img.png?x=1" gives host
                // "foo.addon", addonId "foo" and addonAction "assets/img.png".
                addonId = host.substring(0, host.length() - ".addon".length());
                // The first '?' anywhere in the URL ends the path; without one, the path runs to
                // the end.
                int query = url.indexOf('?');
                String addonAction = null;
                if (-1 == query) {
                    addonAction = url.substring(hostEnd + 1);
                } else {
                    addonAction = url.substring(hostEnd + 1, query);
                }
                ucMobileWebKit = UCMobileWebKit.getInstance();
                context = ucMobileWebKit.context;
                // An empty id or path, or a null context, skips loading. Bytes then stay null and
                // the error branch below reports it.
                if (!(addonId == null || "".equals(addonId) || addonAction == null || "".equals(addonAction) || context == null)) {
                    if (addonAction.startsWith("assets/")) {
                        bytes = loadAddonResource(context, addonId, addonAction);
                    } else if (addonAction.startsWith("data/")) {
                        bytes = loadDataResource(context, addonId, addonAction);
                    }
                }
                new StringBuilder("url = ").append(url).append(", addonId = ").append(addonId).append(", path = ").append(addonAction).append(", data = ").append(bytes);
                if (bytes == null) {
                    reportError("resource load faied. found not found or read error");
                    return;
                }
                int length = bytes.length;
                // Checking listener and cancelled under the same lock as cancel() means a cancel
                // that finishes first stops delivery.
                synchronized (this) {
                    if (!(this.listener == null || this.cancelled)) {
                        this.listener.onResourceLoaded(bytes, length);
                    }
                }
            }
        }
    }

    @Override
    public final void cancel() {
        synchronized (this) {
            this.cancelled = true;
        }
    }

    private static byte[] loadAddonResource(Context context, String addonId, String path) {
        // reject paths that would leave the addon share folder
        if (path.contains("..")) {
            return null;
        }
        String resPath = path.substring("assets/".length());
        if ("com.MelvaLor".equals(addonId)) {
            return readAsset(context, "UCMobile/addon/share/" + resPath);
        }
        byte[] ret = null;
        try {
            ret = readAsset(context.createPackageContext(addonId, 3), "addon/share/" + resPath);
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return ret;
    }

    private static byte[] loadDataResource(Context context, String addonId, String filePath) {
        // reject paths that would leave the addon share folder
        if (filePath.contains("..") || addonId.contains("..")) {
            return null;
        }
        byte[] result;
        // Example: addonId "foo" and filePath "data/x.json" give
        // "data/data/foo/addon/share/x.json". The own id uses this app's package name instead.
        String filepath = "data/data/" + ("com.MelvaLor".equals(addonId) ? context.getPackageName() : addonId) + File.separator + "addon/share/" + filePath.substring("data/".length());
        InputStream fis = null;
        byte[] ret = null;
        try {
            fis = new FileInputStream(filepath);
            // The array is sized from available() and filled by a single read call; any exception
            // yields null.
            ret = new byte[fis.available()];
            fis.read(ret);
            result = ret;
            closeQuietly(fis);
        } catch (FileNotFoundException e) {
            result = null;
            closeQuietly(fis);
        } catch (IOException e2) {
            result = null;
            closeQuietly(fis);
        } catch (Exception e3) {
            result = null;
            closeQuietly(fis);
        } catch (Throwable th) {
            closeQuietly(fis);
            throw th;
        }
        return result;
    }

    /**
     * Reads an asset from the given context's AssetManager the same way: a buffer sized by
     * available(), one read, and null on any exception. The stream is closed on every path.
     */
    private static byte[] readAsset(Context context, String path) {
        byte[] result;
        InputStream is = null;
        byte[] ret = null;
        try {
            is = context.getAssets().open(path);
            ret = new byte[is.available()];
            is.read(ret);
            result = ret;
            closeQuietly(is);
        } catch (FileNotFoundException e) {
            result = null;
            closeQuietly(is);
        } catch (IOException e2) {
            result = null;
            closeQuietly(is);
        } catch (Exception e3) {
            result = null;
            closeQuietly(is);
        } catch (Throwable th) {
            closeQuietly(is);
            throw th;
        }
        return result;
    }

    /**
     * Accepts null and swallows close errors, so the loaders' catch blocks can call it without
     * adding a new failure.
     */
    private static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException e) {
        }
    }
}

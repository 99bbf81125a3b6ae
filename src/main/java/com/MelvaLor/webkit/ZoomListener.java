/*
 * Moves engine events onto the main looper and hands each one to the web view's WebViewClient,
 * WebChromeClient or download listener. handleMessage switches on the message code and reads
 * arguments from msg.obj or the message bundle. It skips a code when the client or bundle it needs
 * is absent. sendMessageSync lets a caller on another thread block until its message has been
 * handled, while onStatisticInformation posts without waiting and the remaining on* methods call
 * the client on the calling thread. The clients are volatile fields read once into locals, so they
 * can be swapped from any thread.
 */
package com.MelvaLor.webkit;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.MelvaLor.Public.Interface.IDownloadListener;
import com.MelvaLor.Public.Interface.WebChromeClient;
import com.MelvaLor.Public.Interface.WebViewClient;

import java.util.HashMap;
import java.util.Vector;

/**
 * Carries the engine's events from its own thread to the web view's clients on the main thread.
 * Each event is a Message whose what code and bundle keys BrowserFrameEx sets; the codes that a
 * client method answers are handed to it here, the others are dropped.
 */
public class ZoomListener extends Handler {
    static final boolean DEBUG = false;

    final WebViewEx webView;
    volatile WebViewClient webViewClient;
    volatile WebChromeClient webChromeClient;
    volatile IDownloadListener downloadListener;

    ZoomListener(WebViewEx webView) {
        super(Looper.getMainLooper());
        this.webView = webView;
    }

    /** Handles the message and returns when it has been handled, on whichever thread calls. */
    final void sendMessageSync(Message message) {
        // On the main thread the message is handled at once, since posting and then waiting there
        // would never finish: the waiting thread is the one that must run the post.
        if (Looper.myLooper() == getLooper()) {
            handleMessage(message);
            return;
        }
        // The posted task handles a copy made with Message.obtain rather than the caller's own
        // message.
        final Message copy = Message.obtain(message);
        final Object lock = new Object();
        final boolean[] done = new boolean[1];
        post(new Runnable() {
            @Override
            public void run() {
                // The finally block marks the work done even when a client throws, so the waiting
                // thread is always woken.
                try {
                    handleMessage(copy);
                } finally {
                    synchronized (lock) {
                        done[0] = true;
                        lock.notifyAll();
                    }
                }
            }
        });
        synchronized (lock) {
            // The loop rechecks the flag, so a wakeup before the task has run sends the thread
            // back to wait.
            while (!done[0]) {
                try {
                    lock.wait();
                } catch (InterruptedException e) {
                    // An interrupt restores the thread's flag and returns at once, possibly before
                    // the message has been handled.
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
    }

    final void sendMessageAndWait(Message message) {
        sendMessageSync(message);
    }

    @Override
    public void handleMessage(Message msg) {
        // Each client is read once, so a concurrent change cannot make it null between the check
        // and the call.
        WebChromeClient chrome = webChromeClient;
        WebViewClient client = webViewClient;
        // peekData gives null rather than an empty bundle when the sender set none, which is why
        // the bundle-based cases test data.
        Bundle data = msg.peekData();
        switch (msg.what) {
            case 118:
                // A missing string key arrives as null and a missing contentLength as 0.
                if (downloadListener != null && data != null) {
                    downloadListener.onDownloadStart(data.getString("url"), data.getString("userAgent"),
                            data.getString("contentDisposition"), data.getString("mimetype"), data.getLong("contentLength"));
                }
                break;
            case 303:
                if (chrome != null) {
                    // Codes carrying msg.obj expect the exact type cast here: a String for 303,
                    // 332 and 552, and a HashMap for 314, 232, 550 and 551.
                    chrome.onReceivedMIMEType(webView, (String) msg.obj);
                }
                break;
            case 305:
                if (chrome != null && data != null) {
                    chrome.onPostUploadProgress(webView, data.getInt("fileIndex"), data.getInt("fileAmount"),
                            data.getLong("uploadSize"), data.getLong("fileSize"));
                }
                break;
            case 311:
                if (chrome != null && data != null) {
                    chrome.onSavePageResult(data.getBoolean("isSavePageSuc"), data.getInt("functionType"));
                }
                break;
            case 312:
                if (chrome != null && data != null) {
                    chrome.onFormSavePrompt(data.getInt("promptType"));
                }
                break;
            case 313:
                if (chrome != null && data != null) {
                    chrome.onFaviconChanged(webView, data.getString("host"), data.getString("iconPath"));
                }
                break;
            case 314:
                if (chrome != null) {
                    chrome.onAllIconsReceived((HashMap) msg.obj);
                }
                break;
            case 315:
                if (chrome != null && data != null) {
                    chrome.hasSavedPictureCountOfPictureMode(data.getString("pathName"), data.getInt("count"));
                }
                break;
            case 231:
                if (chrome != null) {
                    // obj holds two Vectors, at index 0 and 1, passed on in that order.
                    Vector pair = (Vector) msg.obj;
                    chrome.onWebAppIconObtained(webView, (Vector) pair.get(0), (Vector) pair.get(1));
                }
                break;
            case 232:
                if (chrome != null) {
                    chrome.onPageUIControlParamsChanged((HashMap) msg.obj);
                }
                break;
            case 331:
                if (chrome != null && data != null) {
                    chrome.sendWebContent(data.getString("htmlSource"), data.getString("webContent"));
                }
                break;
            case 332:
                if (chrome != null) {
                    chrome.sendSomeStuff((String) msg.obj);
                }
                break;
            case 350:
                if (chrome != null && data != null) {
                    chrome.onReceivedPageResponse(data.getDouble("starttime"));
                }
                break;
            case 506:
                if (chrome != null && data != null) {
                    chrome.handleUCFMessage(data.getString("ucfType"), data.getString("ucfValue"));
                }
                break;
            case 508:
                if (chrome != null && data != null) {
                    chrome.showToastMessage(data.getString("message"));
                }
                break;
            case 509:
                if (chrome != null && data != null) {
                    chrome.startLayoutTests(data.getString("url"));
                }
                break;
            case 550:
                if (chrome != null) {
                    chrome.onDispatchWillSendRequest((HashMap) msg.obj);
                }
                break;
            case 551:
                if (chrome != null) {
                    chrome.onDispatchDidReceiveResponse((HashMap) msg.obj);
                }
                break;
            case 552:
                if (chrome != null) {
                    chrome.notifyLoadInfo((String) msg.obj);
                }
                break;
            // Any other code is dropped without effect.
            default:
                break;
        }
    }

    /** Called on the engine's thread as the main document's loading ends. */
    void onStatisticInformation(final int state, final int phase, final int errorCode, final double mainDocLoadTime, final int statusCode, String webAppInfo) {
        // Posted without waiting, so the engine thread goes on while the client is called later on
        // the main thread.
        post(new Runnable() {
            @Override
            public void run() {
                WebChromeClient chrome = webChromeClient;
                if (chrome != null) {
                    chrome.onLoadStatisticInformation(state, phase, errorCode, mainDocLoadTime, statusCode);
                }
            }
        });
    }

    /** A popup window of the page was blocked. */
    void onBlockWindows(int type, WebChromeClient.BlockWindowMsg msg) {
        // Unlike the codes above, this runs the client on whichever thread calls it, with no post.
        WebChromeClient chrome = webChromeClient;
        if (chrome != null) {
            chrome.onWebViewEvent(webView, type, msg);
        }
    }

    /**
     * The loading status becomes the event type of onWebViewEvent, with the info map as its data.
     */
    void onLoadingStatus(int status, HashMap info) {
        WebChromeClient chrome = webChromeClient;
        if (chrome != null) {
            chrome.onWebViewEvent(webView, status, info);
        }
    }

    /**
     * Called directly on the caller's thread, like onBlockWindows.
     */
    void onScaleChanged(float oldScale, float newScale) {
        WebViewClient client = webViewClient;
        if (client != null) {
            client.onScaleChanged(webView, oldScale, newScale);
        }
    }
}

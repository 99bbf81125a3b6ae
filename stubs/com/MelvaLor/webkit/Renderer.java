// Stand-in for the renderer's loading (the engine's network and document side, not rebuilt here):
// an android.webkit.WebView that fetches http, https and file pages and the engine's internal pages
// (ext:lp:NAME, from the plain file lp/NAME.html beside this class) itself, keeps their
// back/forward list, and tells its clients as a renderer does: page started as the request starts, progress as
// the response arrives, the page's <title>, the visited history, page finished, the main frame's loading states;
// a load that fails (or an error status with nothing to show) is reported as an error. Content that is no page
// goes to the engine frame's download callback. Cookies go to and come from the engine's CookieManager; the user agent is the
// one the engine's settings give for the url (the UA switcher's choice of its site); with image quality 0
// the page's images are not loaded; with ad blocking on, another host's frames are left out as ads.
// A page's <video autoplay> goes to the engine's chrome client to be played. Enter submits the page's
// form (its file field asks the chrome client's file chooser first); a form that sends files is
// offered to the engine's client to take over before it is posted.
package com.MelvaLor.webkit;

import static android.webkit.WebViewClient.ERROR_CONNECT;
import static android.webkit.WebViewClient.ERROR_FILE_NOT_FOUND;
import static android.webkit.WebViewClient.ERROR_HOST_LOOKUP;
import static android.webkit.WebViewClient.ERROR_IO;
import static android.webkit.WebViewClient.ERROR_TIMEOUT;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.MimeTypeMap;
import android.webkit.WebHistoryItem;

import com.uc.browser.business.adfilter.AdFilterHitEvent;
import com.uc.framework.NotificationIds;
import com.uc.framework.notification.NotificationCenter;
import com.uc.framework.notification.NotificationEvent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Renderer extends android.webkit.WebView {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Pattern TITLE = Pattern.compile("<title[^>]*>(.*?)</title>", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
    private static final Pattern CHARSET = Pattern.compile("charset=\"?([\\w-]+)", Pattern.CASE_INSENSITIVE);
    private static final Pattern VIDEO = Pattern.compile("<video\\b([^>]*)>(.*?)</video>", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
    private static final Pattern FORM = Pattern.compile("<form\\b([^>]*)>(.*?)</form>", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
    private static final Pattern FRAME = Pattern.compile("<iframe\\b([^>]*)>(?:.*?</iframe>)?", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
    private static final Pattern INPUT = Pattern.compile("<(?:input|source)\\b([^>]*)>", Pattern.CASE_INSENSITIVE);
    /** The engine's internal pages, each served from the plain file lp/NAME.html beside this class. */
    private static final String INTERNAL = "ext:lp:";

    private final WebView owner;
    private android.webkit.WebViewClient client = new android.webkit.WebViewClient();
    private android.webkit.WebChromeClient chrome = new android.webkit.WebChromeClient();
    private final ArrayList<Item> items = new ArrayList<Item>();
    private int index = -1;
    private int progress = 100;
    /** The url a load was asked for, shown as the view's url until the load ends. */
    private String pending;
    /** Counts the loads; a fetch whose load was stopped or followed by another reports nothing. */
    private int generation;
    /** The shown page's first form (its tag and content), or null. */
    private Matcher form;

    Renderer(Context context, WebView owner) {
        super(context);
        this.owner = owner;
    }

    /** One entry of the back/forward list. */
    private static final class Item extends WebHistoryItem {
        final String originalUrl;
        String url;
        String title;

        Item(String originalUrl) {
            this.originalUrl = originalUrl;
            this.url = originalUrl;
        }

        @Override
        public int getId() {
            return System.identityHashCode(this);
        }

        @Override
        public String getUrl() {
            return url;
        }

        @Override
        public String getOriginalUrl() {
            return originalUrl;
        }

        @Override
        public String getTitle() {
            return title;
        }

        @Override
        public Bitmap getFavicon() {
            return null;
        }

        @Override
        protected Item clone() {
            Item copy = new Item(originalUrl);
            copy.url = url;
            copy.title = title;
            return copy;
        }
    }

    private static final class History extends WebBackForwardList {
        private final List<Item> items;
        private final int index;

        History(List<Item> items, int index) {
            this.items = items;
            this.index = index;
        }

        @Override
        public WebHistoryItem getCurrentItem() {
            return index >= 0 ? items.get(index) : null;
        }

        @Override
        public int getCurrentIndex() {
            return index;
        }

        @Override
        public WebHistoryItem getItemAtIndex(int i) {
            return i >= 0 && i < items.size() ? items.get(i) : null;
        }

        @Override
        public int getSize() {
            return items.size();
        }

        @Override
        protected History clone() {
            return this;
        }
    }

    /** What a fetch brought back. */
    private static final class Response {
        String url;
        String mimeType;
        String charset = "UTF-8";
        String disposition;
        long length = -1;
        /** The page's text, decoded once by its charset. */
        String html;
        String title;
        /** The address of the page's <video autoplay>, or null. */
        String video;
        Matcher form;
        IOException error;
        /** The HTTP status, 0 where there is none (a file, a failure). */
        int status;
        /** The answer's Set-Cookie values, kept in the engine's store once its page has started. */
        final ArrayList<String> cookies = new ArrayList<String>();
    }

    @Override
    public void setWebViewClient(android.webkit.WebViewClient client) {
        super.setWebViewClient(client);
        this.client = client != null ? client : new android.webkit.WebViewClient();
    }

    @Override
    public void setWebChromeClient(android.webkit.WebChromeClient chrome) {
        super.setWebChromeClient(chrome);
        this.chrome = chrome != null ? chrome : new android.webkit.WebChromeClient();
    }

    private static boolean fetched(String url) {
        return url != null && (url.regionMatches(true, 0, "http://", 0, 7) || url.regionMatches(true, 0, "https://", 0, 8)
                || url.regionMatches(true, 0, "file:", 0, 5) || url.startsWith(INTERNAL));
    }

    @Override
    public void loadUrl(String url) {
        loadUrl(url, Collections.<String, String>emptyMap());
    }

    @Override
    public void loadUrl(String url, Map<String, String> headers) {
        if (fetched(url)) {
            start(url, headers, null, -1, false);
        } else {
            super.loadUrl(url, headers);
        }
    }

    @Override
    public void postUrl(String url, byte[] postData) {
        if (fetched(url)) {
            start(url, Collections.<String, String>emptyMap(), postData, -1, false);
        } else {
            super.postUrl(url, postData);
        }
    }

    @Override
    public void reload() {
        if (index >= 0) {
            start(items.get(index).url, Collections.<String, String>emptyMap(), null, index, true);
        }
    }

    @Override
    public void stopLoading() {
        generation++;
        progress = 100;
        pending = null;
        super.stopLoading();
    }

    /** A destroyed view loads no more: the fetch under way reports nothing. */
    @Override
    public void destroy() {
        stopLoading();
        super.destroy();
    }

    @Override
    public boolean canGoBack() {
        return canGoBackOrForward(-1);
    }

    @Override
    public boolean canGoForward() {
        return canGoBackOrForward(1);
    }

    @Override
    public boolean canGoBackOrForward(int steps) {
        return index + steps >= 0 && index + steps < items.size();
    }

    @Override
    public void goBack() {
        goBackOrForward(-1);
    }

    @Override
    public void goForward() {
        goBackOrForward(1);
    }

    @Override
    public void goBackOrForward(int steps) {
        if (steps != 0 && canGoBackOrForward(steps)) {
            index += steps;
            start(items.get(index).url, Collections.<String, String>emptyMap(), null, index, false);
        }
    }

    @Override
    public void clearHistory() {
        if (index >= 0) {
            Item current = items.get(index);
            items.clear();
            items.add(current);
            index = 0;
        }
    }

    @Override
    public WebBackForwardList copyBackForwardList() {
        ArrayList<Item> copy = new ArrayList<Item>();
        for (Item item : items) {
            copy.add(item.clone());
        }
        return new History(copy, index);
    }

    @Override
    public String getUrl() {
        return pending != null ? pending : index >= 0 ? items.get(index).url : super.getUrl();
    }

    @Override
    public String getOriginalUrl() {
        return index >= 0 ? items.get(index).originalUrl : super.getOriginalUrl();
    }

    @Override
    public String getTitle() {
        return index >= 0 ? items.get(index).title : super.getTitle();
    }

    @Override
    public int getProgress() {
        return progress;
    }

    /** Fetches url on a thread of its own; target is the list entry it shows, -1 for a new one. */
    private void start(final String url, final Map<String, String> headers, final byte[] postData, final int target,
            final boolean isReload) {
        final int load = ++generation;
        final String userAgent = userAgent(url);
        // image quality 0 (the settings' "No images") loads pages without their images
        getSettings().setLoadsImagesAutomatically(!"0".equals(UCBrowserSettings.getInstance().getStringValue("ImageQuality")));
        progress = 0;
        pending = url;
        // The page starts as its request does; its progress follows the response.
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (load == generation) {
                    client.onPageStarted(Renderer.this, url, null);
                    chrome.onProgressChanged(Renderer.this, 0);
                }
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Response response = fetch(load, url, headers, postData, userAgent);
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (load == generation) {
                            show(url, response, target, isReload, userAgent);
                        }
                    }
                });
            }
        }, "Renderer").start();
    }

    private String userAgent(String url) {
        String chosen = UCBrowserSettings.getInstance().getUserAgent(url, getUrl());
        return chosen != null && chosen.length() > 0 ? chosen : getSettings().getUserAgentString();
    }

    /** Reports a load's progress on the main thread, unless the load was stopped or followed by another. */
    private void report(final int load, final int value) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (load == generation) {
                    progress = value;
                    chrome.onProgressChanged(Renderer.this, value);
                }
            }
        });
    }

    private Response fetch(int load, String url, Map<String, String> headers, byte[] postData, String userAgent) {
        Response response = new Response();
        response.url = url;
        URLConnection connection = null;
        try {
            URL address = url.startsWith(INTERNAL)
                    ? Renderer.class.getResource("lp/" + url.substring(INTERNAL.length()) + ".html") : new URL(url);
            if (address == null) {
                throw new FileNotFoundException(url);
            }
            connection = address.openConnection();
            if (connection instanceof HttpURLConnection) {
                HttpURLConnection http = (HttpURLConnection) connection;
                if (userAgent != null) {
                    http.setRequestProperty("User-Agent", userAgent);
                }
                String cookie = CookieManager.getInstance().getCookie(url);
                if (cookie != null) {
                    http.setRequestProperty("Cookie", cookie);
                }
                if (headers != null) {
                    for (Map.Entry<String, String> header : headers.entrySet()) {
                        http.setRequestProperty(header.getKey(), header.getValue());
                    }
                }
                if (postData != null) {
                    http.setRequestMethod("POST");
                    http.setDoOutput(true);
                    OutputStream out = http.getOutputStream();
                    out.write(postData);
                    out.close();
                }
                response.status = http.getResponseCode();
                response.url = http.getURL().toString();
                for (int i = 1; http.getHeaderFieldKey(i) != null; i++) {
                    if ("Set-Cookie".equalsIgnoreCase(http.getHeaderFieldKey(i))) {
                        response.cookies.add(http.getHeaderField(i));
                    }
                }
                response.disposition = http.getHeaderField("Content-Disposition");
            }
            String type = connection.getContentType();
            // An error status is a page, whatever the address's extension.
            if ((type == null || type.startsWith("content/unknown")) && response.status < 400) {
                type = URLConnection.guessContentTypeFromName(url);
            }
            if (type == null && response.status < 400) {
                type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url));
            }
            response.mimeType = type == null ? "text/html" : type.split(";")[0].trim();
            Matcher charset = CHARSET.matcher(type == null ? "" : type);
            if (charset.find()) {
                response.charset = charset.group(1);
            }
            response.length = connection.getContentLengthLong();
            if (!isPage(response)) {
                return response;
            }
            report(load, 10);
            InputStream in = response.status >= 400 ? ((HttpURLConnection) connection).getErrorStream() : connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if (in != null) {
                copy(in, body);
            }
            // An error status with nothing to show fails as an unreachable page does.
            if (response.status >= 400 && body.size() == 0) {
                throw new IOException(response.status + " " + ((HttpURLConnection) connection).getResponseMessage());
            }
            report(load, 60);
            String html = new String(body.toByteArray(), response.charset);
            response.html = html;
            Matcher title = TITLE.matcher(html);
            if (title.find()) {
                response.title = Html.fromHtml(title.group(1)).toString().trim();
            }
            Matcher video = VIDEO.matcher(html);
            if (video.find() && attribute(video.group(1), "autoplay") != null) {
                Matcher source = INPUT.matcher(video.group(2));
                String src = attribute(video.group(1), "src");
                src = src == null && source.find() ? attribute(source.group(1), "src") : src;
                response.video = src == null ? null : URI.create(response.url).resolve(src).toString();
            }
            Matcher form = FORM.matcher(html);
            response.form = form.find() ? form : null;
        } catch (IOException e) {
            response.error = e;
        } finally {
            if (connection instanceof HttpURLConnection) {
                ((HttpURLConnection) connection).disconnect();
            }
        }
        return response;
    }

    private static void copy(InputStream in, ByteArrayOutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
    }

    private static void keepCookies(Response response) {
        for (String cookie : response.cookies) {
            CookieManager.getInstance().setCookie(response.url, cookie);
        }
    }

    /** Text, markup, images and error statuses are shown; an attachment or other content is downloaded. */
    private static boolean isPage(Response response) {
        String type = response.mimeType;
        return response.status >= 400 || (response.disposition == null || !response.disposition.toLowerCase().contains("attachment"))
                && (type.startsWith("text/") || type.startsWith("image/") || type.contains("html") || type.contains("xml"));
    }

    private void show(String requested, Response response, int target, boolean isReload, String userAgent) {
        pending = null;
        progress = 100;
        if (response.error == null && !isPage(response)) {
            keepCookies(response);
            BrowserFrameEx frame = owner.frame;
            if (frame != null) {
                frame.download(response.url, userAgent, response.disposition, response.mimeType, response.length);
            }
            // The load that started ends, and the shown page stays.
            chrome.onProgressChanged(this, progress);
            client.onPageFinished(this, index >= 0 ? items.get(index).url : requested);
            return;
        }
        if (target < 0) {
            while (items.size() > index + 1) {
                items.remove(items.size() - 1);
            }
            items.add(new Item(requested));
            index = items.size() - 1;
        }
        Item item = items.get(index);
        item.url = response.url;
        // A page without a <title> is called by its url, as an engine's view gives it.
        item.title = response.title != null ? response.title : response.url;
        // After the start, as the browser reads a site's cookies when its page starts and again when it ends.
        keepCookies(response);
        if (response.error != null) {
            // A failed load is reported, and its entry shows what failed; it has no title for the browser's history.
            String description = response.status >= 400 ? response.error.getMessage()
                    : response.error.getClass().getSimpleName() + ": " + response.error.getMessage();
            client.onReceivedError(this, errorCode(response), description, response.url);
            super.loadDataWithBaseURL(null, "<h3>" + TextUtils.htmlEncode(response.url) + "</h3><p>"
                    + TextUtils.htmlEncode(description) + "</p>", "text/html", "UTF-8", response.url);
            client.doUpdateVisitedHistory(this, response.url, isReload);
            chrome.onProgressChanged(this, progress);
            client.onPageFinished(this, response.url);
            return;
        }
        if (response.html != null) {
            if (UCBrowserSettings.getInstance().getBoolValue("EnableAdBlock")) {
                response.html = blockAds(response.url, response.html);
            }
            super.loadDataWithBaseURL(response.url, response.html, response.mimeType, response.charset, response.url);
        }
        chrome.onReceivedTitle(this, item.title);
        client.doUpdateVisitedHistory(this, response.url, isReload);
        loadingState(2);
        chrome.onProgressChanged(this, progress);
        client.onPageFinished(this, response.url);
        form = response.form;
        com.MelvaLor.Public.Interface.WebChromeClient engineChrome = ((WebViewEx) owner).zoomListener.webChromeClient;
        if (response.video != null && engineChrome != null) {
            engineChrome.playPotentialFlashVideo((WebViewEx) owner, response.video, null, 0);
        }
        loadingState(3);
    }

    /** The platform's code for a failed load, or the HTTP status of an error answer with nothing to show. */
    private static int errorCode(Response response) {
        IOException error = response.error;
        return response.status >= 400 ? response.status
                : error instanceof UnknownHostException ? ERROR_HOST_LOOKUP
                : error instanceof ConnectException ? ERROR_CONNECT
                : error instanceof SocketTimeoutException ? ERROR_TIMEOUT
                : error instanceof FileNotFoundException ? ERROR_FILE_NOT_FOUND : ERROR_IO;
    }

    /**
     * The engine's ad filter, on while the engine's setting EnableAdBlock is: this stand-in has no ad
     * rule list and treats a frame (<iframe>) from another host than the page's as an ad. Such frames
     * are left out, and their count is reported for the page as the engine does (NEvent51_AdvFilterAdHit),
     * the source being the ads' hosts.
     */
    private static String blockAds(String url, String html) {
        String host = Uri.parse(url).getHost();
        StringBuffer kept = new StringBuffer();
        ArrayList<String> sources = new ArrayList<String>();
        AdFilterHitEvent hit = new AdFilterHitEvent();
        Matcher frame = FRAME.matcher(html);
        while (frame.find()) {
            String src = attribute(frame.group(1), "src");
            String from = src == null ? null : URI.create(url).resolve(src).getHost();
            if (from != null && !from.equalsIgnoreCase(host)) {
                hit.count++;
                if (!sources.contains(from)) {
                    sources.add(from);
                }
                frame.appendReplacement(kept, "");
            }
        }
        if (hit.count > 0) {
            hit.url = url;
            hit.source = TextUtils.join(",", sources);
            NotificationCenter.getInstance().post(new NotificationEvent(NotificationIds.NEvent51_AdvFilterAdHit, hit));
        }
        return frame.appendTail(kept).toString();
    }

    /** The value of a tag's attribute (empty for one without a value), or null where it has none. */
    private static String attribute(String tag, String name) {
        Matcher value = Pattern.compile("\\b" + name + "\\b(?:\\s*=\\s*(?:[\"']([^\"']*)[\"']|([^\\s\"'>]+)))?",
                Pattern.CASE_INSENSITIVE).matcher(tag);
        return !value.find() ? null : value.group(1) != null ? value.group(1) : value.group(2) != null ? value.group(2) : "";
    }

    /** Enter submits the page's form; a file field of the form asks the chrome client's file chooser first. */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() != KeyEvent.KEYCODE_ENTER || event.getAction() != KeyEvent.ACTION_UP || form == null) {
            return super.dispatchKeyEvent(event);
        }
        final Matcher submitted = form;
        final String page = getUrl();
        Matcher field = Pattern.compile("(?is)<input\\b[^>]*\\btype\\s*=\\s*[\"']?file\\b[^>]*>").matcher(form.group(2));
        if (!field.find()) {
            submit(page, submitted, new Uri[0]);
            return true;
        }
        // The kind of file that the field asks for: its accept, such as "image/*".
        String accept = attribute(field.group(), "accept");
        final String[] acceptTypes = accept == null ? new String[0] : accept.trim().split("\\s*,\\s*");
        chrome.onShowFileChooser(this, new ValueCallback<Uri[]>() {
            @Override
            public void onReceiveValue(Uri[] files) {
                if (files != null) {
                    submit(page, submitted, files);
                }
            }
        }, new android.webkit.WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return acceptTypes; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public android.content.Intent createIntent() { return null; }
        });
        return true;
    }

    /**
     * Posts the form as multipart/form-data: its parts are bytes, or a chosen file where filePaths
     * names one. The engine's client may take the upload over; otherwise it is sent as a page load.
     */
    private void submit(String page, Matcher submitted, Uri[] files) {
        String action = attribute(submitted.group(1), "action");
        action = URI.create(page).resolve(action == null || action.length() == 0 ? page : action).toString();
        String boundary = "----Renderer" + System.currentTimeMillis();
        ArrayList<byte[]> bodies = new ArrayList<byte[]>();
        ArrayList<String> filePaths = new ArrayList<String>();
        StringBuilder part = new StringBuilder();
        int file = 0;
        for (Matcher input = INPUT.matcher(submitted.group(2)); input.find(); ) {
            String name = attribute(input.group(1), "name");
            boolean isFile = "file".equalsIgnoreCase(attribute(input.group(1), "type"));
            if (name == null || isFile && file >= files.length) {
                continue;
            }
            part.append("--").append(boundary).append("\r\nContent-Disposition: form-data; name=\"").append(name).append('"');
            if (isFile) {
                String path = files[file++].toString();
                part.append("; filename=\"").append(Uri.parse(path).getLastPathSegment())
                        .append("\"\r\nContent-Type: application/octet-stream\r\n\r\n");
                bodies.add(part.toString().getBytes());
                filePaths.add("");
                bodies.add(new byte[0]);
                filePaths.add(path);
                part = new StringBuilder("\r\n");
            } else {
                String value = attribute(input.group(1), "value");
                part.append("\r\n\r\n").append(value == null ? "" : value).append("\r\n");
            }
        }
        bodies.add(part.append("--").append(boundary).append("--\r\n").toString().getBytes());
        filePaths.add("");
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("User-Agent", userAgent(action));
        headers.put("Referer", page);
        headers.put("Content-Type", "multipart/form-data; boundary=" + boundary);
        com.MelvaLor.Public.Interface.WebViewClient engineClient = ((WebViewEx) owner).zoomListener.webViewClient;
        if (engineClient != null && engineClient.shouldInterceptUpload((WebViewEx) owner, action, page, headers,
                bodies.toArray(new byte[0][]), filePaths.toArray(new String[0]))) {
            return;
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try {
            for (int i = 0; i < bodies.size(); i++) {
                body.write(bodies.get(i));
                if (filePaths.get(i).length() > 0) {
                    Uri chosen = Uri.parse(filePaths.get(i));
                    copy(getContext().getContentResolver().openInputStream(
                            chosen.getScheme() != null ? chosen : Uri.fromFile(new File(chosen.getPath()))), body);
                }
            }
        } catch (IOException e) {
            return;
        }
        start(action, headers, body.toByteArray(), -1, false);
    }

    /** The main frame's loading state, through the engine frame's callback: 2 document ready, 3 load ended. */
    private void loadingState(int state) {
        BrowserFrameEx frame = owner.frame;
        if (frame != null) {
            frame.sendStatisticInformation(state, 0, 0, 0, 0, null);
        }
    }
}

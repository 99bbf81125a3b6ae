package com.MelvaLor.model;

import com.uc.base.util.assistant.BackgroundTaskExecutor;
import com.uc.browser.CloudConfig;
import com.uc.uidl.bridge.MessagePackerController;
import com.uc.uidl.bridge.Pack;
import com.uc.uidl.gen.Suggestion;

import org.json.JSONArray;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Asks the search engine's suggestion service for completions of what the user types. The answer
 * goes to the controllers as message 1514 (arg1 196610) carrying a Pack of a
 * Suggestion.SuggestionNotifyData; status -1 marks a failed query. The service's address is the cloud
 * parameter "suggestion_server_url", asked with ?q=<typed text> and answering ["<text>",["<word>",...]];
 * none is built in, so without it every query fails.
 */
public final class SuggestionModel {
    private static final SuggestionModel sInstance = new SuggestionModel();
    private volatile String latestWord;

    private SuggestionModel() {
    }

    public static SuggestionModel getInstance() {
        return sInstance;
    }

    /** Answers still on their way are dropped: they belong to input that is gone. */
    public void clearPending() {
        latestWord = null;
    }

    public void querySuggestionByWord(final String word, final String category) {
        latestWord = word;
        if (word == null || word.trim().length() == 0) {
            return;
        }
        BackgroundTaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Suggestion.SuggestionNotifyData data = new Suggestion.SuggestionNotifyData();
                data.category = category;
                try {
                    // With no address set the URL has no protocol: the query fails as an unreachable one does.
                    JSONArray answer = new JSONArray(fetch(CloudConfig.getValue("suggestion_server_url") + "?q="
                            + URLEncoder.encode(word.trim(), "UTF-8")));
                    JSONArray words = answer.getJSONArray(1);
                    for (int i = 0; i < words.length(); i++) {
                        Suggestion.SuggestionInfo info = new Suggestion.SuggestionInfo();
                        info.word = words.getString(i);
                        data.suggestions.add(info);
                    }
                    data.status = 0;
                } catch (Exception e) {
                    data.status = -1;
                }
                // An answer to older input is dropped: the box shows the latest word's only.
                if (word.equals(latestWord)) {
                    MessagePackerController.getInstance().sendMessage(1514, 196610, 0, new Pack(data));
                }
            }
        });
    }

    private static String fetch(String url) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(5000);
        conn.setReadTimeout(5000);
        try {
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            in.close();
            return out.toString("UTF-8");
        } finally {
            conn.disconnect();
        }
    }
}

package com.uc.uidl.gen;

import java.util.ArrayList;
import java.util.List;

/**
 * The search suggestions that come over the UI bridge.
 */
public final class Suggestion {
    private Suggestion() {
    }

    /** One suggested word and the address it opens, if any. */
    public static final class SuggestionInfo {
        public String word;
        public String url;
    }

    /**
     * A reply for one search engine category ("web" for the address bar); status -1 marks a
     * failed reply.
     */
    public static final class SuggestionNotifyData {
        public int status;
        public String category;
        public List<SuggestionInfo> suggestions = new ArrayList<SuggestionInfo>();
    }
}

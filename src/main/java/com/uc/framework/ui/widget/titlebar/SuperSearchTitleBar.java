/*
 * Drives the super search input window: it builds the category and engine list, pushes the input
 * view when summoned, and merges local keyword matches, fuzzy URL matches and remote suggestions
 * into the view's list as the user types. Typing calls setKeyword, which shows local suggestions
 * at once and schedules SuggestionRunnable on a private handler; the asynchronous reply arrives as
 * message 1553 and is merged by mergeSuggestions. Picking a suggestion or submitting stores a
 * pending search intent, and for engine searches a pending history record; both are sent and saved
 * only when message 1621 reaches handleMessageSync. Two flags are shared across these paths:
 * exiting makes late suggestion replies be ignored after the panel closes, and categoriesDirty
 * forces the view to be rebuilt after a model notification.
 */
package com.uc.framework.ui.widget.titlebar;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.MelvaLor.Row.R;
import com.MelvaLor.jnibridge.ModelAgent;
import com.MelvaLor.model.SettingFlags;
import com.MelvaLor.model.SettingModel;
import com.MelvaLor.model.SmartUriModel;
import com.MelvaLor.model.StatsModel;
import com.MelvaLor.model.SuperSearchModel;
import com.uc.application.quicksearch.SearchStats;
import com.uc.application.search.EngineIconDrawable;
import com.uc.application.search.history.manager.SearchHistoryManager;
import com.uc.application.search.history.model.SearchHistoryEntry;
import com.uc.base.system.NetworkUtil;
import com.uc.base.system.stats.engine.SearchEngineStats;
import com.uc.base.util.assistant.ErrorReporter;
import com.uc.base.util.temp.FeatureFlags;
import com.uc.base.util.temp.TempPreferences;
import com.uc.base.util.text.StringUtil;
import com.uc.base.wa.StatEvent;
import com.uc.base.wa.StatManager;
import com.uc.browser.CloudConfig;
import com.uc.framework.NamedHandler;
import com.uc.framework.PanelMessageData;
import com.uc.framework.core.AbstractHandler;
import com.uc.framework.core.FrameworkContext;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.widget.contextmenu.ContextMenu;
import com.uc.framework.ui.widget.contextmenu.ContextMenuListener;
import com.uc.uidl.bridge.Pack;
import com.uc.uidl.gen.Suggestion.SuggestionInfo;
import com.uc.uidl.gen.Suggestion.SuggestionNotifyData;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class SuperSearchTitleBar extends AbstractHandler
        implements SearchBoxCallback {
    /**
     * Starts true so the first summon builds the view; onNotify sets it again for model type 5,
     * event 1, and setupSearchCategories clears it.
     */
    private boolean categoriesDirty = true;
    /**
     * Set by showPanel and cleared on each summon; while it is set, suggestion replies (1553) and
     * window state 13 are ignored.
     */
    private boolean exiting = false;
    /**
     * Last non-blank keyword sent for suggestions; setKeyword skips a repeat of the same text, and
     * SuggestionRunnable reads this field when the delayed query fires.
     */
    String currentInput;
    /**
     * SearchType value for the next search: reset to TYPED on summon or empty input, and changed
     * to HISTORY or ASSOCIATION by picked suggestions; prepareSearchIntent writes it minus one
     * into the engine URL.
     */
    private int searchType;
    /**
     * Mirrors a persisted preference flag so that onInputChanged writes the preference only the
     * first time.
     */
    private boolean hintShown = false;
    SuperSearchInputView searchInputView;
    boolean dirty = false;
    /**
     * History word whose context menu was opened by addHistory; deleteSelectedHistory removes it
     * and then clears this field.
     */
    SearchWord selectedSuggestion;
    /**
     * Local keyword matches from the last loadSuggestions; mergeSuggestions appends them after the
     * fuzzy and remote results and skips duplicates.
     */
    private SearchWord[] defaultSuggestions = new SearchWord[0];
    /**
     * Preset words that setKeyword shows when the input is blank.
     */
    private SearchWord[] historySuggestions = new SearchWord[0];
    /**
     * Fuzzy URL matches (type 3) for the current keyword; loadSuggestions rebuilds the list, and
     * it is placed first in each list it contributes to.
     */
    private List fuzzySuggestions = new ArrayList();
    /**
     * Fuzzy words shown for the previous keyword, used so that display stats are logged only for
     * URLs that newly appear; resetSuggestions empties it.
     */
    private List shownSuggestions = new ArrayList();
    /**
     * Search to open and history entry to save, both held until message 1621 arrives in
     * handleMessageSync, which sends or stores them and clears both fields.
     */
    private PanelMessageData pendingSearchIntent;
    private SearchHistoryEntry pendingSearchRecord;
    /**
     * Runs the suggestion query; scheduleSuggestionRefresh removes any earlier post first, so only
     * the latest keyword is queried.
     */
    private Handler handler = new NamedHandler(getClass().getName() + "519");
    private Runnable suggestionRunnable = new SuggestionRunnable(this);

    /**
     * Acts only on a history word (type 1). It deletes that word from the model, then reloads the
     * model data into the view so the removed entry disappears from the list.
     */
    static void deleteSelectedHistory(SuperSearchTitleBar titleBar) {
        if (titleBar.selectedSuggestion != null && titleBar.selectedSuggestion.type == 1) {
            SuperSearchModel.deleteSingleHistory(titleBar.selectedSuggestion.keyword);
            titleBar.selectedSuggestion = null;
            if (titleBar.searchInputView != null) {
                SuperSearchData superSearchData = SuperSearchModel
                        .getSuperSearchData(titleBar.mContext);
                titleBar.searchInputView.searchData = superSearchData;
                titleBar.searchInputView.refreshSearchData(superSearchData);
            }
            StatsModel.addCustomStats("ym_sbox_3");
        }
    }

    public SuperSearchTitleBar(FrameworkContext frameworkContext) {
        super(frameworkContext);
        // One-time step guarded by a persisted flag: while the flag is false, the selected
        // category and engines are reset, and setting the flag to true keeps later instances from
        // resetting again.
        if (!TempPreferences.getBoolean(mContext, "9664302A405DA1820E68DD54BE1E9868",
                "021098cb78b287f16ba2116572b0cd5d")) {
            SuperSearchModel.resetSelectedCategoryAndEngines();
            TempPreferences.putBoolean(mContext, "9664302A405DA1820E68DD54BE1E9868",
                    "021098cb78b287f16ba2116572b0cd5d", true);
        }
        hintShown = TempPreferences.getBoolean(mContext, "9664302A405DA1820E68DD54BE1E9868",
                "0edb8eca7522a160fb0b5bb5428ca621");
        // Registers for model events, which onNotify uses to mark the categories dirty.
        ModelAgent.addListener(this);
    }

    /**
     * Search and Back both return true on release whether or not FeatureFlags.enabled is set; only
     * when the flag is set do they collapse the input, log stats and reset the suggestions.
     */
    @Override
    public final boolean onWindowKeyEvent(int keyCode, KeyEvent event) {
        // Acts only on key release.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_SEARCH:
                case KeyEvent.KEYCODE_BACK:
                    if (FeatureFlags.enabled) {
                        if (searchInputView != null) {
                            searchInputView.collapse();
                        }
                        StatsModel.addCustomStats("cais_8");
                        StatsModel.addCustomStats("kl_sbox1");
                        resetSuggestions();
                    }
                    return true;
                default:
                    break;
            }
        }
        return false;
    }

    /**
     * Creates a fresh input view with one SuggestionGroup per model category, but only when no
     * view exists or the categories are dirty. A group is expanded when its name equals the
     * model's default category name. Engine items are loaded for just one group: the one at the
     * view's selected index, or, when that index is -1 or out of range, the expanded default
     * group. Example: with 3 categories and index 5, checkExpand is true and only the default
     * group gets items.
     */
    private void setupSearchCategories() {
        if (searchInputView == null || categoriesDirty) {
            SuperSearchData superSearchData;
            superSearchData = SuperSearchModel
                    .getSuperSearchData(mContext);

            categoriesDirty = false;

            searchInputView = new SuperSearchInputView(mContext, this);
            searchInputView.setAutoFocus(false);
            searchInputView.searchData = superSearchData;
            if (superSearchData != null) {
                if (searchInputView != null) {
                    int length = superSearchData.mSearchCategoryList.size();
                    SuggestionGroup[] groups = new SuggestionGroup[length];
ThemeManager.getInstance().getResources();
                    int index = searchInputView.selectedCategoryIndex;
                    // An invalid selected index falls back to the default category
                    boolean checkExpand =
                            (index == -1) || (index >= length);
                    for (int i = 0; i < length; i++) {
                        SearchCategory category =
                                (SearchCategory) superSearchData.mSearchCategoryList
                                        .get(i);
                        groups[i] = new SuggestionGroup(
                                Objects.requireNonNull(searchInputView));
                        groups[i].expanded =
                                superSearchData.mDefaultSearchCategoryName
                                        .equals(category.mName);
                        groups[i].text = category.mName;
                        groups[i].url = category.mDefaultSearchEngineName;
                        groups[i].items = null;
                        groups[i].category = category.mSearchTag;
                        if ((checkExpand && groups[i].expanded)
                                || (!checkExpand && (i == index))) {
                            groups[i].items =
                                    searchInputView.engineItems(category, groups[i].text);
                        }
                    }

                    searchInputView.setCategories(groups);
                }
            }
        }
    }

    /**
     * Message 1295 builds the categories if needed. Message 1621 flushes the pending search: the
     * intent is dispatched as message 1154 and then 1857 is sent, and the history record is saved.
     * Both fields are nulled, so a repeated 1621 does nothing. Every message is still passed to
     * the superclass.
     */
    @Override
    public final Object handleMessageSync(final Message msg) {
        if (msg.what == 1295) {
            setupSearchCategories();
        }
        if (msg.what == 1621) {
            if (pendingSearchIntent != null) {
                Message message = new Message();
                message.obj = pendingSearchIntent;
                message.what = 1154;
                mDispatcher.sendMessage(message, 0L);
                pendingSearchIntent = null;
                mDispatcher.sendEmptyMessage(1857, 0L);
            }
            if (pendingSearchRecord != null) {
                SearchHistoryManager.getInstance()
                        .add(pendingSearchRecord);
                pendingSearchRecord = null;
            }
        }
        return super.handleMessageSync(msg);
    }

    /**
     * 1032 shows the input window; 1033 and 1333 reset the suggestion state; 1307 puts the list
     * from obj[1] into the search box; 1553 delivers remote suggestions, which are ignored while
     * exiting or before the view exists.
     */
    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 1032) {// 唤出搜索框
            exiting = false;
            searchType = SearchType.TYPED;
            // Reuses the existing view unless the categories changed; either branch gives the view
            // fresh search data, so newly stored history is shown.
            if (this.searchInputView == null
                    || categoriesDirty) {
                setupSearchCategories();
            } else {
                SuperSearchData superSearchData = SuperSearchModel
                        .getSuperSearchData(mContext);
                this.searchInputView.searchData = superSearchData;
            }

            if (this.searchInputView != null) {
                mWindowMgr.pushWindow(this.searchInputView, false);
                searchInputView.setText("");
                ThemeManager.getInstance().getResources();
                searchInputView.searchBox
                        .setHint(ThemeResources
                                .getString(1896));
                // arg2 equal to 4098 opens without the keyboard, and arg1 equal to 4097 sets
                // autoShowKeyboard; any other value gives the opposite.
                if (msg.arg2 == 4098) {
                    searchInputView.setKeyboardShown(false);
                } else {
                    searchInputView.setKeyboardShown(true);
                }
                if (msg.arg1 == 4097) {
                    searchInputView.autoShowKeyboard = true;
                } else {
                    searchInputView.autoShowKeyboard = false;
                }
                reportSearchStat(504);
                // Commits the search-box stats gathered before this summon only when a _swre
                // parameter was recorded, then clears the parameters so they are sent once. The
                // custom key joins _cse_, ibo (empty if absent), swre, an underscore and the
                // channel: ibo a, swre b and channel c give _cse_ab_c.
                SearchStats intance = SearchStats.getInstance();
                intance.initialized = false;
                String swre = (String) intance.statsParams.get("_swre");
                if (swre != null) {
                    intance.syncHistoryStats();
                    StatEvent ev = new StatEvent();
                    ev.addParams(intance.statsParams);
                    StatManager.commit("nbusi",
                            ev.addParam("ev_ct", "search").addParam("ev_ac",
                                    "_cse").addParam(
                                            "_ini", intance.getChannel()));
                    String ibo = (String) intance.statsParams.get("_ibo");
                    if (ibo == null) {
                        ibo = "";
                    }
                    StatsModel.addCustomStats("_cse_"
                            + ibo + swre + "_" + intance.getChannel());
                }
                intance.statsParams.clear();
            }
StatsModel.addCustomStats("kl_ombox1");
        } else if ((msg.what == 1033)
                || (msg.what == 1333)) {
            resetSuggestions();
        } else if (msg.what == 1307) {
            try {
                // obj must be an Object[] whose second element is an ArrayList; any cast or index
                // failure is only reported.
                Object[] array = (Object[]) msg.obj;
                ArrayList suggestions = (ArrayList) array[1];
                searchInputView.searchBox
                        .setItems(suggestions);
            } catch (Exception e) {
ErrorReporter.report();
            }
        } else if ((msg.what == 1553)
                && !exiting) {
            if (searchInputView == null) {
                return;
            }
            mergeSuggestions(msg.obj);
        }
    }

    /**
     * True when any non-null word in the list has a non-empty url; a null or empty list gives
     * false. Callers pass the result to setSuggestions along with the list.
     */
    private static boolean hasSuggestionText(List suggestions) {
        boolean hasText = false;
        if (suggestions != null) {
            int size = suggestions.size();
            for (int i = 0; i < size; i++) {
                SearchWord word = (SearchWord) suggestions.get(i);
                if ((word != null) && !TextUtils.isEmpty(word.url)) {
                    hasText = true;
                    break;
                }
            }
        }
        return hasText;
    }

    /**
     * Builds the list shown after a remote reply in a fixed order: fuzzy URL matches first (only
     * while fuzzy search is enabled), then remote words, then local default words not already
     * present. Remote words are used only when the reply's status is not -1 and its category
     * equals the selected item's category, so a late reply for another category is dropped.
     */
    private void mergeSuggestions(Object message) {
        boolean hasText;
        List suggestions = new ArrayList(
                0);

        hasText = false;
        if ((fuzzySuggestions.size() > 0) && isFuzzySearchEnabled()) {
            suggestions.addAll(fuzzySuggestions);
            hasText = hasSuggestionText(fuzzySuggestions);
        }
        if ((message != null) && (message instanceof Pack)) {
            SuggestionNotifyData info = (SuggestionNotifyData) ((Pack) message).readPackable(null);
            if ((info != null) && (info.status != -1)) {
                if (searchInputView != null
                        && searchInputView.getSelectedItem() != null
                        && searchInputView.getSelectedItem().category != null
                        && info.category.equals(searchInputView.getSelectedItem().category)) {
                    if (info.suggestions != null) {
                        int count = info.suggestions.size();
                        for (int index = 0; index < count; index++) {
                            // Words that are blank or only whitespace are skipped; each kept word
                            // is trimmed, given its url and marked type 2.
                            SearchWord word = new SearchWord(
                                    Objects.requireNonNull(searchInputView));
                            word.keyword = ((SuggestionInfo) info.suggestions
                                    .get(index)).word;
                            if (word.keyword != null) {
                                word.keyword = word.keyword.trim();
                                if (word.keyword.length() == 0) {
                                    continue;
                                }
                                word.url = ((SuggestionInfo) info.suggestions
                                        .get(index)).url;
                                word.type = 2;
                                suggestions.add(word);
                            }
                            if (!TextUtils.isEmpty(word.url)) {
                                hasText = true;
                            }
                        }
                    }
                }
            }
        }
        if ((defaultSuggestions != null)
                && (defaultSuggestions.length > 0)) {
            for (int i = 0; i < defaultSuggestions.length; i++) {
                // Duplicates are judged by the list's contains, that is by SearchWord.equals.
                if (!suggestions.contains(defaultSuggestions[i])) {
                    suggestions.add(defaultSuggestions[i]);
                }
            }
        }
        searchInputView.setSuggestions(suggestions, hasText);
    }

    /**
     * Submits the text with the chosen engine item: it prepares the pending search, then clears
     * the input state.
     */
    @Override
    public final void addSuggestion(String text, SuggestionItem group) {
        prepareSearchIntent(text, group);
        resetSuggestions();
    }

    /**
     * Saves the chosen category and engine as defaults and stores the text through addSearchText
     * unless the IsNoFootmark setting is on. The text is URL-encoded as UTF-8 (the raw text is
     * kept if encoding fails) and replaces each %s in the item's subtitle template. Then 0*0*0 is
     * replaced with the category type, searchType minus one and 0; for example, category type 1
     * and searchType 2 give 1*1*0. Null text or a null item returns early and leaves any earlier
     * pending intent unchanged.
     */
    private void prepareSearchIntent(String text, SuggestionItem group) {
        if ((text == null) || (group == null)) {
            return;
        }
        SuperSearchModel.setDefaultCategoryName(group.category);
        SuperSearchModel.setDefaultEngineName(group.category, group.title);
        if (!SettingModel
                .getBooleanValueByKey("IsNoFootmark")) {
            SuperSearchModel.addSearchText(text);
            if (searchInputView != null) {
                SuperSearchData data = SuperSearchModel
                        .getSuperSearchData(mContext);
                searchInputView.searchData = data;
            }
        }
        String tmp = text;
        try {
            tmp = URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
ErrorReporter.report();
        }
        PanelMessageData win = new PanelMessageData();
        // Without a subtitle, the intent is stored without a URL being set and no history record
        // is made.
        if (group.subtitle != null) {
            win.url = group.subtitle.replace("%s", tmp);
            try {
                String tag = searchInputView.getCategoryTag(group.category);
                int category = SuperSearchData.searchTag2CategoryType(tag);
                int type = searchType - 1;
                // Fills the "category*search type*0" placeholder of the engine url
                String data =
                        (Integer.toString(category) + '*')
                                + Integer.toString(type) + '*' + '0';
                win.url = win.url.replace("0*0*0", data);
                // Only the first record is kept until message 1621 saves it, so a second search
                // before then does not replace it.
                if (null == pendingSearchRecord) {
                    pendingSearchRecord =
                            new SearchHistoryEntry();
                    pendingSearchRecord.setKeyword(text);
                    pendingSearchRecord.sourceType = 3;
                    pendingSearchRecord.setCategoryTag(tag);
                    pendingSearchRecord.recordType = 1;
                    pendingSearchRecord.setEngineUrl(group.subtitle);
                }
            } catch (Exception e) {
                ErrorReporter.report();
            }
        }
        win.openType = 18;
        pendingSearchIntent = win;
    }

    /**
     * Logs the same stats as the Back key path and resets the suggestions, but does not collapse
     * the view.
     */
    @Override
    public final void clearInput() {
        StatsModel.addCustomStats("cais_8");
        StatsModel.addCustomStats("kl_sbox1");
        resetSuggestions();
    }

    /**
     * Besides clearing the view, it forgets the fuzzy words shown before, so every fuzzy match for
     * the next keyword counts as new in stats.
     */
    private void resetSuggestions() {
        if (searchInputView != null) {
            searchInputView.clearSearchState();
            searchInputView.dismissPanel();
        }
        shownSuggestions.clear();
    }

    /**
     * State 13 while not exiting clears the search state and sends 1034 synchronously; when
     * exiting, showPanel has already posted 1034 itself.
     */
    @Override
    public final void onWindowStateChange(byte windowState) {
        if ((windowState == 13) && !exiting) {
            searchInputView.clearSearchState();
            mDispatcher.sendMessageSync(1034);
        }
        super.onWindowStateChange(windowState);
    }

    /**
     * Sets exiting before leaving so that late suggestion replies and state 13 are ignored, then
     * requests the window exit and posts 1034.
     */
    @Override
    public final void showPanel() {
        exiting = true;
        onWindowExitEvent(false);
        mDispatcher.sendEmptyMessage(1034, 0L);
    }

    @Override
    public final void hidePanel() {
        if (searchInputView != null) {
            searchInputView.collapse();
        }
    }

    /**
     * Only the group's name is saved as the default category; a null group or a null name is
     * ignored.
     */
    @Override
    public final void setSuggestionGroup(SuggestionGroup group) {
        if ((group != null) && (group.text != null)) {
            SuperSearchModel.setDefaultCategoryName(group.text);
        }
    }

    /**
     * Only event 1 of type 5 has an effect: the next summon or message 1295 rebuilds the
     * categories.
     */
    @Override
    public final void onNotify(int type, int event, Object obj) {
        if (type == 5) {
            switch (event) {
                case 1:
                    categoriesDirty = true;
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Null or blank input resets searchType, shows the view's preset words and cancels any pending
     * remote query. Non-blank input that differs from currentInput shows local and fuzzy
     * suggestions at once and schedules the remote query; repeating the same text does nothing.
     */
    @Override
    public final void setKeyword(String keywords) {
        if ((keywords == null) || (keywords.trim().length() <= 0)) {
            searchType = SearchType.TYPED;

            currentInput = null;
            SuperSearchInputView view =
                    this.searchInputView;
            view.refreshSearchData(view.searchData);
            historySuggestions = view.presets;
            SearchWord[] words = historySuggestions;
            if (words != null) {
                view.suggestions.clear();
                for (SearchWord element : words) {
                    view.suggestions.add(element);
                }
                view.refreshSuggestions();
            }
            handler.removeCallbacks(suggestionRunnable);
        } else {
            if (!keywords.equals(currentInput)) {
                currentInput = keywords;
                loadSuggestions(keywords);
                scheduleSuggestionRefresh();
            }
        }
    }

    /**
     * A non-blank hint loads suggestions as typed text would, but without updating currentInput,
     * so the delayed query still uses the last typed input. Engine stat 504 is recorded even for a
     * blank hint.
     */
    @Override
    public final void setHint(String hint) {
        if ((hint != null) && (hint.trim().length() > 0)) {
            loadSuggestions(hint);
            scheduleSuggestionRefresh();
        }
        reportSearchStat(504);
    }

    /**
     * Records the code against the selected engine's URL template; nothing is recorded without a
     * view, a selected item or a non-empty subtitle.
     */
    private void reportSearchStat(int code) {
        if (searchInputView != null) {
            SuggestionItem item =
                    searchInputView.getSelectedItem();
            if (item != null) {
                String url = item.subtitle;
                if (!TextUtils.isEmpty(url)) {
                    SearchEngineStats
                            .record(url, code);
                }
            }
        }
    }

    /**
     * Writes the persisted flag only the first time, then records engine stat 505 and calls
     * hideKeyboard, which redraws the engine icon.
     */
    @Override
    public final void onInputChanged() {
        if (!hintShown) {
            TempPreferences.putBoolean(mContext, "9664302A405DA1820E68DD54BE1E9868",
                            "0edb8eca7522a160fb0b5bb5428ca621", true);
        }
        hintShown = true;
        reportSearchStat(505);
        hideKeyboard();
        StatsModel.addCustomStats("ym_sbox_9");
    }

    /**
     * Because the earlier post is removed first, fast typing sends only the last keyword. On a
     * high-performance network the query runs on the next handler turn; otherwise it waits 400 ms,
     * and each further keystroke in that time restarts the wait.
     */
    private void scheduleSuggestionRefresh() {
        handler.removeCallbacks(suggestionRunnable);
        if (NetworkUtil.isHighPerformance()) {
            handler.post(suggestionRunnable);
        } else {
            int asynDelay = 400;
            handler.postDelayed(suggestionRunnable,
                    asynDelay);
        }
    }

    /**
     * Appends fuzzy URL matches only for keywords of at least 2 trimmed characters while fuzzy
     * search is enabled, passing the cloud-configured count to SmartUriModel; a count of 0 or less
     * adds nothing. Each match becomes a type 3 word whose keyword is the title, or the shown
     * content when the title is empty; sortIndex and count carry the item and match types that the
     * click stats read later.
     */
    private void addFuzzySuggestions(String keywords) {
        int index;
        List list = null;
        if (keywords != null) {
            String trimmed = keywords.trim();
            if ((trimmed.length() >= 2) && isFuzzySearchEnabled()) {
                int num = CloudConfig.getInt("fuzzy_sbox_num");
                if (num > 0) {
                    list = SmartUriModel.generateList(trimmed, num, num,
                            SmartUriModel
                                    .needSafeMatch(keywords));
                }
                if ((list != null) && (list.size() > 0)) {
                    boolean sugguestLogged = false;
                    int length = list.size();
                    for (index = 0; index < length; index++) {
                        SmartURLListInfo info =
                                (SmartURLListInfo) list.get(index);
                        SearchWord word =
                                new SearchWord(
                                        Objects.requireNonNull(searchInputView));
                        word.visitUrl = info.mVisitURL;
                        word.url = info.mShowContent;
                        word.keyword = StringUtil.isEmpty(
                                info.mTitle) ? info.mShowContent
                                        : info.mTitle;
                        word.source = info.mLeftDrawablePath;
                        word.type = 3;
                        word.sortIndex = info.mItemType;
                        word.count = info.mMatchType;
                        fuzzySuggestions.add(word);
                        // fuzsrc1 is logged at most once per call, for the first match whose match
                        // type is 0.
                        if (!sugguestLogged
                                && (info.mMatchType == 0)) {
                            StatsModel.addCustomStats("fuzsrc1");
                            sugguestLogged = true;
                        }
                    }
                    // A match counts as newly shown when its visitUrl was not in the previous
                    // list, and only those log display stats. Example: previous URLs {a, b} and
                    // new URLs {b, c} log cais_4 once, for c.
                    int shownCount = shownSuggestions.size();
                    for (index = 0; index < length; index++) {
                        SearchWord word =
                                (SearchWord) fuzzySuggestions.get(index);
                        boolean process = false;
                        for (int j = 0; j < shownCount; j++) {
                            if (StringUtil.isEqual(((SearchWord) shownSuggestions
                                    .get(j)).visitUrl, word.visitUrl)) {
                                process = true;
                                break;
                            }
                        }
                        if (!process) {
StatsModel.addCustomStats("cais_4");
                            if (word.sortIndex == 1) {
StatsModel.addCustomStats("wsy_sboxb");
                            } else if (word.sortIndex == 0) {
StatsModel.addCustomStats("wsy_sboxw");
                            }
                        }
                    }
                    // The current matches become the baseline for the next keyword.
                    shownSuggestions.clear();
                    shownSuggestions.addAll(fuzzySuggestions);
                }
            }
        }
    }


    /**
     * Shows local results at once, with fuzzy URL matches first and then the SuperSearchModel
     * keyword matches wrapped as words. The keyword matches are also kept in defaultSuggestions so
     * that mergeSuggestions can append them after remote results. fuzzySuggestions is cleared
     * first so it holds only this keyword's matches, and hasText reflects only those.
     */
    private void loadSuggestions(String keywords) {
        if (searchInputView != null) {
            List defaultSugList = SuperSearchModel
                    .generateListByWord(keywords);
            ArrayList returnList = new ArrayList();
            if (defaultSugList != null) {
                if (searchInputView != null) {
                    int size = defaultSugList.size();
                    for (int i = 0; i < size; i++) {
                        SearchWord word = new SearchWord(
                                Objects.requireNonNull(searchInputView));
                        word.keyword = (String) defaultSugList.get(i);
                        returnList.add(word);
                    }
                }
            }
            defaultSuggestions = (SearchWord[]) returnList
                    .toArray(new SearchWord[returnList.size()]);

            fuzzySuggestions.clear();
            addFuzzySuggestions(keywords);
            boolean hasText = hasSuggestionText(fuzzySuggestions);
            if (fuzzySuggestions.size() > 0) {
                returnList.addAll(0, fuzzySuggestions);
            }
            searchInputView.setSuggestions(returnList, hasText);
        }
    }

    /**
     * True only when the selected item's category tag is web (in any case) and the cloud value
     * sl_search_url is exactly 1.
     */
    private boolean isFuzzySearchEnabled() {
        boolean enable = false;

        if (searchInputView != null) {
            SuggestionItem group =
                    searchInputView.getSelectedItem();
            if (group != null) {
                String tag = searchInputView.getCategoryTag(group.category);
                if ("web".equalsIgnoreCase(tag)
                        && "1".equals(CloudConfig.getValue("sl_search_url"))) {
                    enable = true;
                }
            }
        }
        return enable;
    }

    /**
     * Puts the picked word's text in the input without searching; history (type 1) and association
     * (type 2) words set searchType, and other types leave it unchanged.
     */
    @Override
    public final void addHistoryItem(String text, SearchWord word) {
        if (word != null) {
            if (2 == word.type) {
StatsModel.addFunStateStats("association_0");
            }
            if (word.type == 1) {
                searchType = SearchType.HISTORY;
            } else if (word.type == 2) {
                searchType = SearchType.ASSOCIATION;
            }
        }
        searchInputView.setText(text);
    }

    /**
     * Logs stats by word type and list position, sets searchType, then prepares the search. With
     * isClick, the text itself becomes the URL to open; otherwise it goes through
     * prepareSearchIntent with the selected engine. Either way the suggestions are reset.
     */
    @Override
    public final void addHistoryItemWithFlag(String text, SearchWord word,
            boolean isClick) {
        if (word != null) {
            if (2 == word.type) {
StatsModel.addFunStateStats("association_0");
StatsModel.addCustomStats("ym_sbox_5");
            } else if (1 == word.type) {
StatsModel.addCustomStats("ym_sbox_6");
            } else if (3 == word.type) {
                if (word.sortIndex == 1) {
StatsModel.addCustomStats("wsy_sboxcb");
                } else if (word.sortIndex == 0) {
StatsModel.addCustomStats("wsy_sboxcw");
                }
                if (word.count == 0) {
                    StatsModel.addCustomStats("fuzsrc2");
                }
            }

            List list =
                    searchInputView.suggestions;
            if (list != null) {
                // Index 0 to 4 logs ym_sbox_7. With non-empty input, positions 1 to 3 each have
                // their own key and position 4 or later shares kl_sboxc4; for example, index 5
                // gives position 6 and kl_sboxc4. A word not in the list has index -1, which gives
                // position 0 and logs nothing.
                int index = list.indexOf(word);
                if ((index >= 0) && (index < 5)) {
StatsModel.addCustomStats("ym_sbox_7");
                }
                if (!StringUtil.isEmpty(searchInputView.getInputText())) {
                    int position = index + 1;
                    if (position > 0) {
                        switch (position) {
                        case 1:
StatsModel.addCustomStats("kl_sboxc1");
                            break;
                        case 2:
StatsModel.addCustomStats("kl_sboxc2");
                            break;
                        case 3:
StatsModel.addCustomStats("kl_sboxc3");
                            break;
                        default:
StatsModel.addCustomStats("kl_sboxc4");
                            break;
                        }
                    }
                }
            }
            if (word.type == 1) {
                searchType = SearchType.HISTORY;
            } else if (word.type == 2) {
                searchType = SearchType.ASSOCIATION;
            }
        }

        if (isClick) {
            PanelMessageData win = new PanelMessageData();
            win.url = text;
            win.openType = 18;
            pendingSearchIntent = win;
StatsModel.addCustomStats("cais_5");
        } else {
            SuggestionItem group =
                    searchInputView.getSelectedItem();
            prepareSearchIntent(text, group);
        }

        resetSuggestions();
    }

    /**
     * Clears setting data 2. Then, on the first call where a persisted flag is unset and
     * IsNoFootmark is off, it sends message 1628 with args 0 and 1 and sets the flag, so that
     * message goes out only once. It also refreshes the view's search data.
     */
    @Override
    public final void showKeyboard() {
        SettingModel.clearData(2);

        if (!SettingFlags
                .getFlag("c3799d32ef987204324bb54c91f6f701")
                && !SettingModel
                        .getBooleanValueByKey("IsNoFootmark")) {
            mDispatcher.sendMessageWithArgs(1628, 0,
                    1);
            SettingFlags.setFlag(
                    "c3799d32ef987204324bb54c91f6f701", true);
        }
StatsModel.addCustomStats("ym_sbox_4");
        if (this.searchInputView != null) {
            SuperSearchData superSearchData = SuperSearchModel
                    .getSuperSearchData(mContext);
            this.searchInputView.searchData = superSearchData;
        }
    }

    /**
     * Only for a history word while the input is empty, it fills the shared context menu with one
     * item (id 81000). It keeps the word in selectedSuggestion for deleteSelectedHistory.
     */
    @Override
    public final void addHistory(SearchWord word) {
        if ((this.searchInputView == null) || (word.type != 1)
                || !this.searchInputView.getInputText().equals("")) {
            return;
        }
        selectedSuggestion = word;
        ContextMenu contextMenu =
                getContextMenuManager().menu;
        contextMenu.clear();
        ThemeManager.getInstance().getResources();
        contextMenu.addItem(ThemeResources
                .getString(1842), 81000);
        getContextMenuManager().setListener(contextMenuListener);

    }

    /**
     * Draws the selected engine's icon at the left of the search box. The EngineIconDrawable is
     * created once with themed paddings and sizes and then reused; each call swaps in the tinted
     * engine icon when there is one. The outer bounds are left padding plus icon width plus right
     * padding wide and bar height tall. The engine URL is then sent as message 1858.
     */
    @Override
    public final void hideKeyboard() {
        if (this.searchInputView != null) {
            SuggestionItem group = this.searchInputView
                    .getSelectedItem();

            Drawable drawable = group.icon;

            SuperSearchInputView view = this.searchInputView;
ThemeResources resources = ThemeManager.getInstance()
                    .getResources();
            EngineIconDrawable icon;
            if (view.engineIcon == null) {
                icon = new EngineIconDrawable();
                icon.leftPadding = (int) ThemeResources.getDimension(R
                        .dimen.search_input_view_engine_icon_left);
                icon.rightPadding = (int) ThemeResources.getDimension(R
                        .dimen.search_input_view_engine_icon_right);
                icon.height = (int) ThemeResources
                        .getDimension(R.dimen.address_bar_height);
                icon.selectedIconHeight = (int) ThemeResources
                        .getDimension(R.dimen.search_input_view_selected_engine_icon_height);
                icon.selectedIconWidth = (int) ThemeResources
                        .getDimension(R.dimen.search_input_view_selected_engine_icon_width);
                view.engineIcon = icon;
            } else {
                icon = (EngineIconDrawable) view.engineIcon;
            }
            resources.tint(drawable);
            if (drawable != null) {
                icon.icon = drawable;
                icon.icon.setBounds(0, 0, icon.selectedIconWidth, icon.selectedIconHeight);
            }

            icon.setBounds(0, 0, (icon.leftPadding + icon.selectedIconWidth + icon.rightPadding), icon.height);

            Drawable[] drawables = view.searchBox
                    .compoundDrawables;
            // drawables[2] is the box's current right-hand drawable, so the delete control stays
            // in place.
            view.searchBox.setIconDrawables(view.engineIcon, drawables[2]);
            int rightPadding = (int) ThemeResources
                    .getDimension(R.dimen.search_input_view_delete_button_padding_right);
            view.searchBox.setPadding(0, 0, rightPadding, 0);

            Message msg = Message.obtain();
            msg.what = 1858;
            msg.obj = group.url;
            sendMessage(msg);
        }
    }

    /**
     * Listener that addHistory installs on the shared context menu manager.
     */
    private ContextMenuListener contextMenuListener =
            new HistoryContextMenuListener(this);

}

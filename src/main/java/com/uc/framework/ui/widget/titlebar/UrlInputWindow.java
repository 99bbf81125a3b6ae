/*
 * Runs the address and search input window. Message 1030 builds a SearchInputView, may prefill it
 * with a URL from the clipboard, pushes it, and prefetches search pages. Typing callbacks restart
 * delayed tasks on timerHandler and a debouncer; their results are merged in loadSuggestions and
 * drawn by showSuggestionList. Submitting stores a pendingRecord and sometimes a
 * pendingHistoryEntry, which are sent on when message 1622 arrives. resetInput closes the window
 * and restores the saved engine name. The flags inputSessionStarted, suggestionStatsSent and
 * inputStatsSent make each of timers c65 and c66 report once per input session.
 */
package com.uc.framework.ui.widget.titlebar;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.MelvaLor.model.BoxComputingInfo;
import com.MelvaLor.model.BoxComputingModel;
import com.MelvaLor.model.SettingFlags;
import com.MelvaLor.model.SettingModel;
import com.MelvaLor.model.SmartUriModel;
import com.MelvaLor.model.StatsModel;
import com.MelvaLor.model.SuggestionModel;
import com.MelvaLor.model.SuperSearchModel;
import com.uc.application.search.history.manager.SearchHistoryManager;
import com.uc.application.search.history.model.SearchHistoryEntry;
import com.uc.base.system.SystemHelper;
import com.uc.base.system.SystemUtil;
import com.uc.base.system.network.prefetch.UrlPrefetcher;
import com.uc.base.util.assistant.ErrorReporter;
import com.uc.base.util.shellnetwork.URLUtil;
import com.uc.base.util.stats.PaControl;
import com.uc.base.util.temp.FeatureFlags;
import com.uc.base.util.text.StringUtil;
import com.uc.browser.CloudConfig;
import com.uc.browser.webwindow.BrowserWindow;
import com.uc.framework.AbstractContainer;
import com.uc.framework.NamedHandler;
import com.uc.framework.NotificationIds;
import com.uc.framework.PanelMessageData;
import com.uc.framework.core.AbstractHandler;
import com.uc.framework.core.FrameworkContext;
import com.uc.framework.notification.NotificationEvent;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.builder.DialogBuilder;
import com.uc.framework.ui.widget.EditText;
import com.uc.framework.ui.widget.contextmenu.ContextMenuData;
import com.uc.framework.ui.widget.contextmenu.ContextMenuItem;
import com.uc.framework.ui.widget.contextmenu.ContextMenuListener;
import com.uc.framework.ui.widget.dialog.BaseDialog;
import com.uc.framework.ui.widget.dialog.BaseListDialog;
import com.uc.uidl.bridge.Pack;
import com.uc.uidl.gen.Suggestion.SuggestionInfo;
import com.uc.uidl.gen.Suggestion.SuggestionNotifyData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Acts both as the message handler for the input window and as the UrlInputOwner the view calls
 * back into, so view events and dispatcher messages share the same fields.
 */
public final class UrlInputWindow extends AbstractHandler implements UrlInputOwner {
    SearchInputView inputWindow;
    /**
     * Set by submitInput, onKeywordIndexed and onKeywordChanged. It is dispatched as message 1154
     * and cleared only when message 1622 arrives. A later submit replaces a record that was never
     * flushed.
     */
    private PanelMessageData pendingRecord;
    /**
     * Built only for input that contains no dot. It is added to SearchHistoryManager and cleared
     * when message 1622 arrives.
     */
    private SearchHistoryEntry pendingHistoryEntry;
    /**
     * The last text seen by onKeywordRemoved. An event carrying the same text is ignored, and a
     * value starting with "http" hides web suggestions.
     */
    String currentInput;

    public UrlInputWindow(FrameworkContext frameworkContext) {
        super(frameworkContext);
    }

    /**
     * True when the window was opened with arg2 == 1. The context menu handlers use it to choose
     * between two stat keys.
     */
    private boolean fromUrlInput;
    /**
     * Created for each window in the 1030 handler and nulled by resetInput, so every use checks it
     * for null first.
     */
    InputTracker inputTracker;
    /**
     * Created lazily by getInputDebouncer. Its handler, checkTask and startTime are driven
     * directly from onKeywordRemoved and onClear.
     */
    private BoxComputerChecker inputDebouncer;
    /**
     * Set when either confirmation dialog opens. While it is true, showDeleteUrlDialog and
     * showExitDialog do nothing. No code here sets it back to false.
     */
    boolean dialogShown;
    /**
     * Default engine name replaced by loadSuperSearchEngine. resetInput puts it back when it is
     * non-empty.
     */
    private String previousEngineName = null;
    /**
     * Becomes true when the text first changes in an input session. onClear and a new window reset
     * it.
     */
    boolean inputSessionStarted = false;
    /**
     * Makes timer c65 report once per session, from showLocalSuggestions or loadSuggestions.
     */
    boolean suggestionStatsSent = false;
    /**
     * Makes timer c66 report once per session, from handlePackSuggestions.
     */
    private boolean inputStatsSent = false;
    /**
     * Cache of preload URLs. It is filled on the first empty-input, no-result display that finds
     * any, and is reused after that without being rebuilt.
     */
    private ArrayList preloadList = new ArrayList();
    /**
     * Stays at size zero. Its toArray() supplies an empty array to showUrlList.
     */
    private ArrayList emptyList = new ArrayList(0);

    /**
     * Asks the user to confirm deleting one entry, which is handed to DeleteSingleUrlListener.
     * Nothing happens if a dialog is already showing.
     */
    void showDeleteUrlDialog(SmartURLListInfo info) {
        if (!this.dialogShown) {
            ThemeManager.getInstance().getTheme();
            BaseListDialog dialog = DialogBuilder.createDialog(this.mContext, ThemeResources.getString(1846));
            dialog.setButtons(ThemeResources.getString(269), ThemeResources.getString(261));
            dialog.options.defaultButton = BaseDialog.positiveButtonId;
            dialog.setButtonListener(new DeleteSingleUrlListener(this, info));
            dialog.setDismissListener(new SingleUrlDialogListener(this));
            dialog.show();
            this.dialogShown = true;
            // Sends message 1628 at most once while the persisted flag is set. When IsNoFootmark
            // is true the flag stays unset, so the check runs again on the next dialog.
            if (!SettingFlags.getFlag("3503d6da86ee813828a23fd52849cba3")) {
                if (!SettingModel.getBooleanValueByKey("IsNoFootmark")) {
                    this.mDispatcher.sendMessage(1628, 1, 0);
                    SettingFlags.setFlag("3503d6da86ee813828a23fd52849cba3", true);
                }
            }
            StatsModel.addCustomStats("tzh_5");
        }
    }

    /**
     * Shows local matches for keyword. Unlike showDefaultSuggestions, a null list is not passed
     * on, so the current list stays on screen.
     */
    void showLocalSuggestions(String keyword) {
        List list = generateSuggestions(keyword);
        fillEmptyTitles(list);
        if (list != null) {
            showSuggestionList(list);
        }
        // Reports c65 only during a running session, and only the first time.
        if (this.inputSessionStarted && !this.suggestionStatsSent) {
            PaControl.reportTimer("c65");
            this.suggestionStatsSent = true;
        }
    }

    /**
     * The "web" category passed here is the only one handlePackSuggestions accepts when results
     * come back.
     */
    void requestWebSuggestions(String keyword) {
        if (this.inputWindow != null) {
            SuggestionModel.getInstance().querySuggestionByWord(keyword, "web");
        }
    }

    /**
     * Passes the list even when it is null or empty. showSuggestionList then falls back to the
     * preload list, since the input is empty.
     */
    void showDefaultSuggestions() {
        List list = generateSuggestions("");
        fillEmptyTitles(list);
        showSuggestionList(list);
    }

    /**
     * The SearchTextListener is attached once, at creation. Every later call returns the same
     * instance.
     */
    private BoxComputerChecker getInputDebouncer() {
        if (this.inputDebouncer == null) {
            this.inputDebouncer = new BoxComputerChecker();
            SearchTextListener searchTextListener = new SearchTextListener(this);
            this.inputDebouncer.listener = searchTextListener;
        }
        return this.inputDebouncer;
    }

    /**
     * Modifies the entries in place, and a null list is a no-op. For example, an entry with an
     * empty title and mShowContent "abc" ends with mTitle "abc".
     */
    private static void fillEmptyTitles(List list) {
        if (list != null) {
            for (SmartURLListInfo smartURLListInfo : (List<SmartURLListInfo>) list) {
                if (StringUtil.isEmpty(smartURLListInfo.mTitle)) {
                    smartURLListInfo.mTitle = smartURLListInfo.mShowContent;
                }
            }
        }
    }

    @Override
    public final Object handleMessageSync(Message message) {
        // Flushes what the last submit left pending. Each field is cleared after use, so a
        // repeated 1622 sends nothing twice.
        if (message.what == 1622) {
            if (this.pendingRecord != null) {
                Message recordMessage = new Message();
                recordMessage.obj = this.pendingRecord;
                recordMessage.what = 1154;
                this.mDispatcher.sendMessageDelayed(recordMessage, 0L);
                this.pendingRecord = null;
            }
            if (this.pendingHistoryEntry != null) {
                SearchHistoryManager historyManager = SearchHistoryManager.getInstance();
                historyManager.add(this.pendingHistoryEntry);
                this.pendingHistoryEntry = null;
            }
        }
        // Always delegates to super, so other handling of 1622 and of every other message still
        // runs.
        return super.handleMessageSync(message);
    }

    @Override
    public final void handleMessage(Message message) {
        // Opens the input window only when none exists. A second 1030 while one is open is
        // ignored.
        if (message.what == 1030) {
            if (this.inputWindow == null) {
                // Clears the session flags so the new window starts its own c65/c66 reporting.
                this.inputSessionStarted = false;
                this.suggestionStatsSent = false;
                this.inputStatsSent = false;
                this.fromUrlInput = false;
                String initialText = (String) message.obj;
                this.currentInput = initialText;
                this.inputWindow = new SearchInputView(this.mContext, this);
                this.inputWindow.setSwipeEnabled(false);
                SearchInputView searchInputView = this.inputWindow;
                // The view and its input bar both report to this object, which is how the
                // onKeyword* and onInfo* callbacks reach this class.
                searchInputView.listener = this;
                searchInputView.inputBar.listener = searchInputView.listener;
                this.inputTracker = new InputTracker(this.inputWindow);
                boolean prefilled;
                InputTracker tracker;
                String clipboardText;
                // Prefill an empty box with a new valid URL taken from the clipboard
                if (this.inputTracker != null && message.arg2 == 1 && (tracker = this.inputTracker).inputView != null
                        && StringUtil.isEmpty(initialText)
                        && !StringUtil.isEmpty(clipboardText = SystemUtil.getClipboardText())
                        && !clipboardText.toLowerCase().startsWith("ext:") && URLUtil.isValidUrl(clipboardText)
                        && (StringUtil.isEmpty(tracker.lastClipboardUrl) || !tracker.lastClipboardUrl.equals(clipboardText))) {
                    // The autofilled text is remembered so later focus, submit and stats code can
                    // tell whether the box still holds the untouched clipboard URL.
                    // lastClipboardUrl blocks a second prefill from the same clipboard text.
                    tracker.autoFilledUrl = clipboardText;
                    tracker.lastClipboardUrl = clipboardText;
                    tracker.inputView.setInputText(clipboardText, false);
                    tracker.inputView.selectAllText();
                    StatsModel.addCustomStats("lr_052");
                    tracker.clearedByUser = false;
                    // Persists the last prefilled clipboard URL under a settings key.
                    SettingFlags.setStringValue("C6A9FE2189B9435F98FBB015C3DC2546", tracker.lastClipboardUrl);
                    prefilled = true;
                } else {
                    prefilled = false;
                }
                // When the box was not prefilled, empty input gets the default hint. Text equal to
                // either hint string is not treated as real content, so it is neither inserted nor
                // sent for suggestions.
                if (!prefilled) {
                    ThemeManager.getInstance().getTheme();
                    String defaultHint = ThemeResources.getString(305);
                    ThemeManager.getInstance().getTheme();
                    String alternateHint = ThemeResources.getString(306);
                    if (StringUtil.isEmpty(initialText)) {
                        SearchInputView window = this.inputWindow;
                        if (!StringUtil.isEmpty(defaultHint)) {
                            window.inputBox.setHint(defaultHint);
                        }
                    } else if (!defaultHint.equals(initialText) && !alternateHint.equals(initialText)) {
                        // Inserts the passed text and schedules suggestions 800 ms later instead
                        // of showing them at once.
                        this.inputWindow.setInputText((String) message.obj, true);
                        scheduleSuggestion();
                    }
                }
                this.mWindowMgr.pushWindow(this.inputWindow, false);
                // arg1 1001 marks the view with specialEntry.
                if (message.arg1 == 1001) {
                    this.inputWindow.specialEntry = true;
                }
                // Asks for the keyboard 50 ms after the window is pushed, through
                // showKeyboardTask.
                this.showKeyboardHandler.postDelayed(this.showKeyboardTask, 50);
                // Prefetches the default search URL built for the keyword " ", with tag 506.
                String defaultSearchUrl = SmartUriModel.getDefaultSearchUrl(" ");
                if (!TextUtils.isEmpty(defaultSearchUrl)) {
                    StringBuilder stringBuilder = new StringBuilder("------------input address,search engine url=");
                    stringBuilder.append(defaultSearchUrl);
                    stringBuilder.append("------------");
                    UrlPrefetcher.prefetch(defaultSearchUrl, 506);
                }
                // Must run after inputWindow is assigned, because loadSuperSearchEngine does
                // nothing while the window is null.
                loadSuperSearchEngine();
                if (message.arg2 == 1) {
                    this.fromUrlInput = true;
                }
                StatsModel.addCustomStats("kl_ombox1");
            }
        } else if (message.what == 1031) {
            // Message 1031 closes the window through the same teardown as a submit.
            resetInput();
        } else if (message.what == 1308) {
            try {
                if (this.inputWindow != null) {
                    // Expects obj to be an Object[] with an ArrayList at index 1. A bad cast or a
                    // short array is caught and reported silently, leaving the view as it was.
                    ArrayList arrayList = (ArrayList) ((Object[]) message.obj)[1];
                    this.inputWindow.inputBox.editText.setText("");
                    this.inputWindow.inputBox.setSearchItems(arrayList);
                }
            } catch (Exception unused) {
                ErrorReporter.reportSilently();
            }
        } else if (message.what == 1793 && this.inputWindow != null && !StringUtil.isEmpty(this.inputWindow.getInputText())) {
            handlePackSuggestions(message.obj);
        }
    }

    /**
     * The number of matches comes from the cloud setting "fuzzy_urlbox_num". needSafeMatch decides
     * the matching mode for this keyword.
     */
    static List generateSuggestions(String keyword) {
        return SmartUriModel.generateList(keyword, CloudConfig.getInt("fuzzy_urlbox_num"), SmartUriModel.needSafeMatch(keyword));
    }

    /**
     * Asks the user to confirm deleting all entries, through DeleteAllUrlListener. It is reached
     * from onDismiss and shares the dialogShown guard and the one-time 1628 message with
     * showDeleteUrlDialog.
     */
    final void showExitDialog() {
        if (!this.dialogShown) {
            ThemeManager.getInstance().getTheme();
            BaseListDialog dialog = DialogBuilder.createDialog(this.mContext, ThemeResources.getString(1845));
            dialog.setButtons(ThemeResources.getString(269), ThemeResources.getString(261));
            dialog.options.defaultButton = BaseDialog.positiveButtonId;
            dialog.setButtonListener(new DeleteAllUrlListener(this));
            dialog.setDismissListener(new UrlBoxDialogListener(this));
            dialog.show();
            this.dialogShown = true;
            if (!SettingFlags.getFlag("3503d6da86ee813828a23fd52849cba3")) {
                if (!SettingModel.getBooleanValueByKey("IsNoFootmark")) {
                    this.mDispatcher.sendMessage(1628, 1, 0);
                    SettingFlags.setFlag("3503d6da86ee813828a23fd52849cba3", true);
                }
            }
            StatsModel.addCustomStats("tzh_5");
        }
    }

    /**
     * Records a submission and returns true whatever the input. Empty input records nothing.
     */
    private boolean submitInput(String input, SmartURLListInfo smartURLListInfo) {
        if (!TextUtils.isEmpty(input)) {
            input = URLUtil.cleanRepeatDot(input);
            int dataSourceType = -1;
            int itemType = -1;
            String title = "";
            // Without a selected item, itemType and dataSourceType stay -1 and title stays "".
            if (smartURLListInfo != null) {
                itemType = smartURLListInfo.mItemType;
                title = smartURLListInfo.mTitle;
                dataSourceType = smartURLListInfo.mDataSourceType;
            }
            PanelMessageData panelMessageData = new PanelMessageData();
            panelMessageData.url = input;
            panelMessageData.type = 11;
            this.pendingRecord = panelMessageData;
            // Input containing a dot goes out as message 1044 with {title, input}. Any other input
            // becomes a pending search history entry.
            if (input.contains(".")) {
                String[] strArr = new String[]{title, input};
                this.mDispatcher.sendMessage(1044, 3, 0, strArr);
            } else {
                this.pendingHistoryEntry = new SearchHistoryEntry();
                this.pendingHistoryEntry.setUrl(input);
                this.pendingHistoryEntry.setTitle(title);
                if (smartURLListInfo != null) {
                    // Maps the item type to a history source: 1 or 2 gives 0, 3 gives 2, anything
                    // else gives 1. For example, mItemType 3 gives sourceType 2.
                    if (smartURLListInfo.mItemType != 1 && smartURLListInfo.mItemType != 2) {
                        if (smartURLListInfo.mItemType == 3) {
                            this.pendingHistoryEntry.sourceType = 2;
                        } else {
                            this.pendingHistoryEntry.sourceType = 1;
                        }
                    } else {
                        this.pendingHistoryEntry.sourceType = 0;
                    }
                    this.pendingHistoryEntry.index = smartURLListInfo.mIndex;
                }
                // windowType is 0 on the home page, 3 on another page of a BrowserWindow, and left
                // unset for any other container.
                AbstractContainer currentWindow = getCurrentWindow();
                if (currentWindow instanceof BrowserWindow) {
                    if (((BrowserWindow) currentWindow).isOnHomePage()) {
                        this.pendingHistoryEntry.windowType = 0;
                    } else {
                        this.pendingHistoryEntry.windowType = 3;
                    }
                }
            }
            // The input is stored only when IsNoFootmark is off and getValidUrl yields a non-blank
            // URL.
            if (!SettingModel.getBooleanValueByKey("IsNoFootmark")) {
                String validUrl = URLUtil.getValidUrl(input);
                if (!(validUrl == null || validUrl.trim().length() == 0)) {
                    SmartUriModel.addInputUri(validUrl, title, dataSourceType, itemType);
                }
            }
            recordInputStats(itemType);
        }
        return true;
    }

    /**
     * Adds 2 for item types 0 and 1, 3 for type 2, 1 for type 3, and nothing for other types.
     * Bucket 0 is always added. For example, itemType 2 adds 3 and then 0, while itemType -1 adds
     * only 0.
     */
    private static void recordInputStats(int itemType) {
        switch (itemType) {
            case 0:
            case 1:
                StatsModel.addInputStats(2);
                break;
            case 2:
                StatsModel.addInputStats(3);
                break;
            case 3:
                StatsModel.addInputStats(1);
                break;
        }
        StatsModel.addInputStats(0);
    }

    @Override
    public final void onKeywordIndexed(String input, int itemType) {
        if (!TextUtils.isEmpty(input)) {
            if (this.inputTracker != null) {
                InputTracker inputTracker = this.inputTracker;
                // Counts lr_054 when the submitted box still holds the clipboard URL that was
                // autofilled and the user never cleared it.
                if (!(inputTracker.clearedByUser || inputTracker.inputView == null || StringUtil.isEmpty(inputTracker.autoFilledUrl) || !inputTracker.autoFilledUrl.equals(inputTracker.inputView.getInputText()))) {
                    StatsModel.addCustomStats("lr_054");
                }
            }
            input = URLUtil.cleanRepeatDot(input);
            PanelMessageData panelMessageData = new PanelMessageData();
            panelMessageData.url = input;
            panelMessageData.type = 11;
            this.pendingRecord = panelMessageData;
            String title;
            if (StringUtil.isEmpty((String) null)) {
                title = "";
            } else {
                title = null;
            }
            if (input.contains(".")) {
                String[] strArr = new String[]{title, input};
                this.mDispatcher.sendMessage(1044, 3, 0, strArr);
            } else {
                this.pendingHistoryEntry = new SearchHistoryEntry();
                this.pendingHistoryEntry.setUrl(input);
                this.pendingHistoryEntry.setTitle(title);
                this.pendingHistoryEntry.sourceType = 3;
                this.pendingHistoryEntry.index = 0;
                AbstractContainer currentWindow = getCurrentWindow();
                if (currentWindow instanceof BrowserWindow) {
                    if (((BrowserWindow) currentWindow).isOnHomePage()) {
                        this.pendingHistoryEntry.windowType = 0;
                    } else {
                        this.pendingHistoryEntry.windowType = 3;
                    }
                }
            }
            if (!SettingModel.getBooleanValueByKey("IsNoFootmark")) {
                String validUrl = URLUtil.getValidUrl(input);
                if (!(validUrl == null || validUrl.trim().length() == 0)) {
                    SmartUriModel.addInputUri(validUrl, title, 0, itemType);
                }
            }
            recordInputStats(itemType);
        }
        // Closes the window even when the input is empty.
        resetInput();
    }

    @Override
    public final void onShow() {
        resetInput();
    }

    /**
     * Restores the engine name saved by loadSuperSearchEngine, cancels the pending
     * suggestionDelayTask, drops the view and tracker, pops the window and sends message 1034.
     * Dropping inputWindow lets the next 1030 build a fresh view.
     */
    private void resetInput() {
        if (StringUtil.isNotEmpty(this.previousEngineName)) {
            SuperSearchModel.setDefaultEngineName("Web", this.previousEngineName);
        }
        this.timerHandler.removeCallbacks(this.suggestionDelayTask);
        this.inputWindow = null;
        this.inputTracker = null;
        this.mWindowMgr.popWindow(false);
        this.mDispatcher.sendMessageDelayed(1034, 0L);
    }

    @Override
    public final void onHide() {
        // Hides the keyboard and then calls startBarcodeScan.
        this.mDeviceMgr.hideSoftInput();
        SystemHelper.getInstance().startBarcodeScan(this.mContext, true, true);
        StatsModel.addFunStateStats("pai_6");
    }

    /**
     * Runs both 800 ms suggestion tasks, so each can be cancelled and reposted on every keystroke.
     */
    private Handler timerHandler = new NamedHandler(getClass().getName() + "507");
    private Runnable suggestionRequestTask = new DelayedRefreshTask(this);
    private Runnable suggestionDelayTask = new DelayedLayoutTask(this);

    /**
     * Posts showKeyboardTask 50 ms after the window opens.
     */
    private Handler showKeyboardHandler = new NamedHandler(getClass().getName() + "113");
    private Runnable showKeyboardTask = new UrlBoxShowTask(this);
    /**
     * Passed to the context menu that onInfoRemoved shows.
     */
    public ContextMenuListener contextMenuListener = new SearchContextMenuListener(this);

    @Override
    public final void onKeywordRemoved(String keyword) {
        if (!(keyword == null || keyword.trim().length() <= 0)) {
            if (this.inputTracker != null) {
                // Any edit resets the clipboard autofill tracking.
                this.inputTracker.reset();
            }
            if (!keyword.equals(this.currentInput)) {
                // Starts a new session when none is running, or when the last one has reported
                // both c65 and c66. The old timers are ended first.
                if (!this.inputSessionStarted || (this.suggestionStatsSent && this.inputStatsSent)) {
                    PaControl.endTimer("c65");
                    PaControl.endTimer("c66");
                    this.inputSessionStarted = true;
                    this.suggestionStatsSent = false;
                    this.inputStatsSent = false;
                }
                this.currentInput = keyword;
                // Text starting with "http" clears web suggestions. A valid URL not starting with
                // "ext:" cancels local suggestions and shows the typed URL. Any other text
                // schedules local suggestions.
                if (this.currentInput.toLowerCase().startsWith("http")) {
                    if (this.inputWindow != null) {
                        this.inputWindow.showSuggestions(new ArrayList(), null);
                    }
                } else if (!this.currentInput.toLowerCase().startsWith("ext:") && URLUtil.isValidUrl(this.currentInput)) {
                    this.timerHandler.removeCallbacks(this.suggestionDelayTask);
                    if (this.inputWindow != null) {
                        this.inputWindow.showSuggestions(new ArrayList(), this.currentInput);
                    }
                } else if (this.inputWindow != null) {
                    scheduleSuggestion();
                }
                // Restarts the 800 ms web suggestion request, so the request fires only after 800
                // ms without typing.
                this.timerHandler.removeCallbacks(this.suggestionRequestTask);
                this.timerHandler.postDelayed(this.suggestionRequestTask, 800);
                BoxComputerChecker inputDebouncer = getInputDebouncer();
                // Debounces box computing. The latest keyword is stored, and checkTask is reposted
                // after the interval from BoxComputingModel, or 300 ms when that is 0. The
                // interval is cached in startTime after the first call. Nothing happens while the
                // debouncer has no handler.
                if (!TextUtils.isEmpty(keyword) && inputDebouncer.handler != null) {
                    inputDebouncer.message = keyword;
                    inputDebouncer.handler.removeCallbacks(inputDebouncer.checkTask);
                    Handler handler = inputDebouncer.handler;
                    Runnable runnable = inputDebouncer.checkTask;
                    if (inputDebouncer.startTime == 0) {
                        inputDebouncer.startTime = BoxComputingModel.getInputInterval();
                    }
                    if (inputDebouncer.startTime == 0) {
                        inputDebouncer.startTime = 300;
                    }
                    handler.postDelayed(runnable, inputDebouncer.startTime);
                }
            }
        } else {
            onClear();
        }
    }

    /**
     * Reposting after a removal keeps only one pending suggestionDelayTask, 800 ms after the
     * latest call.
     */
    private void scheduleSuggestion() {
        this.timerHandler.removeCallbacks(this.suggestionDelayTask);
        this.timerHandler.postDelayed(this.suggestionDelayTask, 800);
    }

    @Override
    public final void onClear() {
        this.currentInput = null;
        if (this.inputTracker != null) {
            this.inputTracker.reset();
        }
        this.inputSessionStarted = false;
        this.suggestionStatsSent = false;
        this.inputStatsSent = false;
        this.timerHandler.removeCallbacks(this.suggestionRequestTask);
        this.timerHandler.removeCallbacks(this.suggestionDelayTask);
        BoxComputerChecker inputDebouncer = getInputDebouncer();
        inputDebouncer.handler.removeCallbacks(inputDebouncer.checkTask);
        loadSuggestions("");
        if (this.inputWindow != null) {
            this.inputWindow.showSuggestions(new ArrayList(), this.currentInput);
        }
    }

    /**
     * Builds the list from box computing results first, marked with data source 1, then adds local
     * matches. It also cancels a pending suggestionRequestTask.
     */
    public final void loadSuggestions(String keyword) {
        List safeSuperSearchList;
        this.timerHandler.removeCallbacks(this.suggestionRequestTask);
        ArrayList<BoxComputingInfo> boxComputingData = (ArrayList<BoxComputingInfo>) BoxComputingModel.getBoxComputingData(keyword);
        if (boxComputingData == null) {
            safeSuperSearchList = null;
        } else {
            safeSuperSearchList = new ArrayList();
            for (BoxComputingInfo boxComputingInfo : boxComputingData) {
                SmartURLListInfo smartURLListInfo = new SmartURLListInfo();
                smartURLListInfo.mDataSourceType = 1;
                smartURLListInfo.mTitle = boxComputingInfo.getTitle();
                smartURLListInfo.mVisitURL = boxComputingInfo.getUrl();
                smartURLListInfo.mShowContent = boxComputingInfo.getContent();
                smartURLListInfo.mItemType = boxComputingInfo.getType();
                smartURLListInfo.mRightBtnText = boxComputingInfo.getButtonName();
                smartURLListInfo.mRightBtnUrl = boxComputingInfo.getButtonUrl();
                safeSuperSearchList.add(smartURLListInfo);
            }
        }
        List generateSuggestions = generateSuggestions(keyword);
        fillEmptyTitles(generateSuggestions);
        if (safeSuperSearchList == null) {
            safeSuperSearchList = generateSuggestions;
        } else if (generateSuggestions != null) {
            // Append local matches not already present, up to 20 entries in total
            Iterator it = generateSuggestions.iterator();
            while (it.hasNext()) {
                SmartURLListInfo localItem = (SmartURLListInfo) it.next();
                if (containsUrl(safeSuperSearchList, localItem.mVisitURL)) {
                    continue;
                } else {
                    localItem.mDataSourceType = 0;
                    if (safeSuperSearchList.size() >= 20) {
                        break;
                    }
                    safeSuperSearchList.add(localItem);
                }
            }
        }
        showSuggestionList(safeSuperSearchList);
        // Same once-per-session c65 report as showLocalSuggestions.
        if (this.inputSessionStarted && !this.suggestionStatsSent) {
            PaControl.reportTimer("c65");
            this.suggestionStatsSent = true;
        }
    }

    /**
     * Compares URLs after getValidUrl normalization. An entry whose URL normalizes to null never
     * matches, and an empty list gives false.
     */
    private static boolean containsUrl(List list, String url) {
        boolean found;
        for (SmartURLListInfo smartURLListInfo : (List<SmartURLListInfo>) list) {
            String validUrl = URLUtil.getValidUrl(smartURLListInfo.mVisitURL);
            String targetUrl = URLUtil.getValidUrl(url);
            if (validUrl == null || !validUrl.equals(targetUrl)) {
                found = false;
            } else {
                found = true;
                return found;
            }
        }
        found = false;
        return found;
    }

    @Override
    public final void onNotify(int type, int code, Object data) {
        if (type == 36) {
            String word = (String) data;
            switch (code) {
                case 1:
                    if (!TextUtils.isEmpty(word)) {
                        loadSuggestions(word);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public final void onContextMenuShow() {
        if (this.inputWindow != null) {
            if (this.fromUrlInput) {
                StatsModel.addMenuStats("lr_058");
            } else {
                StatsModel.addMenuStats("lr_063");
            }
        }
    }

    @Override
    public final void onContextMenuItemClick(ContextMenuItem contextMenuItem, Object obj) {
        if (contextMenuItem != null) {
            switch (contextMenuItem.getItemId()) {
                case 20041:
                    if (this.fromUrlInput) {
                        StatsModel.addMenuStats("lr_059");
                        return;
                    } else {
                        StatsModel.addMenuStats("lr_064");
                        return;
                    }
                case 20042:
                    if (this.fromUrlInput) {
                        StatsModel.addMenuStats("lr_060");
                        return;
                    } else {
                        StatsModel.addMenuStats("lr_065");
                        return;
                    }
                case 20043:
                    StatsModel.addMenuStats("lr_066");
                    return;
                case 20045:
                    if (this.fromUrlInput) {
                        StatsModel.addMenuStats("lr_061");
                        return;
                    } else {
                        StatsModel.addMenuStats("lr_068");
                        return;
                    }
                case 20046:
                    if (this.fromUrlInput) {
                        StatsModel.addMenuStats("lr_062");
                        return;
                    } else {
                        StatsModel.addMenuStats("lr_069");
                        return;
                    }
                case 20069:
                    StatsModel.addMenuStats("lr_067");
                    return;
                default:
                    break;
            }
        }
    }

    /**
     * Unpacks web suggestions. It accepts only data whose status is not -1 and whose category is
     * "web". Words are trimmed, and blank ones are dropped.
     */
    private void handlePackSuggestions(Object obj) {
        ArrayList arrayList = new ArrayList(0);
        if (obj != null && obj instanceof Pack) {
            SuggestionNotifyData notifyData = (SuggestionNotifyData) ((Pack) obj).readPackable(null);
            if (notifyData != null && notifyData.status != -1 && "web".equals(notifyData.category) && notifyData.suggestions != null) {
                int size = notifyData.suggestions.size();
                for (int i = 0; i < size; i++) {
                    String word = ((SuggestionInfo) notifyData.suggestions.get(i)).word;
                    if (!StringUtil.isEmpty(word)) {
                        word = word.trim();
                        if (word.length() != 0) {
                            arrayList.add(word);
                        }
                    }
                }
            }
        }
        // When the current text starts with "http", an empty list is shown with no query.
        if (this.currentInput == null || !this.currentInput.toLowerCase().startsWith("http")) {
            this.inputWindow.showSuggestions(arrayList, this.currentInput);
        } else {
            this.inputWindow.showSuggestions(new ArrayList(), null);
        }
        // Reports c66 once per session.
        if (this.inputSessionStarted && !this.inputStatsSent) {
            PaControl.reportTimer("c66");
            this.inputStatsSent = true;
        }
    }

    @Override
    public final void onInfoShown(SmartURLListInfo smartURLListInfo) {
        if (this.inputWindow != null) {
            SearchInputView searchInputView = this.inputWindow;
            if (smartURLListInfo != null) {
                searchInputView.hasSelection = true;
                searchInputView.selectedInfo = smartURLListInfo;
                searchInputView.setInputText(searchInputView.selectedInfo.mShowContent, false);
                searchInputView.autoCompleting = false;
                searchInputView.selectionApplied = true;
            }
        }
    }

    @Override
    public final void onKeywordItem(String input, SmartURLListInfo smartURLListInfo) {
        boolean emptyInput = this.currentInput == null || this.currentInput.trim().length() <= 0;
        if (smartURLListInfo == null) {
            submitInput(input, null);
        } else {
            submitInput(input, smartURLListInfo);
        }
        if (!(smartURLListInfo == null || this.inputWindow == null)) {
            ArrayList arrayList = this.inputWindow.urlItems;
            if (!(arrayList == null || arrayList.size() <= 0)) {
                // The click position is counted as 1, 2, 3 or "4 or more". An item not in urlItems
                // gives indexOf -1 and position 0, which records nothing.
                int indexOf = arrayList.indexOf(smartURLListInfo);
                if (!emptyInput) {
                    int position = indexOf + 1;
                    if (position > 0) {
                        switch (position) {
                            case 1:
                                StatsModel.addCustomStats("kl_urlboxc1");
                                break;
                            case 2:
                                StatsModel.addCustomStats("kl_urlboxc2");
                                break;
                            case 3:
                                StatsModel.addCustomStats("kl_urlboxc3");
                                break;
                            default:
                                StatsModel.addCustomStats("kl_urlboxc4");
                                break;
                        }
                    }
                    // mMatchType 0 also counts fuzurl2.
                    if (smartURLListInfo.mMatchType == 0) {
                        StatsModel.addCustomStats("fuzurl2");
                    }
                } else if (!this.inputWindow.skipClickStats) {
                    StatsModel.addCustomStats("lr_71");
                }
            }
        }
        if (this.inputWindow != null) {
            this.inputWindow.finishInput();
        }
        resetInput();
    }

    @Override
    public final void onKeywordChanged(String keyword) {
        if (this.inputWindow != null) {
            this.inputWindow.finishInput();
        }
        PanelMessageData panelMessageData = new PanelMessageData();
        panelMessageData.url = keyword;
        panelMessageData.type = 12;
        this.pendingRecord = panelMessageData;
        resetInput();
    }

    /**
     * Switches the "Web" category's default engine to a fixed name and prefetches that engine's
     * href with tag 504. The old default is kept so resetInput can restore it.
     */
    private void loadSuperSearchEngine() {
        this.previousEngineName = null;
        SuperSearchData superSearchData = SuperSearchModel.getSuperSearchData(this.mContext);
        if (superSearchData != null && this.inputWindow != null && superSearchData.mSearchCategoryList != null) {
            int size = superSearchData.mSearchCategoryList.size();
            SearchCategory searchCategory = null;
            // If no category is named "Web", searchCategory holds the last element checked, which
            // may be null.
            for (int i = 0; i < size; i++) {
                searchCategory = (SearchCategory) superSearchData.mSearchCategoryList.get(i);
                if (searchCategory != null && "Web".equals(searchCategory.mName)) {
                    break;
                }
            }
            if (searchCategory != null) {
                int engineCount = searchCategory.mSearchEngineList != null ? searchCategory.mSearchEngineList.size() : 0;
                String href = null;
                // href ends as the href of the first engine matching the fixed name
                // case-insensitively. If none matches, it is the last element's href, or null.
                for (int engineIndex = 0; engineIndex < engineCount; engineIndex++) {
                    if (searchCategory.mSearchEngineList.get(engineIndex) != null) {
                        href = ((SearchEngineData) searchCategory.mSearchEngineList.get(engineIndex)).mHref;
                        if (href != null && href.equalsIgnoreCase("Google")) {
                            break;
                        }
                    } else {
                        href = null;
                    }
                }
                // The current default is saved only when it differs, so resetInput restores
                // nothing when it already matched.
                if (searchCategory.mDefaultSearchEngineName == null || !searchCategory.mDefaultSearchEngineName.equals("Google")) {
                    this.previousEngineName = searchCategory.mDefaultSearchEngineName;
                    SuperSearchModel.setDefaultEngineName(searchCategory.mName, "Google");
                }
                if (!TextUtils.isEmpty(href)) {
                    UrlPrefetcher.prefetch(href, 504);
                }
            }
        }
    }

    /**
     * Picks what the list shows from two facts, empty input and an empty or null list.
     */
    private void showSuggestionList(List list) {
        if (this.inputWindow != null) {
            int inputEmpty;
            if (this.currentInput == null || this.currentInput.trim().length() <= 0) {
                inputEmpty = 1;
            } else {
                inputEmpty = 0;
            }
            Object noResults = (list == null || list.size() == 0) ? 1 : null;
            // Empty input and no results: fall back to the preloaded URL list
            if (inputEmpty != 0 && noResults != null) {
                if (this.preloadList.size() <= 0) {
                    list = SmartUriModel.generatePreloadUrlList(5);
                    if (list != null && list.size() > 0) {
                        Object[] toArray = list.toArray();
                        this.preloadList.clear();
                        for (Object item : toArray) {
                            this.preloadList.add((SmartURLListInfo) item);
                        }
                    }
                }
                if (this.preloadList.size() > 0) {
                    this.inputWindow.showUrlList(this.preloadList.toArray(), false);
                    StatsModel.addCustomStats("lr_70");
                } else {
                    this.inputWindow.showUrlList(this.emptyList.toArray(), false);
                }
            } else if (list != null) {
                // Non-empty results are passed with true only when the input is empty.
                if (inputEmpty != 0) {
                    this.inputWindow.showUrlList(list.toArray(), true);
                } else {
                    this.inputWindow.showUrlList(list.toArray(), false);
                }
            } else {
                this.inputWindow.showUrlList(this.emptyList.toArray(), false);
            }
        }
    }

    @Override
    public final void onInfoRemoved(SmartURLListInfo smartURLListInfo) {
        if (this.inputWindow != null && this.inputWindow.getInputText().equals("")) {
            this.inputWindow.selectedInfo = smartURLListInfo;
            ContextMenuData menuData = getContextMenuManager().menuData;
            menuData.clear();
            ThemeManager.getInstance().getTheme();
            menuData.addItem(ThemeResources.getString(312), 40008);
            getContextMenuManager().show(this.contextMenuListener);
        }
    }

    @Override
    public final void onDismiss() {
        showExitDialog();
    }

    @Override
    public final void notify(NotificationEvent event) {
        if (event.id == NotificationIds.focusChanged) {
            boolean booleanValue = ((Boolean) event.data).booleanValue();
            if (this.inputTracker != null) {
                InputTracker inputTracker = this.inputTracker;
                if (!inputTracker.clearedByUser && inputTracker.inputView != null && !StringUtil.isEmpty(inputTracker.autoFilledUrl)) {
                    SearchInputView inputView = inputTracker.inputView;
                    EditText editText = inputView.inputBox.editText;
                    String text = inputView.inputBox.editText.getText().toString();
                    // True when the whole text is selected
                    boolean allSelected;
                    if (!StringUtil.isEmpty(text)) {
                        int selectionEnd = editText.getSelectionEnd();
                        int selectionStart = editText.getSelectionStart();
                        int length = text.length();
                        // The selection may run in either direction. For example, "abcd" selected
                        // from 4 down to 0 still counts as fully selected.
                        allSelected = selectionEnd - selectionStart == length || selectionStart - selectionEnd == length;
                    } else {
                        allSelected = false;
                    }
                    if (allSelected && inputTracker.autoFilledUrl.equals(inputTracker.inputView.getInputText())) {
                        // The first qualifying event records the time. A later focus gain more
                        // than 300 ms after that clears the box and marks it cleared by the user.
                        if (booleanValue && inputTracker.lastFocusTime > 0 && SystemUtil.currentTime() - inputTracker.lastFocusTime > 300) {
                            inputTracker.clearedByUser = true;
                            inputTracker.inputView.setInputText("", true);
                        } else {
                            inputTracker.lastFocusTime = SystemUtil.currentTime();
                        }
                    }
                }
            }
        }
    }

    @Override
    public final boolean onWindowKeyEvent(int keyCode, KeyEvent keyEvent) {
        // The back key is consumed even when the feature flag is off and nothing closes.
        if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (FeatureFlags.backKeyEnabled) {
                        resetInput();
                        StatsModel.addCustomStats("kl_urlbox1");
                    }
                    return true;
            }
        }
        return false;
    }
}

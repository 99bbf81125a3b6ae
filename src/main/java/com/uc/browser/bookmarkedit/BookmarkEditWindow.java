/*
 * A titled window with title and URL edit fields and a Save and an Exit toolbar item. A bundle
 * fills it in loadArguments, both at construction and on reuse through updateArguments. Modes 1241
 * and 1242 also add a three-tab widget below the URL field holding bookmark, history and
 * NaviListView pages, and saveItem copies a picked title and URL into the fields. Save, or Done in
 * the URL field, runs validateAndSave, which shows a toast for empty or invalid input and, in
 * those two modes, passes the bookmark to the callback and closes the window. Typing toggles the
 * Save item, and a touch outside the fields hides the keyboard.
 */
package com.uc.browser.bookmarkedit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.MelvaLor.Row.R;
import com.uc.base.system.SystemUtil;
import com.uc.base.util.shellnetwork.URLUtil;
import com.uc.browser.core.bookmark.actions.BookmarkListView;
import com.uc.browser.core.bookmark.actions.BookmarkWindow3;
import com.uc.browser.core.history.view.HistoryWindow;
import com.uc.framework.TabPage;
import com.uc.framework.TitleToolbarWindow;
import com.uc.framework.theme.SolidColorDrawable;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.widget.EditText;
import com.uc.framework.ui.widget.TabChangeListener;
import com.uc.framework.ui.widget.TabWidget;
import com.uc.framework.ui.widget.toast.ToastManager;
import com.uc.framework.ui.widget.toolbar.ToolBarConfig;
import com.uc.framework.ui.widget.toolbar.ToolBarEvent;

public final class BookmarkEditWindow extends TitleToolbarWindow implements TextWatcher, TextView.OnEditorActionListener,
        ItemSaveListener, TabChangeListener {
    private int itemIndex = -1;

    /**
     * The URL exactly as the bundle gave it, before normalization; validateAndSave saves it
     * instead of the field text when the normalized URL was left unedited.
     */
    private String originalUrl;

    /**
     * The normalized URL that fillFields last put into the URL field, compared with the field text
     * at save time.
     */
    private String validUrl;

    private TextView titleLabel;

    /**
     * Package-visible so ShowImeRunnable can focus it and select its text.
     */
    EditText titleEdit;

    private TextView urlLabel;

    private EditText urlEdit;

    /**
     * The bundle's Mode value. 1241 and 1242 show the tabs, set a mode-specific title and let a
     * save add a bookmark; 1240 stops the delayed keyboard on window state 1.
     */
    private int mode;

    private EditWindowCallback callback;

    private Context context;

    private TabWidget tabWidget;

    private TabPage bookmarkPage;

    private NaviListView historyView;

    /**
     * When true, a successful save shows toastText, or string 348 when toastText is null.
     */
    private boolean showToast;

    private String toastText;

    /**
     * Created disabled in onConfigureToolBar; afterTextChanged turns it on and off as text is
     * typed.
     */
    private ToolBarEvent saveToolbarItem;

    private TabPage historyPage;

    public BookmarkEditWindow(Context context, EditWindowCallback callback, Bundle paramBundle) {
        super(context, callback);
        this.context = context;
        this.callback = callback;
        setSwipeGestureEnabled(false);
        // fillFields and applyTheme use the labels and edit fields, so createPlaceholderView must
        // already have set them when this runs.
        loadArguments(paramBundle);
    }

    /**
     * Reads the Title, Url, Index, Mode, ShowToast and ToastString keys. The tab widget is built
     * only on the first call in mode 1241 or 1242; later calls just show it again and reset the
     * title.
     */
    private void loadArguments(Bundle paramBundle) {
        String title = paramBundle.getString("Title");
        this.originalUrl = paramBundle.getString("Url");
        // A null Title or Url leaves that field as it was, because fillFields skips nulls.
        fillFields(title, this.originalUrl);
        // getInt returns 0 for a missing Index or Mode key, so such a bundle matches none of the
        // tab modes.
        this.itemIndex = paramBundle.getInt("Index");
        this.mode = paramBundle.getInt("Mode");
        this.showToast = paramBundle.getBoolean("ShowToast", false);
        this.toastText = paramBundle.getString("ToastString");
        if ((this.mode == 1241) || (this.mode == 1242)) {
            if (this.tabWidget == null) {
                ThemeManager.getInstance().getResources();
                this.tabWidget = new TabWidget(this.context);
                this.tabWidget.initTabBar();
                int tabHeight = (int) ThemeResources.getDimension(R.dimen.tabbar_height);
                this.tabWidget.setTabHeight(tabHeight);
                int textSize = (int) ThemeResources.getDimension(R.dimen.mynavi_window_tabbar_textsize);
                this.tabWidget.setTabTextSize(textSize);
                int cursorPadding = (int) ThemeResources.getDimension(R.dimen.tabbar_cursor_padding_threetab);
                this.tabWidget.setCursorPadding(cursorPadding);
                int cursorHeight = (int) ThemeResources.getDimension(R.dimen.tabbar_cursor_height);
                this.tabWidget.setCursorHeight(cursorHeight);
                // Kept hidden while the pages are added, then made visible after the setup block.
                this.tabWidget.setVisibility(View.GONE);
                this.tabWidget.setTabChangeListener(this);

                // The bookmark list is built against this window, made non-editable and disabled,
                // loaded once and then unregistered from the message dispatcher, leaving it as tab
                // content.
                BookmarkWindow3 bookmarkWindow = new BookmarkWindow3(this);
                this.bookmarkPage = bookmarkWindow.sidePanel;

                if (bookmarkWindow.getActivePanel() != null) {
                    BookmarkListView activePanel = bookmarkWindow.getActivePanel();
                    if (activePanel.bookmarkList != null) {
                        activePanel.bookmarkList.editable = false;
                    }
                    bookmarkWindow.getActivePanel().enabled = false;
                }
                bookmarkWindow.reloadBookmarks();
                bookmarkWindow.unregisterFromMsgDispatcher();

                HistoryWindow historyWindow = new HistoryWindow(this);
                this.historyPage = historyWindow.viewController != null ? historyWindow.viewController : null;

                historyWindow.loadHistoryData();
                historyWindow.unregisterFromMsgDispatcher();

                this.historyView = new NaviListView(this.context, this);

                View bookmarkPageView = this.bookmarkPage.getContentView();
                ThemeManager.getInstance().getResources();
                // Tab titles come from strings 712, 713 and 714, in the order bookmark page,
                // history page, NaviListView.
                String bookmarkTabTitle = ThemeResources.getString(712);
                this.tabWidget.addTab(bookmarkPageView, bookmarkTabTitle);
                View historyPageView = this.historyPage.getContentView();
                ThemeManager.getInstance().getResources();
                String historyTabTitle = ThemeResources.getString(713);
                this.tabWidget.addTab(historyPageView, historyTabTitle);
                NaviListView localAddonBarHolder = this.historyView;
                ThemeManager.getInstance().getResources();
                String addonTabTitle = ThemeResources.getString(714);
                this.tabWidget.addTab(localAddonBarHolder, addonTabTitle);
                RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                int topMargin = (int) ThemeResources.getDimension(R.dimen.mynavi_window_tabwidget_margin_top);
                localLayoutParams.topMargin = topMargin;
                // Rule 3 is RelativeLayout.BELOW, so the tabs sit under the URL field, offset by
                // the themed top margin.
                localLayoutParams.addRule(3, R.id.urlEditText);
                ((ViewGroup) getPlaceholderView()).addView(this.tabWidget, localLayoutParams);
                // Selects index 2, the third tab, which holds the NaviListView.
                this.tabWidget.selectTab(2, false);
            }
            if (this.tabWidget != null) {
                this.tabWidget.setVisibility(View.VISIBLE);
            }
            // The title is string 710 for mode 1241 and string 711 for mode 1242.
            if (this.mode == 1241) {
                ThemeManager.getInstance().getResources();
                String windowTitle = ThemeResources.getString(710);
                super.setTitleText(windowTitle);
            } else if (this.mode == 1242) {
                ThemeManager.getInstance().getResources();
                String windowTitle = ThemeResources.getString(711);
                super.setTitleText(windowTitle);
            }
        }
        // Runs on every load, so the labels and any tab widget follow the current theme.
        applyTheme();
    }

    /**
     * On state 1, unless the mode is 1240, it posts ShowImeRunnable with a 100 ms delay to focus
     * the title field; any other state only reaches the superclass.
     */
    @Override
    protected final void onWindowStateChange(byte paramByte) {
        super.onWindowStateChange(paramByte);
        switch (paramByte) {
        case 1:
            if (this.mode != 1240) {
                ShowImeRunnable localShowImeRunnable = new ShowImeRunnable(this);
                long delay = 100L;
                postDelayed(localShowImeRunnable, delay);
                return;
            }
            return;
        }
    }

    /**
     * Sets the label colors and texts (strings 364 and 365). Only when the tab widget exists does
     * it also set the tab background, shadows, content background, cursor color and the default
     * and selected tab text colors.
     */
    private void applyTheme() {
        ThemeManager.getInstance().getResources();
        int color = ThemeResources.getColor("bookmark_item_title_color");
        this.titleLabel.setTextColor(color);
        int urlColor = ThemeResources.getColor("bookmark_item_title_color");
        this.urlLabel.setTextColor(urlColor);
        ThemeManager.getInstance().getResources();
        String titleText = ThemeResources.getString(364);
        this.titleLabel.setText(titleText);
        ThemeManager.getInstance().getResources();
        String urlText = ThemeResources.getString(365);
        this.urlLabel.setText(urlText);
        if (this.tabWidget != null) {
            Drawable tabBackground = ThemeResources.getDrawable("tab_bg.fixed.9.png");
            this.tabWidget.setTabBackground(tabBackground);
            Drawable leftShadow = ThemeResources.getDrawable("tab_shadow_left.png");
            Drawable rightShadow = ThemeResources.getDrawable("tab_shadow_left.png");
            this.tabWidget.setShadowDrawables(leftShadow, rightShadow);
            SolidColorDrawable background = new SolidColorDrawable(ThemeResources.getColor("skin_window_background_color"));
            this.tabWidget.setContentBackground(background);
            int cursorColor = ThemeResources.getColor("inter_tab_cursor_color");
            this.tabWidget.setCursorColor(cursorColor);
            int defaultTextColor = ThemeResources.getColor("inter_tab_text_default_color");
            this.tabWidget.setTabTextColor(0, defaultTextColor);
            int selectedTextColor = ThemeResources.getColor("inter_tab_text_selected_color");
            this.tabWidget.setTabTextColor(1, selectedTextColor);
        }
    }

    /**
     * A null argument leaves its field untouched. A URL is normalized with URLUtil.getValidUrl,
     * kept in validUrl and shown in that form.
     */
    private void fillFields(String title, String url) {
        if (title != null) {
            this.titleEdit.setContent(title, true);
        }
        if (url != null) {
            this.validUrl = URLUtil.getValidUrl(url);
            this.urlEdit.setContent(this.validUrl, true);
        }
    }

    public final void updateArguments(Bundle paramBundle) {
        loadArguments(paramBundle);
    }

    /**
     * Save (id 1233414, string 269) starts disabled and Exit has id 1233415 (string 261). Save
     * goes first when SystemUtil.isPositiveButtonFirst returns true, and last otherwise.
     */
    @Override
    protected final void onConfigureToolBar(ToolBarConfig paramToolBarConfig) {
        Context saveContext = getContext();
        ThemeManager.getInstance().getResources();
        String saveLabel = ThemeResources.getString(269);
        this.saveToolbarItem = new ToolBarEvent(saveContext, 1233414, null, saveLabel);
        this.saveToolbarItem.setEnabled(false);
        Context exitContext = getContext();
        ThemeManager.getInstance().getResources();
        String exitLabel = ThemeResources.getString(261);
        ToolBarEvent exitItem = new ToolBarEvent(exitContext, 1233415, null, exitLabel);
        if (SystemUtil.isPositiveButtonFirst()) {
            paramToolBarConfig.addItem(this.saveToolbarItem);
            paramToolBarConfig.addItem(exitItem);
        } else {
            paramToolBarConfig.addItem(exitItem);
            paramToolBarConfig.addItem(this.saveToolbarItem);
        }
    }

    /**
     * Inflates mynavi_edit without attaching it and binds the labels and fields. It makes this
     * window the TextWatcher of both fields and the Done handler of the URL field, then adds the
     * layout to contentLayout. The tab widget later places itself below urlEditText in this view.
     */
    @Override
    protected final View createPlaceholderView() {
        LayoutInflater localLayoutInflater = LayoutInflater.from(getContext());
        ViewGroup container = this.contentLayout;
        View localView = localLayoutInflater.inflate(R.layout.mynavi_edit, container, false);
        this.titleLabel = ((TextView) localView.findViewById(R.id.titleTextView));
        this.titleEdit = ((EditText) localView.findViewById(R.id.titleEditText));
        this.urlLabel = ((TextView) localView.findViewById(R.id.urlTextView));
        this.urlEdit = ((EditText) localView.findViewById(R.id.urlEditText));
        // A text input with the URI variation; its Done action is handled by onEditorAction.
        this.urlEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI);
        this.urlEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);
        this.urlEdit.setOnEditorActionListener(this);
        this.titleEdit.addTextChangedListener(this);
        this.urlEdit.addTextChangedListener(this);
        this.contentLayout.addView(localView, createContentLayoutParams());
        return localView;
    }

    // A touch outside both edit fields hides the soft keyboard.
    @Override
    public final boolean dispatchTouchEvent(MotionEvent paramMotionEvent) {
        // Only ACTION_DOWN (0) is tested. A field's hit rect is relative to the placeholder, so it
        // is shifted by the placeholder's top and compared with the touch point plus this window's
        // scroll. For example, a field at top 20 in a placeholder at top 100 covers y from 120.
        int touchedEdit = 0;
        if (paramMotionEvent.getAction() == 0) {
            int x = (int) paramMotionEvent.getX();
            int y = (int) paramMotionEvent.getY();
            int scrolledX = x + getScrollX();
            int scrolledY = y + getScrollY();
            Rect localRect = new Rect();
            this.titleEdit.getHitRect(localRect);
            if (getPlaceholderView() != null) {
                int titleTop = getPlaceholderView().getTop();
                localRect.offset(0, titleTop);
            }
            if (localRect.contains(scrolledX, scrolledY)) {
                touchedEdit = 1;
            }
            this.urlEdit.getHitRect(localRect);
            if (getPlaceholderView() != null) {
                int urlTop = getPlaceholderView().getTop();
                localRect.offset(0, urlTop);
            }
            if (localRect.contains(scrolledX, scrolledY)) {
                touchedEdit = 1;
            }
            if (touchedEdit == 0) {
                this.callback.hideEditWindow();
            }
        }
        // The event is passed on in every case, so the touched view still receives it.
        return super.dispatchTouchEvent(paramMotionEvent);
    }

    /**
     * Save shows the toast only when validateAndSave succeeds and ShowToast was set. Exit closes
     * the window through the callback without saving.
     */
    @Override
    public final void onToolBarItemClick(ToolBarEvent paramToolBarEvent) {
        if (paramToolBarEvent.id == 1233414) {
            if (validateAndSave() && this.showToast) {
                String message;
                if (this.toastText != null) {
                    message = this.toastText;
                } else {
                    ThemeManager.getInstance().getResources();
                    message = ThemeResources.getString(348);
                }
                ToastManager.getInstance().show(message, 0);
            }
        } else if (paramToolBarEvent.id == 1233415) {
            this.callback.onWindowExitEvent(true);
        }
    }

    /**
     * Checks in order: an empty title shows string 715, an empty URL string 716, and a URL failing
     * isBasicallyValidURI string 717; each of these returns false. Otherwise, in mode 1241 or
     * 1242, it hands the bookmark to the callback and exits. In any other mode it returns true
     * without saving. A title of only spaces counts as non-empty here.
     */
    private boolean validateAndSave() {
        String title = this.titleEdit.getText().toString();
        String url = this.urlEdit.getText().toString();
        boolean saved;
        if (title != null && title.length() != 0) {
            if (url != null && url.length() != 0) {
                if (!URLUtil.isBasicallyValidURI(url)) {
                    ToastManager toastManager = ToastManager.getInstance();
                    ThemeManager.getInstance().getResources();
                    toastManager.show(ThemeResources.getString(717), 0);
                    saved = false;
                } else {
                    // Keep the original URL if the field still shows its normalized form
                    if (url != null && url.equals(this.validUrl) && this.originalUrl != null
                            && this.originalUrl.contains(url)) {
                        // Example: with originalUrl "m.site/a?x" and the field still showing
                        // validUrl "m.site/a", which originalUrl contains, the original
                        // "m.site/a?x" is saved.
                        url = this.originalUrl;
                    }
                    if ((this.mode == 1241) || (this.mode == 1242)) {
                        this.callback.addBookmark(title, url);
                        this.callback.onWindowExitEvent(true);
                    }
                    saved = true;
                }
            } else {
                ToastManager toastManager = ToastManager.getInstance();
                ThemeManager.getInstance().getResources();
                toastManager.show(ThemeResources.getString(716), 0);
                saved = false;
            }
        } else {
            ToastManager toastManager = ToastManager.getInstance();
            ThemeManager.getInstance().getResources();
            toastManager.show(ThemeResources.getString(715), 0);
            saved = false;
        }
        return saved;
    }

    /**
     * Reapplies the theme. The bookmark page, history page and NaviListView are refreshed only
     * when the tab widget exists, since all of them are created with it.
     */
    @Override
    public final void refreshLayout() {
        super.refreshLayout();
        applyTheme();
        if (this.tabWidget != null) {
            this.bookmarkPage.refresh();
            this.historyPage.refresh();
            this.historyView.applyTheme();
        }
    }

    /**
     * Fills the fields from a picked title and URL, normalizing the URL, but does not save.
     */
    @Override
    public final void saveItem(String title, String url) {
        fillFields(title, url);
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    /**
     * Looks only at the field that just changed: non-blank text enables Save and blank text
     * disables it. The Save state therefore follows whichever field was edited last.
     */
    @Override
    public final void afterTextChanged(Editable editable) {
        if (editable.toString().trim().length() <= 0) {
            if ((this.saveToolbarItem != null) && (this.saveToolbarItem.isEnabled())) {
                this.saveToolbarItem.setEnabled(false);
            }
        } else if (this.saveToolbarItem != null && !this.saveToolbarItem.isEnabled()) {
            this.saveToolbarItem.setEnabled(true);
        }
    }

    /**
     * For Done in the URL field it returns true, consuming the action, when validation fails, and
     * false when it succeeds. Any other action returns false, so default handling runs.
     */
    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        boolean handled = true;
        if ((textView == this.urlEdit) && (actionId == EditorInfo.IME_ACTION_DONE)) {
            boolean saved = validateAndSave();
            if (!saved) {
                return handled;
            }
            handled = false;
            return handled;
        }
        return false;
    }

    @Override
    public final void draw(Canvas canvas) {
        // This and the next four overrides set the inherited drawState to 1 before passing the
        // call to the superclass.
        this.drawState = 1;
        super.draw(canvas);
    }

    @Override
    protected final void dispatchDraw(Canvas canvas) {
        this.drawState = 1;
        super.dispatchDraw(canvas);
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        this.drawState = 1;
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        this.drawState = 1;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        this.drawState = 1;
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * TabChangeListener requires these three callbacks; they do nothing here.
     */
    @Override
    public final void onTabChanged(int nextIndex, int currentIndex) {
    }

    @Override
    public final void onTabChanging(int nextIndex, int currentIndex) {
    }

    @Override
    public final void onTabClicked(int paramInt) {
    }
}

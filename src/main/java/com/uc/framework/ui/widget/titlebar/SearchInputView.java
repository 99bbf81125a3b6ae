package com.uc.framework.ui.widget.titlebar;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.MelvaLor.Row.R;
import com.uc.framework.AbstractContainer;
import com.uc.framework.BaseWindowEventListener;
import com.uc.framework.core.AbstractHandler;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.widget.EditText;

import java.util.ArrayList;

/**
 * The window of the address input: the input bar (edit field, barcode button and the go/cancel
 * button) over the list of matching addresses. What the user does goes to the listener:
 * onKeywordRemoved for each change of the text, onClear when it is emptied, onKeywordIndexed for
 * the text entered, onShow to close, onHide for the barcode scan, onKeywordItem for an address
 * picked, onInfoShown to take an address into the field, onInfoRemoved for the menu of an address
 * and onDismiss to clear them all.
 */
public class SearchInputView extends AbstractContainer implements SmartUrlViewListener {

    /** The edit field of the input bar. */
    public static class UrlEditText extends EditText {
        public UrlEditText(Context context) {
            super(context);
        }

        /** Focuses the field and opens the soft keyboard for it. */
        public void showInputMethod() {
            requestFocus();
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }

    /** The input bar: the edit field, the barcode button and the action text. */
    public class InputBar extends LinearLayout {
        public final UrlEditText editText;
        public UrlInputOwner listener;

        InputBar(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER_VERTICAL);
            int padding = (int) getResources().getDimension(R.dimen.address_input_padding);
            setPadding(padding, padding, padding, padding);
            editText = new UrlEditText(context);
            editText.setSingleLine();
            editText.setImeOptions(EditorInfo.IME_ACTION_GO);
            editText.setSelectAllOnFocus(true);
            addView(editText, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f));
        }

        public void setHint(String hint) {
            editText.setHint(hint);
        }

        /** The field's text. */
        public String getText() {
            return editText.getText().toString();
        }

        /** Ends the keyboard's pending composition and leaves the selection where it is. */
        public void commit() {
            editText.clearComposingText();
        }

        /** Shows the entries (SmartURLListInfo) in the list under the bar. */
        public void setSearchItems(ArrayList items) {
            showUrlList(items == null ? new Object[0] : items.toArray(), false);
        }
    }

    public final Context context;
    public UrlInputOwner listener;
    public final InputBar inputBar;
    /** The input bar, under the name the owner uses for the field's hint and text. */
    public final InputBar inputBox;
    /** The go / cancel button of the bar. */
    public final TextView actionText;
    /** The entries of the address list. */
    public ArrayList urlItems = new ArrayList();
    /** The direct entry and the web words (Strings), listed before the address entries. */
    private ArrayList suggestionItems = new ArrayList();
    /** The field's text as last changed. */
    public String currentText = "";
    /** The entry taken into the field, and whether one is. */
    public SmartURLListInfo selectedInfo;
    public boolean hasSelection;
    public boolean selectionApplied;
    /** The text is being completed by the program, not typed. */
    public boolean autoCompleting;
    /** The window was opened from a special entry; clicks are not counted as list clicks. */
    public boolean specialEntry;
    public boolean skipClickStats;
    public boolean firstShow = true;
    public boolean inputEmpty;
    InputTracker tracker;
    private final ListView listView;
    private final UrlListAdapter adapter = new UrlListAdapter();
    private float swipeStartX;
    private float swipeStartY;
    private boolean swipeEnabled = true;
    private boolean settingText;

    public SearchInputView(Context context, final AbstractHandler owner) {
        super(context, new BaseWindowEventListener() {
            @Override
            public void onWindowExitEvent(boolean animated) {
                owner.onWindowExitEvent(animated);
            }

            @Override
            public boolean onWindowKeyEvent(int keyCode, KeyEvent event) {
                return owner.onWindowKeyEvent(keyCode, event);
            }

            @Override
            public void onWindowStateChange(byte state) {
            }
        });
        this.context = context;
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setBackgroundColor(ThemeResources.getColor("address_input_view_background"));
        inputBar = new InputBar(context);
        inputBox = inputBar;
        ImageView barcode = new ImageView(context);
        barcode.setImageDrawable(ThemeResources.getDrawable("siri_url_list_icon_qrcode.png"));
        barcode.setPadding((int) getResources().getDimension(R.dimen.address_input_barcode_padding), 0, 0, 0);
        barcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onHide();
                }
            }
        });
        inputBar.addView(barcode, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        actionText = new TextView(context);
        actionText.setGravity(Gravity.CENTER);
        actionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.defaultwindow_title_text_size));
        actionText.setTextColor(ThemeResources.getColor("inter_defaultwindow_title_text_color"));
        actionText.setPadding((int) getResources().getDimension(R.dimen.address_input_padding), 0, 0, 0);
        actionText.setText(ThemeResources.getString(308));
        actionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        inputBar.addView(actionText, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        column.addView(inputBar, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        listView = new ListView(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object item = adapter.getItem(position);
                if (item == null) {
                    // The footer: clear every stored address.
                    if (listener != null) {
                        listener.onDismiss();
                    }
                } else if (item instanceof SmartURLListInfo) {
                    SmartURLListInfo info = (SmartURLListInfo) item;
                    onItemAction(info.mVisitURL != null ? info.mVisitURL : info.mShowContent, info);
                } else if (listener != null) {
                    // A web word goes where Go goes with it.
                    listener.onKeywordIndexed((String) item, 0);
                }
            }
        });
        column.addView(listView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
        contentLayer.addView(column, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        inputBar.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                handleTextChanged(s.toString());
            }
        });
        inputBar.editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                submit();
                return true;
            }
        });
    }

    private void handleTextChanged(String text) {
        currentText = text;
        inputEmpty = text.trim().length() == 0;
        actionText.setText(ThemeResources.getString(inputEmpty ? 308 : 309));
        if (tracker != null && !settingText) {
            tracker.locked = true;
        }
        if (settingText || listener == null) {
            return;
        }
        hasSelection = false;
        selectionApplied = false;
        // The words and the direct entry were for the text before.
        showSuggestions(null, null);
        if (inputEmpty) {
            listener.onClear();
        } else {
            listener.onKeywordRemoved(text);
        }
    }

    /** The go button: the text goes to the owner, or an empty field closes the window. */
    private void submit() {
        if (listener == null) {
            return;
        }
        String text = getInputText().trim();
        if (text.length() == 0) {
            listener.onShow();
        } else if (hasSelection && selectedInfo != null && text.equals(selectedInfo.mShowContent)) {
            listener.onKeywordItem(selectedInfo.mVisitURL != null ? selectedInfo.mVisitURL : text, selectedInfo);
        } else {
            listener.onKeywordIndexed(text, 0);
        }
    }

    public final String getInputText() {
        return inputBar.getText();
    }

    /**
     * Puts the text into the field without reporting it as typed; with notify, the owner hears it
     * as a change.
     */
    public final void setInputText(String text, boolean notify) {
        settingText = !notify;
        try {
            inputBar.editText.setText(text == null ? "" : text);
            inputBar.editText.setSelection(inputBar.editText.length());
        } finally {
            settingText = false;
        }
        currentText = getInputText();
        if (tracker != null) {
            tracker.lastText = currentText;
            tracker.locked = false;
        }
    }

    public final void selectAllText() {
        inputBar.editText.selectAll();
    }

    /** Whether the window closes with a sideways swipe. */
    public final void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
    }

    /**
     * Shows the suggestions over the address entries, which stay; a direct entry (the text as an
     * address) comes first when given.
     */
    public final void showSuggestions(ArrayList suggestions, String direct) {
        ArrayList items = new ArrayList();
        if (direct != null && direct.trim().length() > 0) {
            SmartURLListInfo info = new SmartURLListInfo();
            info.mShowContent = direct;
            info.mVisitURL = direct;
            items.add(info);
        }
        if (suggestions != null) {
            items.addAll(suggestions);
        }
        suggestionItems = items;
        adapter.notifyDataSetChanged();
    }

    /** Shows the address entries; with showClear the list ends with the clear-all row. */
    public final void showUrlList(Object[] items, boolean showClear) {
        ArrayList list = new ArrayList();
        if (items != null) {
            for (Object item : items) {
                list.add(item);
            }
        }
        urlItems = list;
        adapter.showFooter = showClear && !list.isEmpty();
        adapter.notifyDataSetChanged();
    }

    /** A sideways swipe over a third of the width closes the window, while swiping is enabled. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (swipeEnabled) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                swipeStartX = event.getX();
                swipeStartY = event.getY();
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                float dx = Math.abs(event.getX() - swipeStartX);
                float dy = Math.abs(event.getY() - swipeStartY);
                if (dx > getWidth() / 3f && dx > 2 * dy) {
                    onClose();
                    return true;
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /** The input is over: the keyboard closes. */
    public final void finishInput() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(inputBar.editText.getWindowToken(), 0);
        }
        inputBar.editText.clearFocus();
    }

    @Override
    public void onClose() {
        if (listener != null) {
            listener.onShow();
        }
    }

    @Override
    public void onItemAction(String url, SmartURLListInfo info) {
        if (listener != null) {
            listener.onKeywordItem(url, info);
        }
    }

    @Override
    public void onItemShown(SmartURLListInfo info) {
        if (listener != null) {
            listener.onInfoShown(info);
        }
    }

    @Override
    public void onItemRemoved(SmartURLListInfo info) {
        if (listener != null) {
            listener.onInfoRemoved(info);
        }
    }

    /** The rows of the list: one SmartUrlItemView an entry, a text row a word, and the clear-all row. */
    private final class UrlListAdapter extends BaseAdapter {
        boolean showFooter;

        @Override
        public int getCount() {
            return suggestionItems.size() + urlItems.size() + (showFooter ? 1 : 0);
        }

        @Override
        public Object getItem(int position) {
            if (position < suggestionItems.size()) {
                return suggestionItems.get(position);
            }
            position -= suggestionItems.size();
            return position < urlItems.size() ? urlItems.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Object item = getItem(position);
            if (item instanceof SmartURLListInfo) {
                SmartUrlItemView row = convertView instanceof LinearLayout
                        ? new SmartUrlItemView((LinearLayout) convertView, (SmartURLListInfo) item, currentText)
                        : new SmartUrlItemView(context, (SmartURLListInfo) item, currentText);
                row.listener = SearchInputView.this;
                row.item = (SmartURLListInfo) item;
                return row.getView();
            }
            TextView text = new TextView(context);
            text.setGravity(Gravity.CENTER);
            text.setMinHeight((int) getResources().getDimension(R.dimen.search_input_view_list_view_item_height));
            text.setTextColor(ThemeResources.getColor("address_input_view_title_default"));
            text.setText(item == null ? ThemeResources.getString("address_input_clear_history") : String.valueOf(item));
            return text;
        }
    }
}

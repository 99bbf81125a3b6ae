/*
 * Builds the clipboard panel's two pages, each a ListView laid out above a clear button, and binds
 * each page to its own string adapter. setData refills both adapters from the caller's lists.
 * Taps, long presses and clear presses go to the listener. The clear button also empties the shown
 * list itself.
 */
package com.uc.framework.ui.widget.panel.clipboard;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.MelvaLor.Row.R;
import com.uc.framework.theme.ThemeResources;

import java.util.ArrayList;
import java.util.List;

/**
 * The two lists of the clipboard panel, each over a clear button: the clipboard texts and the
 * short words. A tap on a text commits it; a long press on a clipboard text keeps it as a short
 * word.
 */
public final class ClipboardContentView {
    final Context context;
    final ClipboardPanelListener listener;
    public final RelativeLayout clipboardLayout;
    public final RelativeLayout shortWordsLayout;
    private final ArrayAdapter<String> clipboardAdapter;
    private final ArrayAdapter<String> shortWordsAdapter;

    ClipboardContentView(Context context, ClipboardPanelListener listener) {
        this.context = context;
        this.listener = listener;
        // The adapters are made first because createPage ties each page's list and clear button to
        // the adapter it is given.
        clipboardAdapter = createAdapter();
        shortWordsAdapter = createAdapter();
        clipboardLayout = createPage(clipboardAdapter, true);
        shortWordsLayout = createPage(shortWordsAdapter, false);
    }

    private ArrayAdapter<String> createAdapter() {
        // Each adapter starts on its own empty ArrayList, so clear and add on one adapter never
        // touch the other page.
        return new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, new ArrayList<String>()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                // The theme colour and single-line style are set again on every getView, so
                // recycled rows also get them; a row view that is not a TextView is returned
                // unchanged.
                if (view instanceof TextView) {
                    ((TextView) view).setTextColor(ThemeResources.getColor("dialog_text_color"));
                    ((TextView) view).setSingleLine();
                }
                return view;
            }
        };
    }

    private RelativeLayout createPage(final ArrayAdapter<String> adapter, final boolean clipboard) {
        RelativeLayout page = new RelativeLayout(context);
        Button clear = new Button(context);
        // The generated id lets the list be placed ABOVE the button further down; without it the
        // full-height list would cover the button.
        clear.setId(View.generateViewId());
        clear.setText(ThemeResources.getString(clipboard ? "clipboard_clear" : "short_words_clear"));
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clipboard) {
                    listener.clearClipboard();
                } else {
                    listener.clearShortWords();
                }
                // The adapter is emptied here, after the listener is told, so the page shows an
                // empty list at once without waiting for a new setData.
                adapter.clear();
            }
        });
        RelativeLayout.LayoutParams clearParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        clearParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        page.addView(clear, clearParams);
        ListView list = new ListView(context);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter item is the shown string (String.valueOf of the data item), so the
                // listener gets exactly the text the row displays.
                listener.onPanelCommit(adapter.getItem(position));
            }
        });
        if (clipboard) {
            list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    listener.addShortWord(adapter.getItem(position));
                    // Returning true consumes the long press, so the same row does not also fire
                    // onPanelCommit.
                    return true;
                }
            });
        }
        TextView empty = new TextView(context);
        empty.setGravity(Gravity.CENTER);
        empty.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.dialog_item_text_size));
        list.setEmptyView(empty);
        RelativeLayout.LayoutParams listParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // The list fills the space above the bottom-aligned clear button.
        listParams.addRule(RelativeLayout.ABOVE, clear.getId());
        page.addView(list, listParams);
        return page;
    }

    /** Shows the clipboard texts and the short words (any objects, shown as text). */
    public void setData(List clipboardData, List shortWordsData) {
        fill(clipboardAdapter, clipboardData);
        fill(shortWordsAdapter, shortWordsData);
    }

    /**
     * The adapter is cleared first, so the new data replaces the old rather than adding to it. A
     * null list leaves the page empty, and null items are skipped: for example, ["a", null, 5]
     * shows the rows "a" and "5".
     */
    private static void fill(ArrayAdapter<String> adapter, List data) {
        adapter.clear();
        if (data != null) {
            for (Object item : data) {
                if (item != null) {
                    adapter.add(String.valueOf(item));
                }
            }
        }
    }
}

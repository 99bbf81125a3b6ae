/*
 * On the first tap, turns the read-only file-name field into an editable one and selects the name
 * without its extension. It also records a stats event and opens the input method.
 */
package com.uc.browser.core.download;

import android.view.View;

import com.MelvaLor.model.StatsModel;
import com.uc.framework.ui.widget.EditText;

final class FileNameEditClickListener implements View.OnClickListener {

    final DownloadTaskContentView content;

    FileNameEditClickListener(DownloadTaskContentView downloadTaskContentView) {
        this.content = downloadTaskContentView;
    }

    @Override
    public final void onClick(View view) {
        // Detaching itself means later taps go to normal text editing, and the stats event and
        // selection happen only once.
        view.setOnClickListener(null);
        StatsModel.addCustomStats("dl_56");
        // Also makes the view focusable, undoing the setFocusable(false) made when the field was
        // built.
        view.setFocusableInTouchMode(true);
        EditText editText = (EditText) view;
        String obj = editText.getText().toString();
        int lastIndexOf = obj.lastIndexOf('.');
        // Example: "report.pdf" has its last dot at 6, so "report" is selected. ".profile" has its
        // dot at 0, and "notes" has none, so both select the whole text.
        if (lastIndexOf > 0) {
            editText.setSelection(0, lastIndexOf);
        } else {
            editText.selectAll();
        }
        content.dialog.dialog.showInputMethod();
    }
}

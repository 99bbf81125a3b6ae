/*
 * Builds a panel dialog holding a tip line, a single-line name field and a folder field preset to
 * the public Downloads directory, in that order. Subclasses fill the fields through fill and
 * setTip, and get the result through onChosen. onChosen is called from the click interceptor only
 * for the positive button, with both texts trimmed, and the interceptor returns false for every
 * button.
 */
package com.uc.framework.ui.dialog;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.dialogs.PanelDialog;
import com.uc.framework.ui.widget.dialog.BaseDialog;
import com.uc.framework.ui.widget.dialog.ClickInterceptor;

/**
 * A dialog that asks where to save: a file name and a folder, both editable, with an optional
 * tip above them. OK hands the two to onChosen.
 */
public abstract class SavePathDialog extends PanelDialog {
    protected final EditText nameView;
    protected final EditText folderView;
    protected final TextView tipView;

    protected SavePathDialog(Context context, String title) {
        super(context);
        setTitle(title);
        this.tipView = new TextView(context);
        this.tipView.setTextColor(ThemeResources.getColor("dialog_text_color"));
        this.nameView = new EditText(context);
        this.nameView.setSingleLine(true);
        this.folderView = new EditText(context);
        this.folderView.setSingleLine(true);
        // This default stays until fill is given a non-empty folder or the user edits it.
        this.folderView.setText(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath());
        this.contentView.addView(this.tipView);
        this.contentView.addView(this.nameView);
        this.contentView.addView(this.folderView);
        setButtonTexts(ThemeResources.getString(263), ThemeResources.getString(264));
        // PanelDialog.onStart hands actionListener to the dialog, so it has to be set before the
        // dialog starts; setting it in the constructor meets that.
        this.actionListener = new ClickInterceptor() {
            @Override
            public boolean intercept(BaseDialog dialog, int id) {
                if (id == BaseDialog.positiveButtonId) {
                    // Trimmed, so " a.txt " arrives as "a.txt"; an empty field arrives as "",
                    // never null.
                    onChosen(SavePathDialog.this.nameView.getText().toString().trim(),
                            SavePathDialog.this.folderView.getText().toString().trim());
                }
                return false;
            }
        };
    }

    protected final void setTip(String tip) {
        this.tipView.setText(tip != null ? tip : "");
    }

    /** Fills the name and, when given, the folder. */
    protected final void fill(String fileName, String folder) {
        // A null name clears the field instead of keeping an earlier name.
        this.nameView.setText(fileName != null ? fileName : "");
        // A null or empty folder keeps whatever the field already holds, such as the Downloads
        // default or a folder filled in earlier.
        if (!TextUtils.isEmpty(folder)) {
            this.folderView.setText(folder);
        }
    }

    /** The user pressed OK with this name and folder. */
    protected abstract void onChosen(String fileName, String folder);
}

/*
 * Builds a panel dialog holding a single-line name field, a folder field preset to the public
 * Downloads directory, and a note line. setFileInfo fills the name and the note and records the
 * path of the file to save. On OK the interceptor passes the raw field texts and that path to
 * listener. Unlike SavePathDialog, the texts are passed on without trimming.
 */
package com.uc.framework.ui.dialogs;

import android.content.Context;
import android.os.Environment;
import android.widget.EditText;
import android.widget.TextView;

import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.panel.FileSaveHandler;
import com.uc.framework.ui.widget.dialog.BaseDialog;
import com.uc.framework.ui.widget.dialog.ClickInterceptor;

/**
 * Saves a file under a name and in a folder that the user may change: OK hands both, with the
 * file's own path, to the listener.
 */
public class DownloadDialog extends PanelDialog {
    public FileSaveHandler listener;
    private final EditText nameView;
    private final EditText folderView;
    private final TextView extraView;
    /**
     * Null until setFileInfo is called, so an OK before that passes null as the path.
     */
    private String sourcePath;

    public DownloadDialog(Context context, String title) {
        super(context);
        setTitle(title);
        this.nameView = new EditText(context);
        this.nameView.setSingleLine(true);
        this.folderView = new EditText(context);
        this.folderView.setSingleLine(true);
        // setFileInfo never touches the folder, so OK passes either this default or the user's
        // edit.
        this.folderView.setText(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath());
        this.extraView = new TextView(context);
        this.extraView.setTextColor(ThemeResources.getColor("dialog_text_color"));
        this.contentView.addView(this.nameView);
        this.contentView.addView(this.folderView);
        this.contentView.addView(this.extraView);
        setButtonTexts(ThemeResources.getString(263), ThemeResources.getString(264));
        this.actionListener = new ClickInterceptor() {
            @Override
            public boolean intercept(BaseDialog dialog, int id) {
                // Without a listener, OK does nothing; the interceptor returns false for every
                // button.
                if (id == BaseDialog.positiveButtonId && DownloadDialog.this.listener != null) {
                    DownloadDialog.this.listener.saveFile(DownloadDialog.this.nameView.getText().toString(),
                            DownloadDialog.this.folderView.getText().toString(), DownloadDialog.this.sourcePath);
                }
                return false;
            }
        };
    }

    /** Shows the file's name and a note on it (extra); path is the file to save. */
    public final DownloadDialog setFileInfo(String fileName, String extra, String path) {
        this.nameView.setText(fileName);
        // A null note shows as an empty line.
        this.extraView.setText(extra != null ? extra : "");
        this.sourcePath = path;
        return this;
    }
}

/*
 * Builds the body of the new-download dialog: a vertical stack of a file-name row, a save-folder
 * row, an info row with a security badge, and an error line that starts hidden. The constructor
 * only lays out the views. Colors, backgrounds and the badge contents are filled in by
 * onThemeChange, which also calls updateSecurity. Both edit fields start non-focusable so a tap
 * reaches a click listener. A file-name tap goes to FileNameEditClickListener, which makes the
 * field editable, and a folder tap goes to FolderClickListener, which hands it to dialogListener.
 * Changing securityLevel shows nothing until updateSecurity runs again.
 */
package com.uc.browser.core.download;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.MelvaLor.Row.R;
import com.uc.framework.theme.ResTools;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.ui.widget.EditText;
import com.uc.framework.ui.widget.dialog.ClickInterceptor;
import com.uc.framework.ui.widget.dialog.DialogInvoker;

final class DownloadTaskContentView implements DialogInvoker {

    /**
     * The owning dialog. Its context builds every view here, and its inner dialog is what the
     * click listeners report taps on.
     */
    final NewTaskDialog dialog;
    /**
     * Set by NewTaskDialog.setClickInterceptor. While it is null, folder taps do nothing.
     */
    ClickInterceptor dialogListener;
    private boolean expanded;
    /**
     * Read only by updateSecurity. Each value from 0 to 4 picks its own set of badge resources,
     * and 1 also hides the badge.
     */
    int securityLevel;
    private LinearLayout rootLayout;
    ImageView fileIcon;
    EditText fileNameEdit;
    private ImageView folderIcon;
    EditText folderEdit;
    TextView infoText;
    private LinearLayout securityArea;
    private ImageView securityIcon;
    private TextView securityText;
    TextView errorText;

    public DownloadTaskContentView(NewTaskDialog newTaskDialog) {
        dialog = newTaskDialog;
        expanded = false;
        // Starts at 1, so the first updateSecurity hides the badge until a caller sets another
        // level.
        securityLevel = 1;
        ThemeManager.getInstance().getTheme();
        rootLayout = new LinearLayout(newTaskDialog.context);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        // A white placeholder that onThemeChange replaces.
        rootLayout.setBackgroundColor(Color.WHITE);
        // The same spacing value pads the top, left and right. The bottom uses its own dimension.
        int dimension = (int) ResTools.getDimen(R.dimen.download_new_task_dialog_space);
        rootLayout.setPadding(dimension, dimension, dimension, (int)ResTools.getDimen(R.dimen.download_new_task_dialog_main_view_bottom_padding_inter));
        LinearLayout nameRow = new LinearLayout(newTaskDialog.context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.bottomMargin = (int) ResTools.getDimen(R.dimen.download_new_task_dialog_space);
        nameRow.setLayoutParams(layoutParams);
        // One params object serves both icons, so a change to it moves the folder icon as well as
        // the file icon.
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        iconParams.rightMargin = (int) ResTools.getDimen(R.dimen.download_new_task_dialog_space);
        iconParams.gravity = Gravity.CENTER_VERTICAL;
        fileIcon = new ImageView(newTaskDialog.context);
        nameRow.addView(fileIcon, iconParams);
        // Not focusable, so the first tap fires the click listener instead of opening the
        // keyboard. That listener is what makes the field editable.
        fileNameEdit = createEditText(NewTaskDialog.FILE_NAME_ID);
        fileNameEdit.setFocusable(false);
        fileNameEdit.setOnClickListener(new FileNameEditClickListener(this));
        nameRow.addView(fileNameEdit);
        LinearLayout folderRow = new LinearLayout(newTaskDialog.context);
        folderRow.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        folderIcon = new ImageView(newTaskDialog.context);
        folderIcon.setImageDrawable(ResTools.getDrawableSmart("fileicon_folder.png"));
        folderRow.addView(folderIcon, iconParams);
        // This field is never made focusable, so the folder path is not typed in. Each tap is
        // forwarded to dialogListener with FOLDER_ID.
        folderEdit = createEditText(NewTaskDialog.FOLDER_ID);
        folderEdit.setOnClickListener(new FolderClickListener(this));
        folderEdit.setFocusable(false);
        folderRow.addView(folderEdit);
        LinearLayout infoRow = new LinearLayout(newTaskDialog.context);
        LinearLayout.LayoutParams infoRowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        infoRowParams.topMargin = (int) ResTools.getDimen(R.dimen.download_new_task_dialog_main_view_size_view_top_margin_inter);
        infoRow.setLayoutParams(infoRowParams);
        infoText = new TextView(newTaskDialog.context);
        // dimension now holds the text size, which infoText and errorText share.
        dimension = (int)ResTools.getDimen(R.dimen.download_new_task_dialog_main_view_text_size);
        infoText.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimension);
        infoText.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        securityArea = new LinearLayout(newTaskDialog.context);
        LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams4.leftMargin = (int)ResTools.getDimen(R.dimen.download_new_task_dialog_main_view_security_area_left_margin);
        securityArea.setLayoutParams(layoutParams4);
        securityIcon = new ImageView(newTaskDialog.context);
        securityIcon.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        securityText = new TextView(newTaskDialog.context);
        LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams5.rightMargin = (int) ResTools.getDimen(R.dimen.download_new_task_dialog_main_view_security_text_right_margin);
        securityText.setLayoutParams(layoutParams5);
        securityArea.addView(securityIcon);
        securityArea.addView(securityText);
        infoRow.addView(infoText);
        infoRow.addView(securityArea);
        errorText = new TextView(newTaskDialog.context);
        // Up to two lines, cut at the end. It is gone until a caller shows it, so it takes no
        // space.
        errorText.setMaxLines(2);
        errorText.setEllipsize(TextUtils.TruncateAt.END);
        errorText.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimension);
        errorText.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        errorText.setVisibility(View.GONE);
        LinearLayout.LayoutParams layoutParams6 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Uses the same top margin as the info row, so the gaps above both rows match.
        layoutParams6.topMargin = infoRowParams.topMargin;
        errorText.setLayoutParams(layoutParams6);
        // The children stack from top to bottom in this order.
        rootLayout.addView(nameRow);
        rootLayout.addView(folderRow);
        rootLayout.addView(infoRow);
        rootLayout.addView(errorText);
    }

    /**
     * Builds one of the two path fields: single line, full width, fixed height. The text is cut in
     * the middle, so both the start and the end of a long name stay visible. The given id,
     * FILE_NAME_ID or FOLDER_ID, becomes the view id.
     */
    private EditText createEditText(final int i) {
        ThemeManager.getInstance().getTheme();
        EditText editText = new EditText(dialog.context);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) ResTools.getDimen(R.dimen.download_new_task_dialog_file_name_btn_text_size));
        editText.setSingleLine();
        editText.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        editText.setGravity(Gravity.CENTER_VERTICAL);
        editText.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) ResTools.getDimen(R.dimen.download_new_task_dialog_file_name_btn_height)));
        editText.setId(i);
        return editText;
    }

    /**
     * Applies the current theme to every view, starting with the badge through updateSecurity.
     * Each background is set before its padding because setting a background drawable can replace
     * a view's padding with the drawable's own. Padding set first could be lost.
     */
    @Override
    public final void onThemeChange() {
        ThemeManager.getInstance().getTheme();
        updateSecurity();
        fileNameEdit.setTextColor(ResTools.getColor("download_new_task_file_name_btn_text_color"));
        Drawable drawableSmart = ResTools.getDrawableSmart("dl_new_task_dialog_filename_bg_selector.xml");
        int dimension = (int) ResTools.getDimen(R.dimen.download_new_task_dialog_file_name_btn_padding);
        fileNameEdit.setBackgroundDrawable(drawableSmart);
        fileNameEdit.setPadding(dimension, 0, dimension, 0);
        folderEdit.setBackgroundDrawable(ResTools.getDrawableSmart("dl_new_task_dialog_filename_bg_selector.xml"));
        folderEdit.setPadding(dimension, 0, dimension, 0);
        infoText.setTextColor(ResTools.getColor("download_new_task_edit_dialog_main_view_text_color"));
        if (errorText != null) {
            errorText.setTextColor(ResTools.getColor("download_new_task_edit_dialog_exception_text_color"));
        }
        rootLayout.setBackgroundColor(ResTools.getColor("vertical_dialog_info_row_color"));
    }

    @Override
    public final View getView() {
        return rootLayout;
    }

    // Level 1 (unknown) hides the badge; each known level picks its own background, icon, color and label.
    final void updateSecurity() {
        String label = null;
        // The badge is hidden only at level 1. Any other value shows it, even one outside 0 to 4.
        if ((1 == securityLevel ? 1 : 0) != 0) {
            securityArea.setVisibility(View.GONE);
        } else {
            securityArea.setVisibility(View.VISIBLE);
        }
        // getDimension returns pixels, matching COMPLEX_UNIT_PX in setTextSize below.
        int size = (int) dialog.context.getResources().getDimension(R.dimen.download_security_level_text_size);
        ThemeManager.getInstance().getTheme();
        String iconName;
        String backgroundName;
        String colorName;
        // Example: at securityLevel 3 the area is visible and gets the middle-risk background and
        // icon. The text is string 471 in the middle-risk color, at the pixel size read above.
        if (securityLevel == 0) {
            backgroundName = "security_safe_bg.xml";
            iconName = "security_safe.png";
            colorName = "download_security_safe_text_color";
            ThemeManager.getInstance().getTheme();
            label = ResTools.getUCString(469);
        } else if (1 == securityLevel) {
            backgroundName = "security_unknown_bg.xml";
            iconName = "security_unknown.png";
            colorName = "download_security_unknown_text_color";
            ThemeManager.getInstance().getTheme();
            label = ResTools.getUCString(473);
        } else if (2 == securityLevel) {
            backgroundName = "security_high_risk_bg.xml";
            iconName = "security_high_risk.png";
            colorName = "download_security_hide_risk_text_color";
            ThemeManager.getInstance().getTheme();
            label = ResTools.getUCString(472);
        } else if (3 == securityLevel) {
            backgroundName = "security_middle_risk_bg.xml";
            iconName = "security_middle_risk.png";
            colorName = "download_security_middle_risk_text_color";
            ThemeManager.getInstance().getTheme();
            label = ResTools.getUCString(471);
        } else if (4 == securityLevel) {
            backgroundName = "security_low_risk_bg.xml";
            iconName = "security_low_risk.png";
            colorName = "download_security_low_risk_text_color";
            ThemeManager.getInstance().getTheme();
            label = ResTools.getUCString(470);
        } else {
            // A level outside 0 to 4 sets nothing here, so the badge keeps the background, icon
            // and text it had before.
            colorName = null;
            iconName = null;
            backgroundName = null;
        }
        if (backgroundName != null && securityArea != null) {
            securityArea.setBackgroundDrawable(ResTools.getDrawableSmart(backgroundName));
        }
        if (iconName != null && securityIcon != null) {
            securityIcon.setImageDrawable(ResTools.getDrawableSmart(iconName));
        }
        if (colorName != null && securityText != null) {
            securityText.setText(label);
            securityText.setTextColor(ResTools.getColor(colorName));
            securityText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }
}

/*
 * Builds a compact download-task panel for a DownloadModeTextView: a tappable file name on top, a
 * row with the size text and a security badge, then an error line that starts hidden. The
 * constructor sets layout only. onThemeChange applies the theme's colors, backgrounds and padding,
 * and calls updateSecurity, which draws the badge from securityLevel. A tap on the file name goes
 * through FileNameClickListener to listener, tagged with DownloadModeTextView.MSG_ID, on the
 * owner's dialog. Changing securityLevel has no visible effect until updateSecurity runs.
 */
package com.uc.browser.core.download;

import android.graphics.Color;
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
import com.uc.framework.ui.widget.dialog.ClickInterceptor;
import com.uc.framework.ui.widget.dialog.DialogInvoker;

final class DownloadTaskView implements DialogInvoker {

    /**
     * Supplies the context for every view and the dialog that file-name taps are reported on.
     */
    final DownloadModeTextView owner;
    /**
     * Receives file-name taps. While it is null, they are ignored.
     */
    ClickInterceptor listener;
    int securityLevel;
    private LinearLayout rootLayout;
    TextView fileName;
    TextView sizeView;
    private LinearLayout securityArea;
    private ImageView securityIcon;
    private TextView securityText;
    private TextView errorText;
    private LinearLayout nameRow;

    public DownloadTaskView(DownloadModeTextView downloadModeTextView) {
        owner = downloadModeTextView;
        // Starts at 1, so the first updateSecurity hides the badge until another level is set.
        securityLevel = 1;
        ThemeManager.getInstance().getTheme();
        rootLayout = new LinearLayout(downloadModeTextView.context);
        // Children stack top to bottom in the order they are added below.
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        // White is only a placeholder; onThemeChange replaces it with the theme color.
        rootLayout.setBackgroundColor(Color.WHITE);
        // Text size shared by sizeView and errorText.
        int dimension =  (int)ResTools.getDimen(R.dimen.download_new_task_dialog_main_view_text_size);
        // One spacing value pads the top, left and right. The bottom uses its own dimension.
        int i = (int) ResTools.getDimen(R.dimen.download_new_task_dialog_space);
        rootLayout.setPadding(i, i, i, (int)ResTools.getDimen(R.dimen.download_new_task_dialog_main_view_bottom_padding_inter));
        ThemeManager.getInstance().getTheme();
        fileName = new TextView(downloadModeTextView.context);

        int ft = (int) ResTools.getDimen(R.dimen.download_new_task_dialog_file_name_btn_text_size);
        // Pixels, which match the pixel values ResTools returns, so the size is not
        // scaled a second time.
        fileName.setTextSize(TypedValue.COMPLEX_UNIT_PX, ft);
        fileName.setSingleLine();
        fileName.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        fileName.setGravity(Gravity.CENTER_VERTICAL);
        int dimension2 = (int)ResTools.getDimen(R.dimen.download_new_task_dialog_file_name_btn_height);
        // The name spans the full width at a fixed height from resources.
        fileName.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dimension2));
        // Taps are not handled here. FileNameClickListener forwards them to listener.
        fileName.setOnClickListener(new FileNameClickListener(this));
        nameRow = new LinearLayout(downloadModeTextView.context);
        // The left margin equals the file name's horizontal padding set in onThemeChange, so the
        // size text lines up under the file name's text.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = (int) ResTools.getDimen(R.dimen.download_new_task_dialog_file_name_btn_padding);
        layoutParams.topMargin = (int) ResTools.getDimen(R.dimen.download_new_task_dialog_main_view_size_view_top_margin_inter);
        nameRow.setLayoutParams(layoutParams);
        sizeView = new TextView(downloadModeTextView.context);
        sizeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimension);
        sizeView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        securityArea = new LinearLayout(downloadModeTextView.context);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams2.leftMargin = (int) ResTools.getDimen(R.dimen.download_new_task_dialog_main_view_security_area_left_margin);
        securityArea.setLayoutParams(layoutParams2);
        securityIcon = new ImageView(downloadModeTextView.context);
        securityIcon.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        securityText = new TextView(downloadModeTextView.context);
        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams3.rightMargin = (int) ResTools.getDimen(R.dimen.download_new_task_dialog_main_view_security_text_right_margin);
        securityText.setLayoutParams(layoutParams3);
        securityArea.addView(securityIcon);
        securityArea.addView(securityText);
        // Despite its name, nameRow holds the size text and the badge side by side, not the file
        // name.
        nameRow.addView(sizeView);
        nameRow.addView(securityArea);

        errorText = new TextView(downloadModeTextView.context);
        // At most two lines, cut at the end. It starts gone, so it takes no space until a
        // caller shows it.
        errorText.setMaxLines(2);
        errorText.setEllipsize(TextUtils.TruncateAt.END);
        errorText.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimension);
        errorText.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        errorText.setVisibility(View.GONE);
        LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Uses the same top margin as the size row, so the two gaps match.
        layoutParams4.topMargin = layoutParams.topMargin;
        errorText.setLayoutParams(layoutParams4);
        // Order from top to bottom: file name, size row, error line.
        rootLayout.addView(fileName);
        rootLayout.addView(nameRow);
        if (errorText != null) {
            rootLayout.addView(errorText);
        }
    }

    /**
     * Refreshes the badge first, then the other views. The file name's background goes on before
     * its padding because setting a background drawable can reset padding to the drawable's own.
     */
    @Override
    public final void onThemeChange() {
        ThemeManager.getInstance().getTheme();
        updateSecurity();
        fileName.setBackgroundDrawable(ResTools.getDrawableSmart("dl_new_task_dialog_filename_bg_selector.xml"));
        fileName.setTextColor(ResTools.getColor("download_new_task_file_name_btn_text_color"));
        int dimension = (int)ResTools.getDimen(R.dimen.download_new_task_dialog_file_name_btn_padding);
        fileName.setPadding(dimension, 0, dimension, 0);
        sizeView.setTextColor(ResTools.getColor("download_new_task_edit_dialog_main_view_text_color"));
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
        int size = (int) owner.context.getResources().getDimension(R.dimen.download_security_level_text_size);
        ThemeManager.getInstance().getTheme();
        String iconName;
        String backgroundName;
        String colorName;
        // Example: at securityLevel 2 the area is visible with the high-risk background and icon.
        // The text is string 472 in the color keyed download_security_hide_risk_text_color.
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
            // A level outside 0 to 4 sets nothing, so the badge keeps the background, icon and
            // text it had before.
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

/*
 * Builds a yes/no dialog whose body is an inflated layout of three text lines, each hidden when it
 * has no text. The constructor only stores the line count that gates the second line;
 * setDialogText then inflates the layout, fills or hides each line, adds the view to the dialog,
 * sets the button texts and applies the theme colors. onThemeChanged depends on that order,
 * because the line views are assigned only inside setDialogText.
 */
package com.uc.browser.core.bookmark;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.MelvaLor.Row.R;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.builder.DialogBuilder;
import com.uc.framework.ui.widget.dialog.RollDialogBuilder;

public final class BookmarkDeleteDialog extends DialogBuilder {

	private Context context;
	public int style;
	public int lineCount;
	private TextView line1View;
	private TextView line2View;
	private TextView line3View;

	/**
	 * count becomes lineCount, which setDialogText reads to decide whether the second line may
	 * show; a count of 0 hides it whatever text is passed.
	 */
	public BookmarkDeleteDialog(Context context, int style, int count) {
		super(context);
		this.context = context;
		this.style = style;
		this.lineCount = count;
	}

	/**
	 * One-line variant. lineCount is 0 here, so a second line would always stay hidden.
	 */
	public static DialogBuilder showDeleteDialog(Context context, String line) {
		BookmarkDeleteDialog dialog = new BookmarkDeleteDialog(context, 0, 0);
		dialog.setDialogText(line, null);
		return dialog;
	}

	/**
	 * Each call inflates a new content view and replaces the three stored view references with the
	 * ones from that view.
	 */
	public final void setDialogText(String line1, String line2) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View contentView = inflater.inflate(R.layout.bookmark_delete_dialog_content, null);

		line1View = (TextView) contentView.findViewById(R.id.bmk_delete_dlg_line1);
		// TextUtils.isEmpty treats null and "" the same, so either hides the first line rather
		// than showing it blank.
		if (!TextUtils.isEmpty(line1)) {
			line1View.setText(line1);
		} else {
			line1View.setVisibility(View.GONE);
		}

		line2View = (TextView) contentView.findViewById(R.id.bmk_delete_dlg_line2);
		// The second line shows only when it is non-empty and lineCount is above zero.
		if (!TextUtils.isEmpty(line2) && lineCount > 0) {
			line2View.setText(line2);
		} else {
			line2View.setVisibility(View.GONE);
		}

		String line3 = null;

		line3View = (TextView) contentView.findViewById(R.id.bmk_delete_dlg_line3);
		if (!TextUtils.isEmpty(line3)) {
			line3View.setText(line3);
		} else {
			line3View.setVisibility(View.GONE);
		}

		dialog.useTitleBar();
		dialog.addView(contentView);

		ThemeManager.getInstance().getTheme();
		// Both button labels are theme strings, passed to setButtonTexts in yes-then-no order.
		String yes = ThemeResources.getString(358); ThemeManager.getInstance().getTheme();
		String no = ThemeResources.getString(261);
		setButtonTexts(yes, no);

		// The yes button is the highlighted one.
		dialog.highlightViewId = RollDialogBuilder.BUTTON_YES;
		// Colors are applied here because the text views only exist after the inflation above.
		onThemeChanged();
	}

	/**
	 * The line views are null until setDialogText has run, so a theme change delivered before that
	 * call would throw here.
	 */
	@Override
	public final void onThemeChanged() {
		ThemeManager.getInstance().getTheme();
		int color = ThemeResources.getColor("dialog_text_color");
		line1View.setTextColor(color);
		line2View.setTextColor(color);

		ThemeManager.getInstance().getTheme();
		// The third line takes its color from a separate theme key, so it can differ from the
		// other two lines.
		line3View.setTextColor(ThemeResources.getColor("dialog_cloudsynctip_text_color"));
	}

}

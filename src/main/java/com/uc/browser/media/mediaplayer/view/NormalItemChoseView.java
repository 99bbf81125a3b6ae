/*
 * A vertical panel with a vertical RadioGroup inside and a themed background color. Item height,
 * padding, and text and divider colors are read from the theme once, at construction. As a
 * listener on compound buttons, it forwards only checks, not unchecks, to checkedListener, as a
 * RadioGroup check change.
 */
package com.uc.browser.media.mediaplayer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.MelvaLor.Row.R;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;

public class NormalItemChoseView extends LinearLayout implements
		CompoundButton.OnCheckedChangeListener {
	private final int itemHeight;
	private final int normalTextColor;
	private final int selectedTextColor;
	private int dividerColor;
	private final int itemPadding;
	private final int defaultPadding = 16;

	private Context context;
	private RadioGroup radioGroup;
	private RadioGroup.OnCheckedChangeListener checkedListener;

	public NormalItemChoseView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		ThemeManager.getInstance().getTheme();
		itemHeight = (int) ThemeResources
				.getDimension(R.dimen.video_player_chose_item_height);
		ThemeManager.getInstance().getTheme();
		normalTextColor = ThemeResources
				.getColor("video_player_view_normal_text_color");
		ThemeManager.getInstance().getTheme();
		selectedTextColor = ThemeResources
				.getColor("video_player_view_selected_text_color");
		ThemeManager.getInstance().getTheme();
		dividerColor = ThemeResources.getColor("video_player_divider_color");
		ThemeManager.getInstance().getTheme();
		itemPadding = (int) ThemeResources
				.getDimension(R.dimen.video_player_chose_item_padding);
		setOrientation(VERTICAL);
		radioGroup = new RadioGroup(this.context);
		{
			radioGroup.setOrientation(VERTICAL);
		}
		addView(radioGroup, new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT));
		ThemeManager.getInstance().getTheme();
		setBackgroundColor(ThemeResources.getColor("video_player_statu_bar_color"));
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		// Does nothing while checkedListener is null.
		if ((this.checkedListener != null) && isChecked) {
			// The button's tag must be an Integer, which becomes the reported id. A missing tag
			// throws NullPointerException, and a tag of any other type throws ClassCastException.
			int id = ((Integer) button.getTag()).intValue();
			// The button's direct parent must be a RadioGroup, or the cast fails.
			this.checkedListener.onCheckedChanged((RadioGroup) button
					.getParent(), id);
		}
	}
}

/*
 * Full-screen mask that shows a two-finger gesture picture above the dontShowCheckBox. Checking
 * the box writes the inverse into the setting FlagShowTwoFingerGestureUserGuide. A theme-changed
 * notification reapplies the checkbox drawable, the text colour and the mask background. An
 * ACTION_UP outside the checkbox dismisses the guide through the host with 113.
 */
package com.uc.browser.core.guide;

import android.content.Context;
import android.graphics.Canvas;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.MelvaLor.Row.R;
import com.MelvaLor.model.SettingModel;
import com.uc.framework.NotificationIds;
import com.uc.framework.BaseWindowEventListener;
import com.uc.framework.notification.NotificationEvent;
import com.uc.framework.notification.NotificationObserver;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.widget.CheckBox;

public final class TwoFingerGuideView extends GuideBaseView implements CompoundButton.OnCheckedChangeListener, NotificationObserver {
	private ImageView guideImage;
    private CheckBox dontShowCheckBox;

    public TwoFingerGuideView(final Context context, final BaseWindowEventListener windowEventListener2) {
		super(context, windowEventListener2);
        final LinearLayout linearLayout = new LinearLayout(super.mContext);
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		final ThemeManager themeManager = ThemeManager.getInstance();
		themeManager.getTheme();
        // Top and bottom padding frame the column; the checkbox reuses the top dimension as its
        // margin below the image.
        linearLayout.setPadding(0, (int) ThemeResources.getDimension(R.dimen.two_finger_gesture_user_guide_top_margin), 0,
                (int) ThemeResources.getDimension(R.dimen.two_finger_gesture_user_guide_bottom_margin));
		this.guideImage = new ImageView(super.mContext);
		ThemeManager.getInstance().getTheme();
		this.guideImage.setImageDrawable(ThemeResources.getDrawable("two_finger_gesture_guide.png"));
		// Weight 1 lets the image take all the height left over after the wrap-sized checkbox.
		final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
		layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
		this.guideImage.setLayoutParams(layoutParams);
		linearLayout.addView(this.guideImage);
        this.dontShowCheckBox = new CheckBox(super.mContext);
        this.dontShowCheckBox.a();
        ThemeManager.getInstance().getTheme();
        this.dontShowCheckBox.setText(ThemeResources.getString(899));
		final LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams2.gravity = Gravity.CENTER_HORIZONTAL;
		layoutParams2.topMargin = (int) ThemeResources.getDimension(R.dimen.two_finger_gesture_user_guide_top_margin);
        this.dontShowCheckBox.setLayoutParams(layoutParams2);
        this.dontShowCheckBox.setOnCheckedChangeListener(this);
		linearLayout.addView(this.dontShowCheckBox);
		super.contentLayer.addView(linearLayout, super.getContentLayoutParams());
		// Applies the themed look once now; it must follow the checkbox creation, because
		// onThemeChange dereferences dontShowCheckBox.
		this.onThemeChange();
	}

	@Override
	public final void draw(final Canvas canvas) {
        // Repeats GuideBaseView's drawState assignment before each draw, measure and layout pass.
        super.drawState = 1;
        super.draw(canvas);
	}

	@Override
	protected final void dispatchDraw(final Canvas canvas) {
        super.drawState = 1;
        super.dispatchDraw(canvas);
	}

	@Override
	protected final void onMeasure(final int n, final int n2) {
        super.drawState = 1;
        super.onMeasure(n, n2);
	}

	@Override
	protected final void onLayout(final boolean b, final int n, final int n2, final int n3, final int n4) {
        super.drawState = 1;
        super.onLayout(b, n, n2, n3, n4);
	}

	@Override
	public final void onCheckedChanged(final CompoundButton compoundButton, final boolean b) {
		// Stored inverted: checking the box saves false and unchecking saves true.
		SettingModel.setBooleanValueByKey("FlagShowTwoFingerGestureUserGuide", !b);
	}

	@Override
	public final void notify(final NotificationEvent notificationEvent) {
		// Other notification ids are ignored.
		if (notificationEvent.id == NotificationIds.THEME_CHANGED) {
			this.onThemeChange();
		}
	}

	@Override
	protected final void onThemeChange() {
		final ThemeManager themeManager = ThemeManager.getInstance();
		themeManager.getTheme();
        // The native check button is blanked with a transparent colour, and the themed selector is
        // drawn as a left compound drawable instead, so dialog_checkbox_selector.xml supplies the
        // checked look.
        this.dontShowCheckBox.setButtonDrawable(android.R.color.transparent);
        this.dontShowCheckBox.setCompoundDrawablesWithIntrinsicBounds(ThemeResources.getDrawable("dialog_checkbox_selector.xml"), null,
				null, null);
        this.dontShowCheckBox.setTextColor(ThemeResources.getColor("dialog_text_color"));
        ThemeManager.getInstance().getTheme();
        // The mask colour is the view's own background, so it is drawn behind all its children.
        super.setBackgroundColor(ThemeResources.getColor("mask_bg_color"));
	}

	@Override
	public final boolean onTouchEvent(final MotionEvent motionEvent) {
		// Without a host, every touch is still consumed but nothing happens.
		if (super.host != null) {
			if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
				super.host.dismissGuide(113);
			}
		}
		// Returning true for ACTION_DOWN keeps the gesture here so the ACTION_UP arrives; the
		// clickable checkbox keeps its own taps.
		return true;
	}
}

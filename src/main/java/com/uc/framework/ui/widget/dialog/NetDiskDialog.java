/*
 * A dialog that hosts a caller-supplied content view inside a themed frame with an icon, a title
 * and a close button. The constructor inflates the layout, inserts the content, wires the close
 * button and registers for orientation changes. onStart applies the theme's strings, colours and
 * background, sizes the window and content from the screen metrics, and registers with
 * DialogRegistry; onStop removes both registrations. show and dismissSafely swallow any Throwable,
 * and onAutoDismiss goes through dismissSafely.
 */
package com.uc.framework.ui.widget.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.MelvaLor.Row.R;
import com.uc.base.util.device.ScreenMetrics;
import com.uc.framework.NotificationIds;
import com.uc.framework.notification.NotificationCenter;
import com.uc.framework.notification.NotificationEvent;
import com.uc.framework.notification.NotificationObserver;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.dialogs.DialogRegistry;
import com.uc.framework.ui.dialogs.DismissCallback;

public final class NetDiskDialog extends BaseDialog2 implements NotificationObserver, DismissCallback {

	private View contentView = null;
	
	public NetDiskDialog(Context context, View content) {
		super(context, R.style.dialog_theme);
		setContentView(R.layout.uc_net_disk_dlg);
		
		// Content fills its container at first; updateLayoutSize later replaces these params with
		// exact pixel sizes.
		if (content != null) {
			content.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
		}
		
		ViewGroup containerView = (ViewGroup) findViewById(R.id.uc_net_disk_dlg_content);
		containerView.addView(content);
		this.contentView = content;
		
		((Button) findViewById(R.id.uc_net_disk_dlg_close_id)).setOnClickListener(new NetDiskCloseListener(this));
		
		// Uses the context-menu animation style for showing and hiding the window.
		getWindow().setWindowAnimations(R.style.contextmenu_anim);
        
        NotificationCenter.getInstance().register(this, NotificationIds.SCREEN_ORIENTATION_CHANGE);
	}
	
	@Override
	public final void onStart() {
		super.onStart();
		
		ThemeManager.getInstance().getCurrentTheme();
		((ImageView) findViewById(R.id.uc_net_disk_dlg_icon)).setImageDrawable(ThemeResources.getDrawable("newfunc_dialog_box_icon.png"));
		
		TextView textView = (TextView) findViewById(R.id.uc_net_disk_dlg_title_id);
		ThemeManager.getInstance().getCurrentTheme();
		textView.setText(ThemeResources.getString(1075));
		textView.setTextColor(ThemeResources.getColor("dialog_text_color"));
		
		
		com.uc.framework.ui.widget.Button closeButton = (com.uc.framework.ui.widget.Button) findViewById(R.id.uc_net_disk_dlg_close_id);
		ThemeManager.getInstance().getCurrentTheme();
		closeButton.setText(ThemeResources.getString(1076));
		closeButton.setTextColor(ThemeResources.getColor("dialog_text_color"));
		
        getWindow().setBackgroundDrawable(
                ThemeResources.getDrawable("dialog_box_background.9.png"));
        
        // Sizes are recomputed on every start, so a screen change made while the dialog was
        // stopped is picked up the next time it is shown.
        updateLayoutSize();
        
        NotificationCenter.getInstance().register(this, NotificationIds.SCREEN_ORIENTATION_CHANGE);
        DialogRegistry.register(this);
	}

    private void updateLayoutSize() {
		ThemeManager.getInstance().getCurrentTheme();
		// The window is one padding smaller than the screen, while the content is four paddings
		// smaller (shifting left by 2 multiplies by 4), minus the close-line and title-line
		// heights. Example: a 480x800 screen with padding 10 and line heights 40 and 50 gives a
		// 470x790 window and 440x(800-40-40-50)=440x670 content.
		int w = ScreenMetrics.width - (int)ThemeResources.getDimension(R.dimen.uc_net_disk_dialog_padding);
		int h = ScreenMetrics.height - (int)ThemeResources.getDimension(R.dimen.uc_net_disk_dialog_padding);
		int contentW = ScreenMetrics.width - ((int)ThemeResources.getDimension(R.dimen.uc_net_disk_dialog_padding) << 2);
		int contentH = ScreenMetrics.height - ((int)ThemeResources.getDimension(R.dimen.uc_net_disk_dialog_padding) << 2)
        		- (int)ThemeResources.getDimension(R.dimen.uc_net_disk_dialog_close_line_height) 
        		- (int)ThemeResources.getDimension(R.dimen.uc_net_disk_dialog_title_line_height);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(contentW, contentH);
        this.contentView.setLayoutParams(params);
        this.contentView.requestLayout();
        getWindow().setLayout(w, h);
	}

	@Override
	public final void onStop() {
		// Mirrors onStart's registrations, so orientation events and registry tracking stop while
		// the dialog is not visible.
		NotificationCenter.getInstance().unregister(this, NotificationIds.SCREEN_ORIENTATION_CHANGE);
		
		DialogRegistry.unregister(this);
	}

	@Override
	public final void notify(NotificationEvent event) {
		// Only orientation changes resize the dialog; other event ids are ignored.
		if (event.id == NotificationIds.SCREEN_ORIENTATION_CHANGE) {
			updateLayoutSize();
		}
	}

	@Override
	public final void dismissSafely() {
		// Any Throwable from dismiss is discarded, so callers never see a dismissal failure.
		try {
			super.dismiss();
		} catch (Throwable e) {
		}
	}

	@Override
	public final void onAutoDismiss() {
		// Auto-dismissal goes through the same guarded path as dismissSafely.
		dismissSafely();
	}

	@Override
	public final void show() {
		try {
			// Any Throwable from show is discarded, so a failed show leaves the dialog hidden
			// without an error reaching the caller.
			super.show();
		} catch (Throwable e) {
		}
	}
}

package com.MelvaLor.facebook;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.MelvaLor.Row.R;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.widget.dialog.DialogItem;

/**
 * The push guide dialog's content: how to get Facebook notifications on this phone.
 */
final class PushGuideView implements DialogItem {
    private final ScrollView scrollView;
    private final TextView messageView;

    PushGuideView(Context context) {
        this.scrollView = new ScrollView(context);
        this.scrollView.setFillViewport(true);
        this.messageView = new TextView(context);
        ThemeManager.getInstance().getTheme();
        this.messageView.setText(ThemeResources.getString(2656));
        this.messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                (int) ThemeResources.getDimension(R.dimen.dialog_item_text_size));
        this.scrollView.addView(this.messageView);
        onThemeChanged();
    }

    @Override
    public final View getView() {
        return this.scrollView;
    }

    @Override
    public final void onThemeChanged() {
        ThemeManager.getInstance().getTheme();
        this.messageView.setTextColor(ThemeResources.getColor("dialog_text_color"));
    }
}

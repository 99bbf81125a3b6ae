/*
 * Base title bar laid out as one horizontal row: a weighted left container holding a clickable
 * title item, a right container for extra views, and an action view supplied by the subclass.
 * Subclasses provide createActionView and setData. Showing or hiding the title text shifts space
 * between the right container and the action view by changing their layout weights. refresh,
 * enable and disable act on the bar, its title item and the action view together.
 */
package com.uc.framework.ui.widget.titlebar;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.uc.framework.theme.ThemeResources;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.ui.widget.titlebar.action.BaseActionView;

import java.util.List;

public abstract class TitleBarView extends LinearLayout implements View.OnClickListener {
    protected TitleBarViewCallback callback;
    private FrameLayout leftContainer;
    public ActionItemView searchBox;
    protected FrameLayout rightContainer;
    public BaseActionView actionView;

    public abstract BaseActionView createActionView();

    public abstract void setData(Object obj);

    public TitleBarView(Context context, TitleBarViewCallback titleBarCallback) {
        super(context);
        this.callback = titleBarCallback;
        Context context2 = getContext();
        this.leftContainer = new FrameLayout(context2);
        // Width 0 with weight 1 lets the left container take whatever space the other children
        // leave.
        this.leftContainer.setLayoutParams(new LayoutParams(0, -1, 1.0f));
        this.searchBox = new ActionItemView(this.mContext);
        this.searchBox.setLayoutParams(new android.widget.FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER_VERTICAL));
        this.searchBox.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        this.leftContainer.addView(this.searchBox);
        this.rightContainer = new FrameLayout(context2);
        // Width 0 and weight 0 keep the right container collapsed until hideTitleText gives it
        // weight.
        this.rightContainer.setLayoutParams(new LayoutParams(0, -1, 0.0f));
        // createActionView runs inside this constructor, before a subclass's own field
        // initialisers, so it must not depend on them.
        this.actionView = createActionView();
        this.actionView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        // The order of these calls sets the left-to-right order: title item, right container,
        // action view.
        addView(this.leftContainer);
        addView(this.rightContainer);
        addView(this.actionView);
        applyTheme();
        // Clicks on the title item go to TitleBarClickListener, which calls the callback's
        // onRefresh.
        this.searchBox.setOnClickListener(new TitleBarClickListener(this));
    }

    private void applyTheme() {
        ThemeManager.getInstance().getThemeResources();
        setBackgroundColor(ThemeResources.getColor("inter_defaultwindow_title_bg_color"));
    }

    public final void refresh() {
        applyTheme();
        this.actionView.applyTheme();
        this.searchBox.applyTheme();
    }

    public final void setTitle(String title) {
        this.searchBox.title.setVisibility(View.VISIBLE);
        this.searchBox.title.setText(title);
    }

    public final void hideTitleText() {
        this.searchBox.title.setVisibility(android.view.View.GONE);
        LayoutParams layoutParams = (LayoutParams) this.rightContainer.getLayoutParams();
        // Example: with weights of 1 for the left container, 3 for the right and 1 for the action
        // view, and zero widths, the row splits its space 1:3:1, so the right container gets three
        // fifths.
        layoutParams.weight = 3.0f;
        LayoutParams layoutParams2 = (LayoutParams) this.actionView.getLayoutParams();
        layoutParams2.width = 0;
        layoutParams2.weight = 1.0f;
    }

    public final void showTitleText() {
        // The title stays hidden when it has no text, so an empty title takes no space.
        if (TextUtils.isEmpty(this.searchBox.title.getText())) {
            this.searchBox.title.setVisibility(android.view.View.GONE);
        } else {
            this.searchBox.title.setVisibility(View.VISIBLE);
        }
        LayoutParams layoutParams = (LayoutParams) this.rightContainer.getLayoutParams();
        layoutParams.weight = 0.0f;
        LayoutParams layoutParams2 = (LayoutParams) this.actionView.getLayoutParams();
        // -2 is WRAP_CONTENT, which restores the action view's size from the constructor.
        layoutParams2.width = -2;
        layoutParams2.weight = 0.0f;
    }

    public final void addRightView(View view) {
        this.rightContainer.addView(view);
    }

    @Override
    public void onClick(View view) {
        // Only CategoryItemView clicks are forwarded, as their action id; clicks on other views
        // are ignored.
        if (view instanceof CategoryItemView) {
            this.callback.onStateChanged(((CategoryItemView) view).getActionId());
        }
    }

    public final void setItems(List list) {
        this.actionView.setItems(list);
    }

    /** The actions at the right of the bar (as setItems). */
    public final void setActionItems(List list) {
        setItems(list);
    }

    public final void disable() {
        // The icon and title children are disabled separately, since setEnabled on a parent view
        // does not change its children.
        ActionItemView actionItemView = this.searchBox;
        actionItemView.setEnabled(false);
        actionItemView.icon.setEnabled(false);
        actionItemView.title.setEnabled(false);
        this.actionView.disable();
    }

    public final void enable() {
        ActionItemView actionItemView = this.searchBox;
        actionItemView.setEnabled(true);
        actionItemView.icon.setEnabled(true);
        actionItemView.title.setEnabled(true);
        this.actionView.enable();
    }

    public static int getBackgroundColor() {
        // Reads the same theme colour that applyTheme sets as the background, without needing an
        // instance.
        return ThemeResources.getColor("inter_defaultwindow_title_bg_color");
    }
}

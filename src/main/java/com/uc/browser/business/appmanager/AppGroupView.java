/*
 * Builds a group header with a title and one button using the custom view framework. The
 * constructor binds both child views from the layout, labels the button and routes its clicks
 * through GroupButtonClickListener to the callback's onButtonClick. State changes and theme colors
 * are pushed down to the title, and an optional maxHeight fixes the measured height.
 */
package com.uc.browser.business.appmanager;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.MelvaLor.Row.R;
import com.uc.base.util.temp.ListThemeHelper;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.customview.layout.CustomLayoutView;
import com.uc.framework.ui.customview.layout.LayoutSource;
import com.uc.framework.ui.customview.widget.TextItemView;

/**
 * 通过组件框架实现自定义的分组标题
 * 
 */
public final class AppGroupView extends CustomLayoutView {

    /**
     * Read by GroupButtonClickListener on each button click, so it must be non-null whenever the
     * button can be clicked.
     */
    AppManagerCallback callback;

    private Paint      paint;

    // title view
    private TextItemView     titleView;

    // button
    private TextItemView     buttonView;

    public int     maxHeight;

    /**
     * @param callback
     * @param parent
     */
    public AppGroupView(AppManagerCallback callback, LayoutSource parent) {
        super(parent);
        this.callback = callback;
        paint = new Paint();
        paint.setAntiAlias(true);

        enableFadeBackground();
        // Both ids must exist in the layout, and the casts require them to be TextItemView items.
        titleView = (TextItemView) findViewById(R.id.groupTitle);
        buttonView = (TextItemView) findViewById(R.id.groupBtn);
        buttonView.enableFadeBackground();
        ThemeManager.getInstance().refresh();

        buttonView.setText(ThemeResources.getString(431));
        buttonView.setClickListener(new GroupButtonClickListener(this));

        // Theme colors are applied only after both children are bound, because updateTheme skips
        // any child that is still null.
        updateTheme();
    }

    @Override
    public void setState(byte state) {
        super.setState(state);

        // Only the title mirrors the group's state; the button keeps its own.
        if (titleView != null) {
            titleView.setState(state);
        }
    }

    @Override
    public void restoreState() {
        super.restoreState();

        if (titleView != null) {
            titleView.restoreState();
        }
    }

    /**
     * 重置为默认状态
     */
    @Override
    public void resetToDefaultState() {
        super.resetToDefaultState();
        if (titleView != null) {
            titleView.resetToDefaultState();
        }
    }

    /**
     * 设置标题
     * 
     * @param text
     */
    public void setTitle(String text) {
        titleView.setText(text);
        // A new title can change the text width, so the layout is recomputed.
        reLayout();
    }

    public void updateTheme() {
        ThemeManager.getInstance().refresh();
        ListThemeHelper factory = new ListThemeHelper();
        setBackgroundDrawable(factory.create());

        if (titleView != null) {
            titleView.textColor = ThemeResources.getColor("baselist_foldingbar_text_default_color");
            titleView.focusedTextColor = ThemeResources.getColor("baselist_foldingbar_text_focused_color");
        }

        if (buttonView != null) {
            // These are the normal and pressed nine-patch backgrounds for the button; the third
            // slot is left null.
            Drawable[] dbs = new Drawable[] { ThemeResources.getDrawable("btn_nor.9.png"), ThemeResources.getDrawable("btn_down.9.png"),
                    null };
            buttonView.textColor = ThemeResources.getColor("app_list_item_btn_text_color");
            buttonView.focusedTextColor = ThemeResources.getColor("app_list_item_btn_text_color");
            buttonView.setBackgroundDrawable(dbs);
        }
    }

    @Override
    public boolean onMeasure(int wSpec, int hSpec) {
        if (maxHeight > 0) {
            // MeasureSpec keeps the mode in the top two bits, so adding EXACTLY to a height forms
            // an exact spec. A maxHeight of 80 gives an exact 80, replacing what the parent asked
            // for; zero or less leaves hSpec untouched.
            hSpec = maxHeight + View.MeasureSpec.EXACTLY;
        }
        return super.onMeasure(wSpec, hSpec);
    }
}

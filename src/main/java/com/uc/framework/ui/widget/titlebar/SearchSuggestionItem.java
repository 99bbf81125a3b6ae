/*
 * Builds and fills one row of the search suggestion list from a SearchWord and the current query.
 * Either constructor binds the child views, wrapping a given layout or inflating a new one.
 * refreshData then styles the row by the word's type, and bindListeners wires clicks to a
 * SuggestionClickListener and long presses to a PanelLongClickListener. That order is required,
 * since refreshData and bindListeners use the views that bindView looks up.
 */
package com.uc.framework.ui.widget.titlebar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.MelvaLor.Row.R;
import com.uc.base.util.text.StringUtil;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;

public final class SearchSuggestionItem extends TitleBarItemBase {

    private LinearLayout rootView = null;//容器布局
    private LinearLayout leftContainer = null;//左边部分
    private TextView titleView = null;//item标题
    private TextView extraView = null;//附加信息
    private ImageView leftIcon = null;//左边图标
    private ImageView rightIcon = null;//右边图标
    /**
     * When true, an empty URL hides the extra text but keeps its space; when false, the extra view
     * is removed and the title gets a right margin instead.
     */
    private boolean hideExtraWhenEmpty = false;

    /**
     * Wraps a given row layout instead of inflating one; the layout must contain the child ids
     * that bindView looks up.
     */
    public SearchSuggestionItem(LinearLayout view, SearchWord present, String query, boolean hideExtra) {
        super();
        container = present;
        this.query = query;
        this.hideExtraWhenEmpty = hideExtra;
        bindView(view);
        refreshData();
        bindListeners();
    }

    public SearchSuggestionItem(Context context, SearchWord present, String query, boolean hideExtra) {
        // The inflater must be ready before bindView, which inflates the row layout when given
        // null.
        initInflater(context);
        container = present;
        this.query = query;
        this.hideExtraWhenEmpty = hideExtra;
        bindView((View) null);
        refreshData();
        bindListeners();
    }

    @Override
    protected final void bindView(final View view) {
        if (view == null) {
            rootView = (LinearLayout) inflater.inflate(R.layout.search_input_view_listview_item, null);
        } else {
            rootView = (LinearLayout) view;
        }
        leftContainer = (LinearLayout) rootView.findViewById(R.id.list_item_left_view);
        titleView = (TextView) rootView.findViewById(R.id.textview);
        extraView = (TextView) rootView.findViewById(R.id.textview_extrainfo);
        rightIcon = (ImageView) rootView.findViewById(R.id.right_drawable);
        leftIcon = (ImageView) rootView.findViewById(R.id.left_drawable);
    }

    @Override
    protected final View getView() {
        return rootView;
    }

    @Override
    protected final void refreshData() {
        ThemeManager.getInstance().getTheme();

        // type 3: preset item, type 2: cloud suggestion, others: history
        if (container.type == 3) {
            // Preset rows stack the title above the extra text, with the extra text full width and
            // left aligned.
            leftContainer.setOrientation(LinearLayout.VERTICAL);
            titleView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            extraView.setLayoutParams(lp);
            extraView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            Drawable rightDrawable = ThemeResources
                    .getDrawable("search_preset_right.png");
            rightIcon.setImageDrawable(rightDrawable);
            rightIcon.setBackgroundDrawable(null);
            // Preset rows get no selector behind the left part or the right icon, so they show no
            // pressed background there.
            setLeftBackground((Drawable) null);
        } else {
            leftContainer.setOrientation(LinearLayout.HORIZONTAL);
            titleView.setGravity(Gravity.CENTER_VERTICAL);
            // Other rows lay the title and extra text side by side, with the extra text in a
            // fixed-width column aligned right.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    (int) ThemeResources.getDimension(R.dimen.search_input_extra_view_width),
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            extraView.setLayoutParams(lp);
            extraView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            rightIcon.setImageDrawable(ThemeResources
                    .getDrawable("search_list_arrows_fillin.png"));
            rightIcon.setBackgroundDrawable(createSelector("search_input_view_listitem_default",
                    "search_input_view_listitem_pressed"));
            setLeftBackground(createSelector("search_input_view_listitem_default",
                    "search_input_view_listitem_pressed"));
        }
        Drawable leftDrawable = null;
        if (container.type == 2) {
            leftIcon.setImageDrawable(ThemeResources.getDrawable("icon_supersearch_cloud.png"));
        } else if (container.type == 3) {
            // The preset's source names a theme drawable; an empty source or a failed lookup falls
            // back to the default preset icon.
            if (!StringUtil.isEmpty(container.source)) {
                leftDrawable = ThemeResources.getDrawable(container.source);
            }
            if (leftDrawable != null) {
                leftIcon.setImageDrawable(leftDrawable);
            } else {
                leftIcon.setImageDrawable(ThemeResources
                        .getDrawable("search_preset_left.png"));

            }
        } else {
            leftIcon.setImageDrawable(ThemeResources
            		.getDrawable("icon_history.png"));
        }

        int ps = android.R.attr.state_pressed;
        // ColorStateList takes the first spec that matches, so the empty spec, which matches any
        // state, must come last or the pressed color would never show.
        int[][] states = new int[][] {
                new int[] { ps },
                new int[] {}
        };
        ThemeManager.getInstance().getTheme();
        int pressedColor = ThemeResources.getColor("search_input_view_bottom_text_pressed");
        int defaultColor = ThemeResources.getColor("search_input_view_bottom_text_default");
        int[] colors = new int[] { pressedColor, defaultColor };

        ColorStateList csl = new ColorStateList(states, colors);// 为不同的控件状态设置不同的文字颜色

        titleView.setTextColor(csl);
        extraView.setTextColor(ThemeResources.getColor("search_input_view_extra_text_default"));
        CharSequence title = highlightMatch(container.keyword, query,
        		ThemeResources.getColor("search_input_view_highlight_text_pressed"));
        LinearLayout.LayoutParams tlp = (LinearLayout.LayoutParams) titleView.getLayoutParams();
        // The margin is cleared first because a wrapped layout may keep a margin set by an earlier
        // refresh of the same view.
        tlp.rightMargin = 0;
        titleView.setLayoutParams(tlp);
        titleView.setText(title);
        if (TextUtils.isEmpty(container.url)) {
            if (hideExtraWhenEmpty) {
                // INVISIBLE keeps the extra view's width in the layout, while GONE frees it and
                // the margin below pads the title instead.
                extraView.setVisibility(View.INVISIBLE);
            } else {
                extraView.setVisibility(View.GONE);
                tlp.rightMargin = (int) ThemeResources
                        .getDimension(R.dimen.search_input_view_extrainfo_right_margin);
                titleView.setLayoutParams(tlp);
            }
        } else {
            extraView.setVisibility(View.VISIBLE);
            // Only preset rows with a non-empty query get the match highlighted in the URL; other
            // rows show it as plain text.
            if (container.type == 3 && !TextUtils.isEmpty(query)) {
                CharSequence url = highlightMatch(container.url, query,
                		ThemeResources.getColor("search_input_view_highlight_text_pressed"));
                extraView.setText(url);
            } else {
                extraView.setText(container.url);
            }
        }
    }
    private void setLeftBackground(Drawable dr) {
        leftContainer.setBackgroundDrawable(dr);
    }

    @Override
    protected final void bindListeners() {
        // One listener serves all three views and SuggestionClickListener tells them apart by view
        // id; only the left part takes long presses.
        clickListener = new SuggestionClickListener(this);
        rootView.setOnClickListener(clickListener);
        leftContainer.setOnClickListener(clickListener);
        rightIcon.setOnClickListener(clickListener);
        leftContainer.setOnLongClickListener(new PanelLongClickListener(this));
    }
}

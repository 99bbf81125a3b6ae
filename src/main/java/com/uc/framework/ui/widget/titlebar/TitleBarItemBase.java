/*
 * Base for title bar list items: it holds the shared inflater, the current query, a click
 * listener, the container and the parent listener, and leaves getting, binding, filling and wiring
 * the view to subclasses. Two static helpers serve them: createSelector builds a pressed/default
 * colour drawable from theme colour names, and highlightMatch colours the first case-insensitive
 * match of the query inside a text.
 */
package com.uc.framework.ui.widget.titlebar;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;

import com.uc.framework.theme.StateDrawableMap;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;

public abstract class TitleBarItemBase {
        protected LayoutInflater inflater;
        protected String query;
        protected View.OnClickListener clickListener;
        protected SearchWord container;
        protected SuggestionItemListener parent;

        protected TitleBarItemBase()
        {
            query = null;
            clickListener = null;
        }

        protected final void initInflater(Context context)
        {
            if(inflater == null)
            {
                // Made once per item; "layout_inflater" is the value of
                // Context.LAYOUT_INFLATER_SERVICE.
                inflater = (LayoutInflater)context.getSystemService("layout_inflater");
            }
        }

        protected abstract View getView();

        protected abstract void bindView(View view);

        protected abstract void refreshData();

        protected abstract void bindListeners();

        /**
         * PanelLongClickListener reads this parent, together with container, when a long press
         * arrives.
         */
        protected final void setParent(SuggestionItemListener suggestionitemlistener)
        {
            parent = suggestionitemlistener;
        }

        protected static Drawable createSelector(String colorName1, String colorName2) {
        	ThemeResources themeResources = ThemeManager.getInstance().getResources();
            StateDrawableMap smap = new StateDrawableMap();
            // colorName2 colours the pressed state, and colorName1 the empty state set, which is
            // added second.
            smap.addStateDrawable(new int[] {
                android.R.attr.state_pressed
            }, new ColorDrawable(ThemeResources.getColor(colorName2)));
            smap.addStateDrawable(new int[0], new ColorDrawable(ThemeResources.getColor(colorName1)));
            themeResources.transformDrawable(smap);
        	return smap;
        	
        }


        /**
         * Returns content unchanged when either it or keyword is empty. Otherwise it lowercases
         * both, trims the keyword and colours only the first occurrence. Example: "Hello World"
         * with " wor " gives start 6 and colours characters 6 to 9, "Wor". A keyword of only
         * spaces returns a SpannableString with no span.
         */
        protected static CharSequence highlightMatch(String content, String keyword, int color)
        {
            Object result = content;
            if(!TextUtils.isEmpty(content) && !TextUtils.isEmpty(keyword))
            {
                String lowerContent = content.toLowerCase();
                String lowerKeyword = keyword.toLowerCase();
                result = content;
                if(!TextUtils.isEmpty(lowerContent) && !TextUtils.isEmpty(lowerKeyword))
                {
                    String trimmedKeyword = lowerKeyword.trim();
                    result = content;
                    if(!TextUtils.isEmpty(trimmedKeyword))
                    {
                        result = new SpannableString(content);
                        int start = lowerContent.indexOf(trimmedKeyword);
                        // Lowercasing can change a string's length, so the end of the match is
                        // checked against the original text before the span is set.
                        if(start >= 0 && start + trimmedKeyword.length() <= ((SpannableString) (result)).length())
                        {
                            ((SpannableString) (result)).setSpan(new ForegroundColorSpan(color), start, trimmedKeyword.length() + start, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        }
                    }
                }
            }
            return ((CharSequence) (result));
        }

        /**
         * Does nothing until a container is set.
         */
        protected final void setContainerGravity(int gravity) {
            if (container != null) {
                container.gravity = gravity;
            }
        }

    }

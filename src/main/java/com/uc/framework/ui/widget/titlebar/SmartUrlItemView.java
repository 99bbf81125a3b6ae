/*
 * Builds one row of the address input suggestion list for a SmartURLListInfo, showing a left icon,
 * a top and a bottom text line, and a right arrow. Both constructors run the same steps: get an
 * inflater, store the info and a cleaned query, then call bindView, refreshData and bindListeners.
 * bindView needs the inflater, and refreshData reads info and query, so that order has to hold.
 * refreshData themes each part and colours the query inside both text lines.
 */
package com.uc.framework.ui.widget.titlebar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.MelvaLor.Row.R;
import com.uc.base.util.text.StringUtil;
import com.uc.base.util.shellnetwork.URLUtil;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;

public final class SmartUrlItemView extends SmartUrlItemBase {
         private LinearLayout itemView;
         private LinearLayout leftSide;
         private ImageView leftIcon;
         private ImageView rightIcon;
         private TextView topText;
         private TextView bottomText;
         
         public SmartUrlItemView(Context context,  SmartURLListInfo smarturllistinfo, String s)
        {
            itemView = null;
            leftSide = null;
            leftIcon = null;
            rightIcon = null;
            topText = null;
            bottomText = null;
            initInflater(context);
            info = smarturllistinfo;
            // The query goes through the same cleanRepeatDot as the bottom text, so the two line
            // up when the match is highlighted.
            query = URLUtil.cleanRepeatDot(s);
            bindView(null);
            refreshData();
            bindListeners();
        }

        public SmartUrlItemView(LinearLayout linearlayout,  SmartURLListInfo smarturllistinfo, String s)
        {
            itemView = null;
            leftSide = null;
            leftIcon = null;
            rightIcon = null;
            topText = null;
            bottomText = null;
            info = smarturllistinfo;
            query = URLUtil.cleanRepeatDot(s);
            initInflater(linearlayout.getContext());
            bindView(linearlayout);
            refreshData();
            bindListeners();
        }

        @Override
        public final void bindView(View view) {
        	if(view == null)	{
        		itemView = (LinearLayout)inflater.inflate(R.layout.address_input_listview_item, null);
        	}
        	else	{
        		itemView = (LinearLayout)view;
        		// a recycled view with a right button has another layout, so inflate a fresh one
        		if(((TextView)itemView.findViewById(R.id.right_btn_text)) != null){
        			itemView = (LinearLayout)inflater.inflate(R.layout.address_input_listview_item, null);
        		}
        	}
        	// The layout must contain all five ids. A missing one leaves its field null, and
        	// refreshData or bindListeners would then throw.
        	leftSide = (LinearLayout)itemView.findViewById(R.id.left_side);
        	leftIcon = (ImageView)itemView.findViewById(R.id.left_drawable);
        	rightIcon = (ImageView)itemView.findViewById(R.id.right_drawable);
        	topText = (TextView)itemView.findViewById(R.id.top_text_view);
        	bottomText = (TextView)itemView.findViewById(R.id.bottom_text_view);
        }

        @Override
        public final View getView()
        {
            return itemView;
        }

    @Override
    protected final void refreshData() {
        Drawable drawable1 = null;

        ThemeManager.getInstance().getResources();

        // Binds a freshly inflated row if none was bound yet.
        if(itemView == null)
        {
            bindView(null);
        }
        // A new selector is made for each view rather than one shared between them.
        rightIcon.setImageDrawable(ThemeResources.getDrawable("url_list_arrows_fillin.png"));
        rightIcon.setBackgroundDrawable(createSelector("address_input_view_listitem_default", "address_input_view_listitem_pressed"));
        leftSide.setBackgroundDrawable(createSelector("address_input_view_listitem_default", "address_input_view_listitem_pressed"));
        setBackgroundDrawable(createSelector("address_input_view_listitem_default", "address_input_view_listitem_pressed"));

        if(info != null)
        {
            String text;
            topText.setTextColor(createColorStateList("address_input_view_title_default", "address_input_view_title_pressed"));
            bottomText.setTextColor(createColorStateList("address_input_view_bottom_text_default", "address_input_view_bottom_text_pressed"));
            // With an empty mTitle, mShowContent fills both the top and the bottom line.
            if(!TextUtils.isEmpty(info.mTitle))
            {
                text = info.mTitle;
            } else
            {
                text = info.mShowContent;
            }
            topText.setText(highlightMatch(text, query, ThemeResources.getColor("address_input_view_url_special_text")));
            bottomText.setText(highlightMatch(URLUtil.cleanRepeatDot(info.mShowContent), query, ThemeResources.getColor("address_input_view_url_special_text")));
            // The left icon is the info's theme drawable when a path is given. With no info, an
            // empty path or a null drawable, the default website icon is used.
            if(!StringUtil.isEmpty(info.mLeftDrawablePath))
            {
                drawable1 = ThemeResources.getDrawable(info.mLeftDrawablePath);
            } else
            {
                drawable1 = null;
            }
        }
        if(drawable1 != null)
        {
            leftIcon.setImageDrawable(drawable1);
        } else
        {
            leftIcon.setImageDrawable(ThemeResources.getDrawable("url_item_website.png"));
        }
    }

        /**
         * The right arrow and the left area share one click listener stored in itemClickListener;
         * only the left area reacts to long presses.
         */
        @Override
        protected final void bindListeners()
        {
            itemClickListener = new ItemClickListener(this);
            rightIcon.setOnClickListener(itemClickListener);
            leftSide.setOnClickListener(itemClickListener);
            leftSide.setOnLongClickListener(new ItemLongClickListener(this));
        }
    }

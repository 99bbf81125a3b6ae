/*
 * Binds the message settings list. Section title strings become header rows and MsgSettingItem
 * objects become switch rows, each built for the CellType the base class resolves for its
 * position. Header views keep a GroupTitleHolder tag so their text can be found on reuse. Switch
 * rows are tagged with their MsgSettingItem so MessageListView.onSwitchChanged can find the item
 * behind a clicked row. The adapter holds its MessageListView, which supplies the Context and is
 * the SwitchChangeListener for every row it creates.
 */
package com.uc.browser.core.messagemanagement;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uc.base.util.assistant.UCAssert;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;

final class MessageListAdapter extends SectionedListAdapter {
    final MessageListView listView;

    MessageListAdapter(MessageListView aListView) {
        listView = aListView;
    }

    /**
     * Builds or reuses a header row for a section title. A title that is not a String leaves
     * tempView null, and that null goes to UCAssert.mustNotNull.
     */
    @Override
    protected final View getHeaderView(Object object, CellType cellType, View view) {
    	GroupTitleHolder groupTitleHolder = null;
        View tempView = null;
        
        if (object instanceof String) {
            if (view == null) {
                groupTitleHolder = new GroupTitleHolder(this);

                // GroupTitle and TitleTips rows get a holder with their text view. GroupEmptyTitle
                // rows get no tag, so the holder's text view stays null and no text is set.
                if (CellType.GroupTitle == cellType) {
                    tempView = new GroupTitleView(listView.getContext());
                    groupTitleHolder.titleView = ((GroupTitleView) tempView).getTitleView();
                    tempView.setTag(groupTitleHolder);
                } else if (CellType.TitleTips == cellType) {
                    tempView = new MessageManagementTitleView(listView.getContext());
                    groupTitleHolder.titleView = ((MessageManagementTitleView) tempView).getTitleView();
                    tempView.setTag(groupTitleHolder);
                } else if (CellType.GroupEmptyTitle == cellType) {
                    tempView = new EmptyTitleView(listView.getContext());
                } else {
                    UCAssert.fail();
                }
            } else {
                // ListView hands back a view of the same type, so its tag is the holder set above,
                // or null for an empty title row; the null check below covers both.
                tempView = view;
                groupTitleHolder = (GroupTitleHolder) view.getTag();
            }

            if (groupTitleHolder != null && groupTitleHolder.titleView != null) {
                groupTitleHolder.titleView.setText((String) object);
            }
        }

        UCAssert.mustNotNull(tempView);
        return tempView;
    }

    /**
     * Fills a switch row from a MsgSettingItem. A recycled row may still show the previous item's
     * title, description, switch state and icon, so each of these is reset below.
     */
    @Override
    protected final View getCellView(Object aChildCacheObject, CellType cellType, View itemView) {
        MessageSwitchItemView messageSwitchItemView = null;
        UCAssert.mustOk(aChildCacheObject instanceof MsgSettingItem);
        UCAssert.mustNotNull(aChildCacheObject, "getChildView() aChildCacheData is null.");

        MsgSettingItem messageItem = (MsgSettingItem) aChildCacheObject;
        if (aChildCacheObject != null && aChildCacheObject instanceof MsgSettingItem) {
            if (itemView == null) {
                messageSwitchItemView = new MessageSwitchItemView(listView.getContext(), listView, cellType);
            } else {
                messageSwitchItemView = (MessageSwitchItemView) itemView;
            }

            messageItem = (MsgSettingItem) aChildCacheObject;
            String title = messageItem.title;
            int kind = messageItem.kind;

            String descrition = null;
            // Switchable and fixed items each get their own theme string as description. Any other
            // kind gets none, and its description view is then detached from the row.
            if (ItemKind.KIND_SWITCHABLE == kind) {
                ThemeManager.getInstance().getTheme();
                descrition = ThemeResources.getString(1356);
            } else if (ItemKind.KIND_FIXED == kind) {
                ThemeManager.getInstance().getTheme();
                descrition = ThemeResources.getString(1972);
            }

            if (title != null) {
                messageSwitchItemView.getTitleView().setText(title);
                // The title and description are attached to the row layout only the first time,
                // while they have no parent; later binds just change their text.
                if (messageSwitchItemView.getTitleView().getParent() == null) {
                    ViewGroup viewGroup = messageSwitchItemView.getRowLayout();
                    TextView titleView = messageSwitchItemView.getTitleView();
                    
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                    
                    viewGroup.addView(titleView, layoutParams);
                }
            }

            if (descrition != null) {
                messageSwitchItemView.getDescriptionView().setText(descrition);
                if (messageSwitchItemView.getDescriptionView().getParent() == null) {
                    ViewGroup viewGroup = messageSwitchItemView.getRowLayout();
                    TextView textView = messageSwitchItemView.getDescriptionView();
                    
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
                    // 10003 is the id MessageSwitchItemView gives its title view, so the
                    // description sits under the title.
                    layoutParams.addRule(RelativeLayout.BELOW, 10003);
                    layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                    
                    viewGroup.addView(textView, layoutParams);
                }
            } else if (messageSwitchItemView.getDescriptionView().getParent() != null) {
                messageSwitchItemView.getRowLayout().removeView(messageSwitchItemView.getDescriptionView());
            }

            messageSwitchItemView.setSwitchOn(messageItem.enabled);
            // onSwitchChanged reads this tag to find the MsgSettingItem.
            messageSwitchItemView.setTag(aChildCacheObject);
        }

        UCAssert.mustNotNull(messageSwitchItemView);
        // The icon is drawn as a rounded copy. For an item without an icon, any icon a recycled
        // row still carries is cleared, and the check skips rows that already have none.
        if (messageItem.icon != null) {
            Bitmap bitmap = MessageListView.roundBitmap(messageItem.icon);
            if (bitmap != null) {
                messageSwitchItemView.iconBitmap = bitmap;
                messageSwitchItemView.applyIconBitmap();
            }
        } else if (messageSwitchItemView.iconBitmap != null) {
            messageSwitchItemView.iconBitmap = null;
            messageSwitchItemView.applyIconBitmap();
        }
        return messageSwitchItemView;
    }
}

/*
 * Message settings list that builds its sections from three lists and keeps them in step with the
 * switches. setData turns each grouped item into a one-item section, appends the enabled and
 * disabled lists, pads the tip texts to match and hands both to the adapter. A click on a row
 * reaches onSwitchChanged, which moves a switchable item to the end of the other list, rebuilds
 * the sections and notifies the MessageListListener. The view also reapplies its scrollbar and
 * overscroll drawables when the theme changes.
 */
package com.uc.browser.core.messagemanagement;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.widget.ListView;

import com.uc.base.util.assistant.UCAssert;
import com.uc.base.util.temp.FeatureFlags;
import com.uc.framework.NotificationIds;
import com.uc.framework.notification.NotificationEvent;
import com.uc.framework.notification.NotificationObserver;
import com.uc.framework.notification.NotificationCenter;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;
import com.uc.util.BitmapUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class MessageListView extends ListView implements SwitchChangeListener, NotificationObserver {
    /**
     * These are the same list objects the caller passes to setData; onSwitchChanged changes them
     * in place.
     */
    private List enabledItems;
    private List disabledItems;
    private List groupedItems;
    private SectionedListAdapter adapter;
    /**
     * Held per instance, so each view starts with only its own entries.
     */
    private List tipTexts = new ArrayList();
    private MessageListListener listener;
    
    public MessageListView(Context context, MessageListListener listener) {
        super(context);

        adapter = new MessageListAdapter(this);
        this.listener = listener;

        ThemeManager.getInstance().getTheme();
        // Three section texts. The first titles the tips section; the other two title the enabled
        // and disabled sections once setData inserts blanks before them.
        tipTexts.add(ThemeResources.getString(1358));
        tipTexts.add(ThemeResources.getString(1359));
        tipTexts.add(ThemeResources.getString(1360));

        setAdapter(adapter);

        setCacheColorHint(0);
        setDividerHeight(0);

        setBackgroundColor(Color.TRANSPARENT);
        setDrawingCacheBackgroundColor(Color.TRANSPARENT);
        setFadingEdgeLength(0);
        setPadding(0, 0, 0, 0);
        applyScrollbarStyle();

        NotificationCenter.getInstance().register(this, NotificationIds.THEME_CHANGED);
    }

    /**
     * Section 0 is an empty list for the tips row. It is followed by one section per grouped item,
     * then the enabled list, then the disabled list.
     */
    public final void setData(List enabledItems, List disabledItems, List groupedItems) {
        List sectionTitles = new ArrayList();

        sectionTitles.add(new ArrayList());
        this.groupedItems = groupedItems;

        // every grouped item forms a section of its own
        Iterator iterator = groupedItems.iterator();
        while (iterator.hasNext()) {
            MsgSettingItem meesageItem = (MsgSettingItem) iterator.next();

            List list = new ArrayList();
            list.add(meesageItem);

            sectionTitles.add(list);
        }

        this.enabledItems = enabledItems;
        sectionTitles.add(enabledItems);

        this.disabledItems = disabledItems;
        sectionTitles.add(disabledItems);
        // the grouped sections get empty titles right after the tips title
        if (tipTexts.size() < sectionTitles.size()) {
            for (int i = tipTexts.size(); i < sectionTitles.size(); i++) {
                tipTexts.add(1, "");
            }
        }

        // getItemViewType uses this count to mark the first grouped title rows as empty titles.
        adapter.groupCount = groupedItems.size();
        adapter.setSections(tipTexts, sectionTitles);
        adapter.observable.notifyChanged();
    }

    /**
     * Returns a copy clipped to corners of radius 4 px, or the input bitmap itself if any
     * exception occurs while drawing.
     */
    public static Bitmap roundBitmap(Bitmap bitmap) {
        try {
            Bitmap finalBitmap = BitmapUtils.createBitmap(bitmap.getWidth(),
                    bitmap.getHeight(), Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(finalBitmap);
            Paint paint = new Paint();
            Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            RectF rectF = new RectF(rect);

            paint.setAntiAlias(true);
            // Clears to transparent, then uses the rounded rectangle as a mask. With SRC_IN the
            // source bitmap is kept only where the mask was drawn, which leaves the corners
            // transparent.
            canvas.drawARGB(0, 0, 0, 0);
            paint.setColor(-65536);
            canvas.drawRoundRect(rectF, 4.0F, 4.0F, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

            canvas.drawBitmap(bitmap, rect, rect, paint);
            bitmap = finalBitmap;
        } catch (Exception ex) {
        }
        
        return bitmap;
    }

    private void applyScrollbarStyle() {
        ThemeManager.getInstance().getTheme();
        FeatureFlags.applyScrollbarThumb(this, ThemeResources.getDrawable("scrollbar_thumb.9.png"));
        FeatureFlags.applyOverscrollEffect(this, 
                ThemeResources.getDrawable("overscroll_edge.png"),
                ThemeResources.getDrawable("overscroll_glow.png"));
    }
    

    /**
     * The tag is the MsgSettingItem set by MessageListAdapter. A switchable item flips enabled and is
     * appended to the end of the other list.
     */
    public final void onSwitchChanged(boolean isSwitchOn, MessageSwitchItemView switchItem) {
        Object tag = switchItem.getTag();
        UCAssert.mustNotNull(tag, "onSwitchButtonStateChange() data is null.");

        if (tag != null && enabledItems != null && disabledItems != null) {
            MsgSettingItem messageItem = (MsgSettingItem) tag;
            // Fixed items keep their state. setData below still runs for them, and when the row is
            // bound again getCellView sets the switch back from enabled, undoing the flip the
            // click made.
            if (messageItem.kind == ItemKind.KIND_SWITCHABLE) {
                List removedList;
                List addingList;

                if (messageItem.enabled) {
                    removedList = enabledItems;
                    addingList = disabledItems;
                } else {
                    removedList = disabledItems;
                    addingList = enabledItems;
                }

                messageItem.enabled = !messageItem.enabled;
                if (removedList.contains(messageItem)) {
                    removedList.remove(messageItem);
                }

                // Appended, so a toggled item moves to the end of its new section.
                addingList.add(messageItem);
                if (listener != null) {
                    listener.onDataChanged();
                }
            }
        }

        // The sections are rebuilt on every toggle, and the listener gets the switch event only
        // after the data change.
        if (adapter != null) {
            setData(enabledItems, disabledItems, groupedItems);
        }

        if (listener != null) {
            listener.onSwitchChanged(isSwitchOn, switchItem);
        }
    }

    @Override
    public final void notify(NotificationEvent notification) {
        if (NotificationIds.THEME_CHANGED == notification.id) {
            applyScrollbarStyle();
        }
    }
}

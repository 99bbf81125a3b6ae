/*
 * Settings window with a title. Its content is a vertical container holding one MessageListView on
 * a themed background colour. The list reports toggles through MessageListListener, and this
 * window forwards each event unchanged to the MessageManagementCallback given at construction,
 * which is also the window's event listener.
 */
package com.uc.browser.core.messagemanagement;

import android.content.Context;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.uc.framework.TitleToolbarWindow;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;

public final class MessageManagementView extends TitleToolbarWindow  implements MessageListListener {
    private MessageListView listView;
    private LinearLayout container;
    private MessageManagementCallback callback;

    public MessageManagementView(Context context, MessageManagementCallback listener) {
        super(context, listener);

        callback = listener;
        refreshLayout();
        ThemeManager.getInstance().getTheme();
        setTitleText(ThemeResources.getString(1354));
    }

    /**
     * Builds the container and list once; createPlaceholderView and refreshLayout both get this
     * same instance.
     */
    private View loadShadowDrawable() {
        if (container == null) {
            container = new LinearLayout(getContext());
            container.setOrientation(LinearLayout.VERTICAL);
            container.addView(getListView(), new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));

            container.setId(VIEW_ID_LIST_VIEW);
        }

        return container;
    }
    
    @Override
    public final void refreshLayout() {
    	super.refreshLayout();
    	
    	ThemeManager.getInstance().getTheme();
    	// The container background is reapplied on each refreshLayout, including the call in the
    	// constructor.
    	loadShadowDrawable().setBackgroundColor(ThemeResources.getColor("skin_window_background_color"));
    }

    @Override
    protected final View createPlaceholderView() {
        // Adds the container to the window content and returns that same view.
        windowContent.addView(loadShadowDrawable(), createContentLayoutParams());

        return loadShadowDrawable();
    }

    /**
     * Lazily creates the list with this window as its MessageListListener.
     */
    final MessageListView getListView() {
        if (listView == null) {
            listView = new MessageListView(getContext(), this);
        }
        
        return listView;
    }

    @Override
    public final void onSwitchChanged(boolean isSwitchOn, MessageSwitchItemView listener) {
        if (callback != null) {
            callback.onSwitchChanged(isSwitchOn, listener);
        }
    }

    @Override
    public final void onDataChanged() {
        if (callback != null) {
            callback.onDataChanged();
        }
    }

    @Override
    public final void draw(Canvas canvas) {
        // drawState is set to 1 before every draw, key, measure and layout pass of this window.
        drawState = 1;
        super.draw(canvas);
    }

    @Override
    protected final void dispatchDraw(Canvas canvas) {
        drawState = 1;
        super.dispatchDraw(canvas);
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        drawState = 1;
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        drawState = 1;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected final void onLayout(boolean changed, int l, int t, int r, int b) {
        drawState = 1;
        super.onLayout(changed, l, t, r, b);
    }
    
    /**
     * Id set on the container that holds the list.
     */
    private static final int VIEW_ID_LIST_VIEW = 10000;
}

/*
 * FileListWindow uses this container as its content area and as the SelectionListener of the view
 * it holds; selection changes from that view pass up through onSelectionChanged to listener. With
 * no view held, handleMessage does nothing and getItems returns null, while getCurrentMode asserts
 * that a view is held.
 */
package com.uc.browser.business.e.a.imagefolder;

import android.content.Context;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

import com.uc.base.util.assistant.UCAssert;
import com.uc.browser.business.filemanager.FileEditController;
import com.uc.browser.business.filemanager.SelectionListener;

import java.util.List;

/**
 * Holds at most one BaseFileView and forwards messages, item queries and selection events to it.
 */
public final class ContentContainerView extends RelativeLayout implements FileEditController, SelectionListener {
	BaseFileView content;
    SelectionListener listener;

    public ContentContainerView(Context context) {
        super(context);
    }

    @Override
	public final void handleMessage(Message msg) {
        if (content != null) {
            content.handleMessage(msg);
        }
    }
    @Override
    public final List getItems() {
        return content != null ? content.getItems() : null;
    }

    public final void setContent(BaseFileView contetView,LayoutParams params) {
        // Passing the view already held does nothing. Otherwise every BaseFileView child has its
        // listener cleared before removal, so old views stop reporting selection here.
        if (content != contetView) {
            int size = this.getChildCount();
            for (int idx = 0; idx < size; idx++) {
                View view = getChildAt(idx);
                if (view instanceof BaseFileView) {
                    BaseFileView item = (BaseFileView) view;
                    item.listener = null;
                }
            }
            if (this.getChildCount() > 0) {
                this.removeAllViews();
            }
            // The assert runs after the old children are removed, so a null argument has already
            // emptied the container.
            UCAssert.mustOk(contetView != null);
            content = contetView;
            // Setting listener to this routes the new view's selection changes through
            // onSelectionChanged to this container's own listener.
            content.listener = this;
            LayoutParams params2 = params;
            addView(contetView, params2);
        }
    }

    @Override
    public final void setSelectionListener(SelectionListener listener) {
        this.listener = listener;
    }

    @Override
	public final void onSelectionChanged() {
        if (listener != null) {
            listener.onSelectionChanged();
        }
    }
    
    public final int getCurrentMode() {
        UCAssert.mustOk(content != null);
        return content.resolveStyle();
    }

    
}

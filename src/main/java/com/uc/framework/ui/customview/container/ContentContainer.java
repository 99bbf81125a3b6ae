/*
 * Hosts one BaseView as an Android view: setContent records it in content and hands it to the host
 * as the root view.
 */
package com.uc.framework.ui.customview.container;

import android.content.Context;

import com.uc.framework.ui.customview.BaseView;
import com.uc.framework.ui.customview.host.BaseViewHost;

/** An Android view that shows one BaseView, its content. */
public class ContentContainer extends BaseViewHost {
    public BaseView content;

    public ContentContainer(Context context) {
        super(context);
    }

    public void setContent(BaseView content) {
        this.content = content;
        setRootView(content);
    }
}

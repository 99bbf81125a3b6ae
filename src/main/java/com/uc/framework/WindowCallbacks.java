package com.uc.framework;

import android.view.View;

import com.uc.framework.ui.widget.contextmenu.ContextMenuListener;

import java.util.ArrayList;

/**
 * What the video player hears from the window it plays in: the window's events, its context
 * menu, the dispatcher's messages (messages() lists the ids it takes), and the view to show
 * behind it.
 */
public interface WindowCallbacks extends BaseWindowEventListener, ContextMenuListener, MessageHandler {
    ArrayList messages();

    View onGetViewBehind(View backView);
}

/*
 * Shows a context menu as a plain dialog of text rows built from the shared ContextMenuInfo, and
 * tells a listener about the show, the picked item and the hide. Callers fill menuInfo through any
 * of the public fields, then call show. The dialog field holds the menu now on screen. hide clears
 * that field before dismissing, so the dismiss listener can tell a replaced dialog from the
 * current one.
 */
package com.uc.framework.ui.widget.contextmenu;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.MelvaLor.Row.R;
import com.uc.framework.theme.ThemeResources;

/**
 * Shows the context menu: callers fill the items (under any of the names below, all one object),
 * then call show with the listener that gets the picked item.
 */
public class ContextMenuManager {
    private final Context context;
    /**
     * The six public fields below all point to this one object, so items added under any name land
     * in the same list.
     */
    public final ContextMenuInfo menuInfo = new ContextMenuInfo();
    public final ContextMenuPanel contextMenu = menuInfo;
    public final ContextMenuAdapter adapter = menuInfo;
    public final ContextMenuBuilder builder = menuInfo;
    public final ContextMenuModel menu = menuInfo;
    public final ContextMenuData menuData = menuInfo;
    private Dialog dialog;

    public ContextMenuManager(Context context) {
        this.context = context;
    }

    public final boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    /** Shows the items; the listener hears the show, the pick and the hide. */
    public final void show(ContextMenuListener menuListener) {
        // Any menu still up goes down first, so a second show replaces it, and the old listener
        // hears onContextMenuHide.
        hide();
        // With no items nothing is shown and the listener hears nothing, though the earlier menu
        // has still been taken down.
        if (menuInfo.getCount() == 0) {
            return;
        }
        if (menuInfo.anchorView != null) {
            int[] location = new int[2];
            menuInfo.anchorView.getLocationOnScreen(location);
            // The anchor's centre on screen: an anchor at (100, 200) that is 60 by 40 gives (130,
            // 220). Without an anchor, touchPoint keeps whatever value it had before.
            menuInfo.touchPoint.set(location[0] + menuInfo.anchorView.getWidth() / 2,
                    location[1] + menuInfo.anchorView.getHeight() / 2);
        }
        // Taken once now, so a clear or refill of menuInfo after show does not change the data
        // these rows report.
        final Object userData = menuInfo.userData;
        final ContextMenuListener current = menuListener;
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundDrawable(ThemeResources.getDrawable("dialog_box_background.9.png"));
        int textSize = (int) context.getResources().getDimension(R.dimen.dialog_item_text_size);
        int height = (int) context.getResources().getDimension(R.dimen.dialog_button_height);
        int padding = (int) context.getResources().getDimension(R.dimen.dialog_content_left_padding);
        for (int i = 0; i < menuInfo.getCount(); i++) {
            final ContextMenuItem item = menuInfo.getItem(i);
            TextView view = new TextView(context);
            view.setText(item.getTitle());
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            view.setTextColor(ThemeResources.getColor("dialog_text_color"));
            view.setGravity(android.view.Gravity.CENTER_VERTICAL);
            view.setPadding(padding, 0, padding, 0);
            view.setBackgroundDrawable(ThemeResources.getDrawable("extension_dialog_list_item_selector.xml"));
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The menu comes down before the listener runs, so its handler may fill and
                    // show a new menu.
                    hide();
                    if (current != null) {
                        current.onContextMenuItemClick(item, userData);
                    }
                }
            });
            // Each row is full width with a fixed height, and the ScrollView lets a long list
            // scroll.
            list.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
        ScrollView scroll = new ScrollView(context);
        scroll.addView(list);
        final Dialog menuDialog = new Dialog(context);
        menuDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        menuDialog.setContentView(scroll);
        menuDialog.setCanceledOnTouchOutside(true);
        menuDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // Only clears the field if this dialog is still the current one, so a newer menu
                // set by a later show is kept.
                if (dialog == menuDialog) {
                    dialog = null;
                }
                if (current != null) {
                    current.onContextMenuHide();
                }
            }
        });
        dialog = menuDialog;
        menuDialog.show();
        if (current != null) {
            current.onContextMenuShow();
        }
    }

    /** Shows the items for the listener (as show). */
    public final void setListener(ContextMenuListener menuListener) {
        show(menuListener);
    }

    /** Takes the menu down; the listener hears onContextMenuHide. */
    public final void hide() {
        if (dialog != null) {
            Dialog shown = dialog;
            // Cleared before dismissing, so a failed dismiss is not tried again and isShowing
            // reports false.
            dialog = null;
            try {
                shown.dismiss();
            } catch (RuntimeException e) {
                // The window is already gone.
            }
        }
    }
}

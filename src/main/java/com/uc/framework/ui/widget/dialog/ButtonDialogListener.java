/*
 * A two-button confirm/cancel dialog that sets itself as both its own click interceptor and its
 * own key listener. It forwards the positive button to onConfirm, and the negative button or the
 * back key to onCancel, on an optional ButtonActionListener, and then dismisses the dialog.
 */
package com.uc.framework.ui.widget.dialog;

import android.content.Context;
import android.view.KeyEvent;

/**
 * 
 * Confirm/calcel two buttons.
 */
public final class ButtonDialogListener extends BaseKeyDialog
implements DialogKeyListener, ClickInterceptor {

    public ButtonActionListener listener = null;
    
    public ButtonDialogListener(Context context) {
        super(context);
        setClickInterceptor((ClickInterceptor) this);
        setKeyListener((DialogKeyListener) this);
    }

    @Override
    public final boolean onDialogButtonClick(BaseDialog dialog, int whichButton) {
        // Button ids other than the positive and negative ones fall through, so nothing is called
        // and the dialog stays open.
        if (BaseDialog.positiveButtonId == whichButton) {
            if (null != listener) {
                listener.onConfirm();
            }
            if (null != dialog) {
                dialog.dismiss();
            }
        } else if (BaseDialog.negativeButtonId == whichButton) {
            if (null != listener) {
                listener.onCancel();
            }
            if (null != dialog) {
                dialog.dismiss();
            }
        }
        
        return false;
    }


    @Override
    public final void onDialogKey(BaseDialog dialog, KeyEvent event) {
        // The back key cancels and dismisses only when a listener is set; without one, this method
        // does nothing.
        if (KeyEvent.KEYCODE_BACK == event.getKeyCode() && null != listener) {
            listener.onCancel();
            if (null != dialog) {
                dialog.dismiss();
            }
        }
    }

}

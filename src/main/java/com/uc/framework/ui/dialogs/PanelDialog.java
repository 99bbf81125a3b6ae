package com.uc.framework.ui.dialogs;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.uc.framework.ui.widget.dialog.ClickInterceptor;
import com.uc.framework.ui.widget.dialog.LifecycleListener;
import com.uc.framework.ui.widget.dialog.RollDialogBuilder;

/**
 * The dialog under a panel of the web window (choices, check boxes, sync results): its content
 * view, the listener of its buttons (actionListener) and of its cancel (cancelListener).
 */
public class PanelDialog extends RollDialogBuilder {
    public final LinearLayout contentView;
    public LifecycleListener cancelListener;
    public ClickInterceptor actionListener;
    private RadioGroup choices;

    public PanelDialog(Context context) {
        super(context);
        this.contentView = new LinearLayout(context);
        this.contentView.setOrientation(LinearLayout.VERTICAL);
        addView(this.contentView);
    }

    /** The radio group whose changes setChoiceListener reports. */
    public final void setChoices(RadioGroup group) {
        this.choices = group;
    }

    public final void setChoiceListener(RadioGroup.OnCheckedChangeListener listener) {
        if (this.choices != null) {
            this.choices.setOnCheckedChangeListener(listener);
        }
    }

    /** Hands the panel's listeners to the dialog when it starts, however it was shown. */
    @Override
    public void onStart() {
        if (this.cancelListener != null) {
            this.lifecycleListener = this.cancelListener;
        }
        if (this.actionListener != null) {
            this.clickInterceptor = this.actionListener;
        }
        super.onStart();
    }
}

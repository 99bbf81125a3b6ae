/*
 * A dialog block whose content is an empty plain View, centred in its frame as a square;
 * DialogTitleView creates it lazily and gives it the edit icon as its background.
 */
package com.uc.framework.ui.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.MelvaLor.Row.R;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.widget.BaseDialogBlock;

final class DialogEditButton extends BaseDialogBlock {

    final DialogTitleView owner;

    DialogEditButton(DialogTitleView owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public final View createView() {
        View view = new View(getContext());
        return view;
    }

    @Override
    public final FrameLayout.LayoutParams createLayoutParams() {
        // One theme dimension sets both width and height, so the block is always square.
        int size = (int) ThemeResources.getDimension(R.dimen.vertical_dialog_big_edit_button_size);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size);
        params.gravity = Gravity.CENTER;
        return params;
    }
}

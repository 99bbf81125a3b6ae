package com.uc.browser.webwindow;

import android.view.View;

/** A click on the float button while its flight runs opens the download list too. */
final class ManagerButtonClickListener implements View.OnClickListener {
    private final FloatButtonState animState;

    ManagerButtonClickListener(FloatButtonState animState) {
        this.animState = animState;
    }

    @Override
    public final void onClick(View view) {
        animState.openDownloads();
        view.setVisibility(View.GONE);
    }
}

/*
 * Forwards a click on a ClassificationItemView to its ItemSelectListener, passing whatever item
 * the view holds at click time.
 */
package com.uc.browser.business.e.a.imagefolder;

import android.view.View;

final class ClassificationItemClickListener implements View.OnClickListener {
    final ClassificationItemView owner;

    ClassificationItemClickListener(ClassificationItemView itemView) {
        owner = itemView;
    }

    @Override
    public final void onClick(View v)
    {
        owner.itemListener.onItemSelected(owner.item);
    }
}

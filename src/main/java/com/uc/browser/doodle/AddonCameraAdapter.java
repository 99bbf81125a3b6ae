/*
 * Adapts the camera add-on action for FileChooserController, reaching its context, dispatcher and
 * launchCamera through owner. When no add-on is installed, launchFallback shows a recommendation
 * dialog at most once per setting flag and otherwise opens the camera; getBuiltInItems offers one
 * themed entry wired to AddonItemListener.
 */
package com.uc.browser.doodle;

import android.content.Intent;

import com.MelvaLor.Row.R;
import com.MelvaLor.model.SettingFlags;
import com.uc.addon.adapter.AddonActionAdapter;
import com.uc.addon.adapter.AddonItem;
import com.uc.base.util.text.StringUtil;
import com.uc.browser.addon.mgr.AddonRecommendInfo;
import com.uc.browser.addon.mgr.AddonRecommendManager;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.widget.dialog.AddonRecommendDialog;
import com.uc.framework.ui.widget.dialog.RecommendDialogStyle;

import java.util.ArrayList;

/**
 * Add-on camera adapter. Its one built-in item and its no-add-on fallback both lead to
 * launchCamera.
 */
final class AddonCameraAdapter extends AddonActionAdapter {
    final FileChooserController owner;

    AddonCameraAdapter(FileChooserController fileChooserController) {
        this.owner = fileChooserController;
    }

    @Override
    public final void launchFallback(Intent intent) {
        // Once this flag is set, every later fallback skips the lookup and opens the camera.
        if (!SettingFlags.getFlag("ECF7F8A55523D44BC25AF91884EEDA03")) {
            AddonRecommendInfo info = AddonRecommendManager.getRecommendInfo("addon.action.CAMERA_EVENT");
            // Recommend the camera add-on once, and only when its info is complete
            if (info != null && !StringUtil.isEmpty(info.description) && !StringUtil.isEmpty(info.url)
                    && !StringUtil.isEmpty(info.page) && !StringUtil.isEmpty(info.addon_id)
                    && this.host != null && this.owner.mContext != null) {
                // Set before the dialog displays, so the recommendation is not offered again
                // however the dialog ends.
                SettingFlags.setFlag("ECF7F8A55523D44BC25AF91884EEDA03", true);
                AddonRecommendCallback addonRecommendCallback = new AddonRecommendCallback(this);
                AddonRecommendDialog.create(this.owner.mDispatcher, this.owner.mContext, addonRecommendCallback, info.description, info.url, info.page, info.addon_id, RecommendDialogStyle.DEFAULT).display();
                // Returning here keeps the camera from opening while the dialog is up.
                return;
            }
        }
        // Reached when the flag is set, the info or any of its four fields is missing, or host or
        // context is null.
        this.owner.launchCamera();
    }

    @Override
    public final ArrayList getBuiltInItems() {
        // The returned list always holds exactly one item.
        ArrayList items = new ArrayList();
        AddonItem item = new AddonItem();
        item.listener = new AddonItemListener(this);
        ThemeManager.getInstance().getTheme();
        item.icon = ThemeResources.getDrawable(R.drawable.icon);
        ThemeManager.getInstance().getTheme();
        item.title = ThemeResources.getString(1249);
        items.add(item);
        return items;
    }
}

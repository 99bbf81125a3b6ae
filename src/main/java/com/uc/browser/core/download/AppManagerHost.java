package com.uc.browser.core.download;

import com.MelvaLor.Public.Interface.IGenenalSyncResult;
import com.uc.browser.business.appmanager.AppListItemView;

/** What the app manager's rows and the sync ask of the download controller. */
public interface AppManagerHost {
    void onAppItemClicked(AppListItemView item);

    void requestSync(IGenenalSyncResult listener);
}

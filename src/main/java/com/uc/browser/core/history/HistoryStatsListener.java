/*
 * Records a custom stats key when a history group is expanded. The key is chosen by matching the
 * group's title against three theme strings.
 */
package com.uc.browser.core.history;

import com.MelvaLor.model.StatsModel;
import com.uc.base.util.text.StringUtil;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.customview.BaseView;
import com.uc.framework.ui.customview.HistoryGroupView;
import com.uc.framework.ui.customview.list.GroupStateListener;

public final class HistoryStatsListener implements GroupStateListener {
    final HistoryContentView panel;

    public HistoryStatsListener(HistoryContentView historyContentView) {
        this.panel = historyContentView;
    }

    // Records a stats key depending on which history group title was involved.
    @Override
    public final void onGroupStateChanged(BaseView baseView, boolean expanded) {
        // Collapses and views that are not a HistoryGroupView are ignored.
        if ((baseView instanceof HistoryGroupView) && expanded) {
            String title = ((HistoryGroupView) baseView).title;
            if (!StringUtil.isEmpty(title)) {
                ThemeManager.getInstance().getResources();
                // Titles are compared in the order 395, 396, 397. The first match records its key
                // and stops; a title that matches none, or an empty title, records nothing.
                if (title.equals(ThemeResources.getString(395))) {
                    StatsModel.addCustomStats("bmk_his_01");
                    return;
                }
                ThemeManager.getInstance().getResources();
                if (title.equals(ThemeResources.getString(396))) {
                    StatsModel.addCustomStats("bmk_his_02");
                    return;
                }
                ThemeManager.getInstance().getResources();
                if (title.equals(ThemeResources.getString(397))) {
                    StatsModel.addCustomStats("bmk_his_03");
                }
            }
        }
    }
}

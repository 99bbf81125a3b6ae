/*
 * Records merge statistics on a named handler from the messages PatchDeltaTask posts after each
 * native patch. In those messages, what 1 carries the result code in arg1 and the elapsed whole
 * seconds in arg2.
 */
package com.uc.browser.deltaupgrade;

import android.os.Message;

import com.MelvaLor.model.StatsModel;
import com.uc.framework.NamedHandler;

final class MergeStatsHandler extends NamedHandler {
    final UcdMergeService owner;

    MergeStatsHandler(UcdMergeService ucdMergeService, String name) {
        super(name);
        this.owner = ucdMergeService;
    }

    @Override
    public final void handleMessage(Message message) {
        // The base handler runs first, then the statistics are recorded.
        super.handleMessage(message);
        if (message != null) {
            switch (message.what) {
                case 1:
                    int result = message.arg1;
                    int elapsedSeconds = message.arg2;
                    // Every result is logged with its code appended, e.g. code 2 gives "sxz_pr_2".
                    StatsModel.addCustomStats("sxz_pr_" + result);
                    // Only success (0) adds a time bucket. The buckets step by 5 seconds with
                    // exclusive upper bounds: 12 seconds gives "sxz_3", 40 or more gives "sxz_10".
                    if (result == 0) {
                        if (elapsedSeconds < 5) {
                            StatsModel.addCustomStats("sxz_1");
                        } else if (elapsedSeconds < 10) {
                            StatsModel.addCustomStats("sxz_2");
                        } else if (elapsedSeconds < 15) {
                            StatsModel.addCustomStats("sxz_3");
                        } else if (elapsedSeconds < 20) {
                            StatsModel.addCustomStats("sxz_4");
                        } else if (elapsedSeconds < 25) {
                            StatsModel.addCustomStats("sxz_6");
                        } else if (elapsedSeconds < 30) {
                            StatsModel.addCustomStats("sxz_7");
                        } else if (elapsedSeconds < 35) {
                            StatsModel.addCustomStats("sxz_8");
                        } else if (elapsedSeconds < 40) {
                            StatsModel.addCustomStats("sxz_9");
                        } else {
                            StatsModel.addCustomStats("sxz_10");
                        }
                    }
                    // Statistics are saved after each what-1 message.
                    StatsModel.saveData();
                    return;
                // Messages with any other what are ignored.
                default:
                    return;
            }
        }
    }
}

/*
 * Coordinates a share action. The constructor derives an ACTION_SEND intent's MIME type from the
 * incoming intent and makes itself the ShareDialog's callback. onConfirm records an optional stat
 * and sends the ShareReporter report with success false. onCancel marks the report and passes the
 * original intent to the ShareCallback. sortTargets ranks targets by a usage count kept in a
 * TempPreferences store, keyed by a hash of the package name. TargetClickListener increments that
 * same count when a target is chosen, so targets picked often move up. For packages with no stored
 * count, packageRanks supplies default scores.
 */
package com.uc.browser.business.share;

import android.content.Context;
import android.content.Intent;

import com.MelvaLor.model.StatsModel;
import com.uc.base.util.digest.HashUtil;
import com.uc.base.util.text.StringUtil;
import com.uc.base.util.temp.TempPreferences;
import com.uc.browser.business.sharecommon.ShareTypeChecker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class ShareManager implements ShareDialogCallback {
    /**
     * Default scores, used only while a package's stored count is 0. Both sortTargets and
     * TargetClickListener read them.
     */
    static final Map packageRanks;

    static {
        packageRanks = new HashMap<String, Integer>();
        packageRanks.put("com.whatsapp", Integer.valueOf(5));
        packageRanks.put("com.facebook.katana", Integer.valueOf(4));
        packageRanks.put("com.facebook.orca", Integer.valueOf(3));
        packageRanks.put("com.google.android.gm", Integer.valueOf(2));
        packageRanks.put("com.bbm", Integer.valueOf(1));
    }
    ShareDialog dialog;
    /**
     * The outgoing intent. Only its type is set here.
     */
    Intent sendIntent;
    /**
     * The caller's original intent. It supplies the doodle, stat and report flags and is handed
     * back on cancel.
     */
    Intent shareIntent;
    ShareCallback callback;
    /**
     * Receives selections that TargetClickListener forwards.
     */
    TargetSelectListener listener;
    private ArrayList targets;
    Context context;

    public ShareManager(Context context, Intent intent) {
        this.targets = new ArrayList();
        this.context = context;
        this.dialog = new ShareDialog(context);
        this.sendIntent = new Intent(Intent.ACTION_SEND);
        this.dialog.callback = this;
        String mimeType = ShareIntentHelper.getMimeType(intent);
        if (mimeType == null) {
            mimeType = "*/*";
        } else if (ShareTypeChecker.isTextShare(intent)) {
            mimeType = "text/plain";
        }
        this.sendIntent.setType(mimeType);
        this.shareIntent = intent;
        boolean doodleVisible = ShareIntentHelper.isDoodleEnabled(this.shareIntent);
        this.dialog.doodleVisible = doodleVisible;
    }

    @Override
    public final void onConfirm() {
        // Stats are recorded only when the intent's stat flag is exactly 1.
        if (isStatEnabled()) {
            StatsModel.addCustomStats("share_cool18c");
        }
        // With success false, the report's status field becomes "1".
        ShareReporter.getInstance().sendReport(this.sendIntent, false);
    }

    final boolean isStatEnabled() {
        return ShareIntentHelper.getStatFlag(this.shareIntent) == 1;
    }

    @Override
    public final void onCancel() {
        // "1" marks a cancelled share. reset puts "0" here.
        ShareReporter.getInstance().params.put("_shti", "1");
        if (this.callback != null) {
            this.callback.onShare(this.shareIntent);
        }
    }

    // Orders targets by stored usage count (or the default rank), then by label.
    final ArrayList sortTargets(ArrayList targets) {
        if (targets == null || targets.size() <= 0) {
            // Returns null, not an empty list, for null or empty input.
            return null;
        }
        ArrayList sorted = new ArrayList();
        Map scores = new HashMap();
        for (int i = 0; i < targets.size(); i++) {
            // Null items and items that are not ShareTarget are skipped.
            if (targets.get(i) != null && (targets.get(i) instanceof ShareTarget)) {
                ShareTarget shareTarget = (ShareTarget) targets.get(i);
                String packageName = shareTarget.getPackageName();
                int score;
                // A target with no package name scores 0 and gets no entry in scores.
                if (StringUtil.isEmpty(packageName)) {
                    score = 0;
                } else {
                    // Usage counts are stored under a hash of the package name.
                    String hashKey = HashUtil.hash(packageName.getBytes());
                    int count;
                    if (StringUtil.isEmpty(hashKey)) {
                        count = 0;
                    } else {
                        // This is the same store and key that TargetClickListener increments.
                        count = TempPreferences.getInt(this.context, "A16315F436FB2909B84BF586745AD79D", hashKey, 0);
                    }
                    // For example, an unused com.whatsapp scores 5. After one pick,
                    // TargetClickListener stores 6.
                    if (count == 0 && packageRanks.get(packageName) != null) {
                        count = ((Integer) packageRanks.get(packageName)).intValue();
                    }
                    // Scores are keyed by package name, so a later duplicate package overwrites
                    // the score that earlier entries are compared with.
                    scores.put(packageName, Integer.valueOf(count));
                    score = count;
                }
                if (sorted.isEmpty()) {
                    sorted.add(shareTarget);
                } else {
                    // Existing entries missing from scores count as 0 here.
                    for (int j = 0; j < sorted.size(); j++) {
                        String otherPackageName = ((ShareTarget) sorted.get(j)).getPackageName();
                        int otherScore;
                        if (otherPackageName != null && scores.get(otherPackageName) != null) {
                            otherScore = ((Integer) scores.get(otherPackageName)).intValue();
                        } else {
                            otherScore = 0;
                        }
                        // The new target goes in front of the first entry with a lower score,
                        // which keeps the list in descending score order.
                        if (score > otherScore) {
                            sorted.add(j, shareTarget);
                            break;
                        }
                        // On a tie, the new target goes first if it has a label and the existing
                        // entry has none, or its label sorts earlier ignoring case. For example,
                        // with [A(5), B(3) "Gmail"], C(3) "Chat" is placed between A and B.
                        if (score == otherScore && !StringUtil.isEmpty(shareTarget.label)
                                && (StringUtil.isEmpty(((ShareItem) sorted.get(j)).label)
                                || shareTarget.label.compareToIgnoreCase(((ShareItem) sorted.get(j)).label) < 0)) {
                            sorted.add(j, shareTarget);
                            break;
                        }
                        // Reaching the last entry without inserting appends the target.
                        if (j == sorted.size() - 1) {
                            sorted.add(shareTarget);
                            break;
                        }
                    }
                }
            }
        }
        return sorted;
    }
}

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

/**
 * Dialog callbacks for the share sheet; also ranks share targets by how often each has been
 * picked.
 */
public final class ShareManager implements ShareDialogCallback {
    /**
     * Default ranks for a fixed set of packages, used only while no pick count is stored for that
     * package. Higher means listed earlier.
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
    Intent sendIntent;
    Intent shareIntent;
    ShareCallback callback;
    TargetSelectListener listener;
    private ArrayList targets;
    Context context;

    public ShareManager(Context context, Intent intent) {
        this.targets = new ArrayList();
        this.context = context;
        this.dialog = new ShareDialog(context);
        this.sendIntent = new Intent(Intent.ACTION_SEND);
        // Registered before the dialog is shown, so confirm and cancel always reach this manager.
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

    /**
     * Reports the share with success false, which sends "_shst" as "1".
     */
    @Override
    public final void onConfirm() {
        if (isStatEnabled()) {
            StatsModel.addCustomStats("share_cool18c");
        }
        ShareReporter.getInstance().sendReport(this.sendIntent, false);
    }

    /**
     * Custom stats are recorded only when the share intent's stat flag is exactly 1.
     */
    final boolean isStatEnabled() {
        return ShareIntentHelper.getStatFlag(this.shareIntent) == 1;
    }

    /**
     * Marks "_shti" as "1" in the pending report, then hands the original share intent to the
     * callback, if one is set.
     */
    @Override
    public final void onCancel() {
        ShareReporter.getInstance().params.put("_shti", "1");
        if (this.callback != null) {
            this.callback.onShare(this.shareIntent);
        }
    }

    // Orders targets by stored usage count (or the default rank), then by label.
    final ArrayList sortTargets(ArrayList arrayList) {
        if (arrayList == null || arrayList.size() <= 0) {
            return null;
        }
        ArrayList arrayList2 = new ArrayList();
        Map hashMap = new HashMap();
        for (int i = 0; i < arrayList.size(); i++) {
            if (arrayList.get(i) != null && (arrayList.get(i) instanceof ShareTarget)) {
                ShareTarget shareTarget = (ShareTarget) arrayList.get(i);
                String packageName = shareTarget.getPackageName();
                int intValue;
                // A target with no package name scores 0 and gets no entry in hashMap.
                if (StringUtil.isEmpty(packageName)) {
                    intValue = 0;
                } else {
                    // Usage counts are stored under a hash of the package name.
                    String hashKey = HashUtil.hash(packageName.getBytes());
                    int intValue2;
                    if (StringUtil.isEmpty(hashKey)) {
                        intValue2 = 0;
                    } else {
                        intValue2 = TempPreferences.getInt(this.context, "A16315F436FB2909B84BF586745AD79D", hashKey, 0);
                    }
                    // A stored count of 0 falls back to the default rank. Once a target is picked,
                    // the stored count replaces the rank: rank 4 becomes a stored 5.
                    if (intValue2 == 0 && packageRanks.get(packageName) != null) {
                        intValue2 = ((Integer) packageRanks.get(packageName)).intValue();
                    }
                    hashMap.put(packageName, Integer.valueOf(intValue2));
                    intValue = intValue2;
                }
                if (arrayList2.isEmpty()) {
                    arrayList2.add(shareTarget);
                } else {
                    // Existing entries missing from hashMap count as 0 here.
                    for (int j = 0; j < arrayList2.size(); j++) {
                        String packageName2 = ((ShareTarget) arrayList2.get(j)).getPackageName();
                        int otherValue;
                        if (packageName2 != null && hashMap.get(packageName2) != null) {
                            otherValue = ((Integer) hashMap.get(packageName2)).intValue();
                        } else {
                            otherValue = 0;
                        }
                        if (intValue > otherValue) {
                            arrayList2.add(j, shareTarget);
                            break;
                        }
                        // On equal scores, a labelled target goes before an unlabelled one or
                        // before a label that sorts later, ignoring case. An unlabelled newcomer
                        // ends up after all its equals.
                        if (intValue == otherValue && !StringUtil.isEmpty(shareTarget.label)
                                && (StringUtil.isEmpty(((ShareItem) arrayList2.get(j)).label)
                                || shareTarget.label.compareToIgnoreCase(((ShareItem) arrayList2.get(j)).label) < 0)) {
                            arrayList2.add(j, shareTarget);
                            break;
                        }
                        // Reached only when no earlier slot matched, so the target is appended
                        // last.
                        if (j == arrayList2.size() - 1) {
                            arrayList2.add(shareTarget);
                            break;
                        }
                    }
                }
            }
        }
        return arrayList2;
    }
}

/*
 * Background job queued by VitamioInstaller.startInstall. It records statistics, runs the
 * installer's extraction and verification, then posts the outcome back through the installer's
 * handler. The posted task invokes the callback and clears the running flag, so that flag stays
 * set until that post has run. Both outcomes end by deleting the source and the md5 list file.
 */
package com.uc.browser.media.mediaplayer;

import android.content.Context;

import com.MelvaLor.Public.Interface.IVitamioHelper;
import com.uc.base.wa.StatEvent;
import com.uc.base.system.app.AppContextHolder;
import com.uc.base.util.file.FileUtil;
import com.uc.browser.media.mediaplayer.stats.MediaLogHelper;
import com.uc.browser.media.myvideo.MyVideoUtils;
import com.uc.stats.core.StatsManager;

import java.io.File;

final class InstallTask implements Runnable {
    final VitamioInstaller owner;
    final String name;
    final int type;
    final String sourceUrl;
    final String targetPath;

    InstallTask(VitamioInstaller owner, String name, int type, String sourceUrl, String targetPath) {
        this.owner = owner;
        this.name = name;
        this.type = type;
        this.sourceUrl = sourceUrl;
        this.targetPath = targetPath;
    }

    @Override
    public void run() {
        StatsManager.getInstance().count("ct_video", "ac_v_ex_re");
        StatEvent event = MediaLogHelper.createEvent("ac_so_ex");
        event.put("vi_n_vr", name);
        event.put("so_u_tp", String.valueOf(MyVideoUtils.getUpgradeType(type)));
        StatsManager.getInstance().commit(event);
        Context context = AppContextHolder.context;
        String tempDir = IVitamioHelper.ContextUtils.getDataDir(context) + "VitamioTemp/";
        // Mind the parameter order: sourceUrl fills installFromTemp's tempFolder, and the
        // VitamioTemp directory fills its srcFolder, which is wiped and then extracted into.
        boolean result = owner.installFromTemp(sourceUrl, targetPath, tempDir, name, type);
        if (result) {
            owner.handler.post(new InstallSuccessTask(this));
        } else {
            // Removes whatever is at targetPath after a failed run; errors here are swallowed so
            // the failure is still posted.
            try {
                File file = new File(targetPath);
                if (file.exists()) {
                    FileUtil.deleteRecursively(file);
                }
            } catch (Exception ignored) {
            }
            owner.handler.post(new InstallFailureTask(this));
        }
        // Runs on both outcomes, so a later checkAndInstall on a new installer finds no leftover
        // md5 list file.
        FileUtil.deleteFile(sourceUrl);
        VitamioInstaller.deleteMd5File();
    }
}

/*
 * Builds text records of frame rates, durations and looper data in static builders and hands them
 * to the stats model when flush runs. appendCounter and appendDuration each append a
 * "#key=value,d=..,w=.." entry and commit a stat event at once, while appendConsumeDuration only
 * appends text. FrameTimeMonitor fills the looper builders and the message list through the
 * getters. flush drains each builder into one stat and then clears it. markStart and markEnd store
 * an elapsed time in a setting flag, and the next enabled flush appends that time to the consume
 * record.
 */
package com.uc.base.util.stats;

import android.text.TextUtils;

import com.MelvaLor.model.SettingFlags;
import com.MelvaLor.model.StatsModel;
import com.uc.base.wa.StatEvent;
import com.uc.base.wa.StatManager;
import com.uc.browser.BrowserController;
import com.uc.browser.core.download.DownloadManager;
import com.uc.browser.core.download.service.DownloadService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Collects PA statistics and hands them to the stats model.
 */
public final class PaStats {

    /**
     * Each builder is created lazily on first use and shared by all callers.
     */
    private static StringBuilder fpsBuilder;
    private static StringBuilder consumeBuilder;
    private static StringBuilder looperBuilder;
    private static StringBuilder looperMsgBuilder;
    private static List messageList;
    /**
     * Zero means no measurement is running.
     */
    private static long consumeStartTime = 0;

    static void appendCounter(String key, int fps) {
        // A blank or null key, or a rate of 0, adds nothing and commits nothing.
        if (key != null && key.trim().length() != 0 && fps != 0) {
            if (fpsBuilder == null) {
                fpsBuilder = new StringBuilder();
            }

            // Produces entries like "#list=55,d=0,w=1". d tells whether the download service
            // reports a running task (0 when there is no service), and w tells whether a web
            // window is active.
            fpsBuilder.append("#");
            fpsBuilder.append(key);
            fpsBuilder.append('=');
            fpsBuilder.append(fps);
            fpsBuilder.append(',');

            DownloadService downloadService = DownloadManager.getDownloadService();
            boolean hasDownloadTask = downloadService == null ? false : downloadService.hasRunningTask;
            if (hasDownloadTask) {
                fpsBuilder.append("d=1,");
            } else {
                fpsBuilder.append("d=0,");
            }

            boolean visitWeb = BrowserController.getInstance().isWebWindowActive();
            if (visitWeb) {
                fpsBuilder.append("w=1");
            } else {
                fpsBuilder.append("w=0");
            }

            // pa_type "1" marks a frame-rate value; appendDuration sends "0".
            StatManager.commit("pa",
                          new StatEvent().put("ev_ct", "ev_ct_pa").put
                          ("ev_ac", "pa_statics").put("pa_type","1").put("pa_key", key)
                    .put("pa_value", String.valueOf(fps)).put("pa_has_dw_task", String.valueOf(hasDownloadTask ? 1 : 0)).put
                    ("pa_visit_web", String.valueOf(visitWeb ? 1 : 0)));
        }
    }

    static void appendDuration(String key, long duration) {
        // Negative durations are dropped, but zero is kept.
        if (key != null && key.trim().length() != 0 && duration >= 0) {
            if (consumeBuilder == null) {
                consumeBuilder = new StringBuilder();
            }

            consumeBuilder.append("#");
            consumeBuilder.append(key);
            consumeBuilder.append('=');
            consumeBuilder.append(duration);
            consumeBuilder.append(',');

            DownloadService downloadService = DownloadManager.getDownloadService();
            boolean hasDownloadTask = downloadService == null ? false : downloadService.hasRunningTask;
            if (hasDownloadTask) {
                consumeBuilder.append("d=1,");
            } else {
                consumeBuilder.append("d=0,");
            }

            boolean visitWeb = BrowserController.getInstance().isWebWindowActive();
            if (visitWeb) {
                consumeBuilder.append("w=1");
            } else {
                consumeBuilder.append("w=0");
            }

            StatManager.commit("pa", 
                          new StatEvent().put("ev_ct", "ev_ct_pa").put
                          ("ev_ac", "pa_statics").put("pa_type","0").put("pa_key", key)
                    .put("pa_value", String.valueOf(duration)).put("pa_has_dw_task", String.valueOf(hasDownloadTask ? 1 : 0)).put
                    ("pa_visit_web", String.valueOf(visitWeb ? 1 : 0)));
        }
    }

    public static void flush() {
        if (!PaSwitch.isEnabled()) {
            // With the switch off, only durations are forwarded, without the stored consume time,
            // and the other builders keep their contents.
            if (consumeBuilder != null && consumeBuilder.length() > 0) {
                StatsModel.addShellSelfStats("ShellSmoothConsume", consumeBuilder.toString());
                consumeBuilder.delete(0, consumeBuilder.length());
            }
            return;
        }

        if (fpsBuilder != null && fpsBuilder.length() > 0) {
            StatsModel.addShellSelfStats("ShellSmoothFps", fpsBuilder.toString());
            fpsBuilder.delete(0, fpsBuilder.length());
        }
        
        if (consumeBuilder != null && consumeBuilder.length() > 0) {
            // The setting flag holds the time markEnd stored. When it is positive, it is added as
            // a c60 entry and then reset to 0, so it is reported once; if markEnd saved 3200, the
            // record ends with "#c60=3200,d=0,w=0".
            long value = SettingFlags.getLongValue("8e7281a06781c383d5cebbf61f6650fc");
            StatsModel.addShellSelfStats("ShellSmoothConsume",
                                         consumeBuilder.toString() + (value > 0 ? "#c60="
                                        + value + "," + "d=0,w=0" : ""));
            SettingFlags.setLongValue("8e7281a06781c383d5cebbf61f6650fc", 0L);
            consumeBuilder.delete(0, consumeBuilder.length());
        }
        
        if (looperBuilder != null && looperBuilder.length() > 0) {
            StatsModel.addShellSelfStats("ShellSmoothLooper",
                    looperBuilder.toString());
            looperBuilder.delete(0, looperBuilder.length());
        }

        if (looperMsgBuilder != null && looperMsgBuilder.length() > 0) {
            StatsModel.addShellSelfStats("ShellSmoothLooperMsg",
                    looperMsgBuilder.toString());
            looperMsgBuilder.delete(0, looperMsgBuilder.length());
        }

        if (messageList != null && messageList.size() > 0) {
            // Each stored map becomes one pa_message event, and the list is cleared afterwards so
            // no entry is sent twice.
            for (int i = 0; i < messageList.size(); i++) {
                Map map = (Map)messageList.get(i);

                StatManager.commit("pa",
                              new StatEvent().put("ev_ct", "ev_ct_pa").put(
                              "ev_ac", "pa_message").put("pa_lmsg_ex",
                                (String)map.get("pa_lmsg_ex")).put("pa_lmsg_tp",
                                (String)map.get("pa_lmsg_tp")).put("pa_lmsg_hd",
                                (String)map.get("pa_lmsg_hd")).put("pa_lmsg_cb",
                                (String)map.get("pa_lmsg_cb")).put("pa_lmsg_wt",
                                (String)map.get("pa_lmsg_wt")).put("pa_lmsg_rt",
                                (String)map.get("pa_lmsg_rt")).put("pa_lmsg_ct",
                                (String)map.get("pa_lmsg_ct")));
            }
            messageList.clear();
        }
    }

    public static void markStart() {
        // Records the wall-clock start; a later markEnd turns it into a duration.
        consumeStartTime = System.currentTimeMillis();
    }

    public static void markEnd() {
        // Without a prior markStart, nothing is stored. If markEnd runs 3200 ms after markStart,
        // the field briefly holds 3200, which is saved and then reset to 0.
        if (consumeStartTime != 0) {
            consumeStartTime = System.currentTimeMillis() - consumeStartTime;

            try {
                SettingFlags.setLongValue("8e7281a06781c383d5cebbf61f6650fc", consumeStartTime);
            } catch (Throwable ignored) {

            }
            consumeStartTime = 0;
        }
    }

    static StringBuilder getLooperBuilder() {
        // Created on the first call, so FrameTimeMonitor and flush hold the same object.
        if (looperBuilder == null) {
            looperBuilder = new StringBuilder();
        }
        return looperBuilder;
    }

    static StringBuilder getLooperMsgBuilder() {
        if (looperMsgBuilder == null) {
            looperMsgBuilder = new StringBuilder();
        }
        return looperMsgBuilder;
    }

    static List getMessageList() {
        if (messageList == null) {
            messageList = new ArrayList();
        }
        return messageList;
    }

    /**
     * Unlike appendDuration, this accepts any key and duration and commits no stat event; the text
     * is sent at the next flush.
     */
    public static void appendConsumeDuration(String key, long duration) {
        if (!PaSwitch.isEnabled()) {
            return;
        }

        if (consumeBuilder == null) {
            consumeBuilder = new StringBuilder();
        }
        if (consumeBuilder != null) {
            consumeBuilder.append("#" + key + "=" + duration + ",");
            DownloadService downloadService = DownloadManager
                    .getDownloadService();
            boolean hasDownloadTask = downloadService == null ? false : downloadService.hasRunningTask;
            if (hasDownloadTask) {
                consumeBuilder.append("d=1,");
            } else {
                consumeBuilder.append("d=0,");
            }

            boolean visitWeb = BrowserController.getInstance().isWebWindowActive();
            if (visitWeb) {
                consumeBuilder.append("w=1");
            } else {
                consumeBuilder.append("w=0");
            }
        }
    }

    /**
     * Adds a shell self stat when both key and value are non-empty.
     *
     * @param key stat key
     * @param s stat value
     */
    public static void addSelfStats(String key, String s) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(s)) {
            return;
        }

        StatsModel.addShellSelfStats(key, s);
    }

}

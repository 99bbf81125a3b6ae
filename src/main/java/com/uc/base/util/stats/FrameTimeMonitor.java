/*
 * Sorts the run time of each looper message into fourteen time buckets and records details of
 * messages slower than a threshold. onMessage fills two count arrays. For slow messages it also
 * appends text to a looper message builder and adds a map to a list; both are owned by PaStats and
 * drained in its flush. A NETWORK_CHANGED event sets two static flags, which decide whether the
 * second array counts and which "ex" value a record carries. When APP_FOREGROUND arrives with
 * false data, the counts are written to the looper builder and committed as stat events, then
 * reset to zero, and PaStats.flush is called.
 */
package com.uc.base.util.stats;

import com.uc.base.system.NetworkUtil;
import com.uc.base.wa.StatEvent;
import com.uc.base.wa.StatManager;
import com.uc.framework.NotificationIds;
import com.uc.framework.notification.NotificationEvent;
import com.uc.framework.notification.NotificationCenter;
import com.uc.framework.notification.NotificationObserver;
import com.uc.perf.LooperMessageListener;
import com.uc.perf.MessageInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Counts looper message run times in buckets and records slow messages.
 */
final class FrameTimeMonitor implements LooperMessageListener, NotificationObserver {

    /**
     * Static, so every instance shares it; a NETWORK_CHANGED event sets it true when Wi-Fi or
     * mobile is connected and false otherwise.
     */
    private static boolean isBackgroundMode;

    /**
     * After any network event this is the opposite of isBackgroundMode; both stay false until the
     * first one.
     */
    private static boolean isForegroundMode = false;

    /**
     * Index i counts messages in bucket i of onMessage; the second array counts only while
     * isForegroundMode is true.
     */
    private long[] frameBucketCounts = new long[14];
    private long[] backgroundBucketCounts = new long[14];
    /**
     * Messages that run at least this many milliseconds are recorded in detail.
     */
    private long reportThresholdMs = 100L;
    /**
     * These three come from PaStats getters, which create each object once, so this monitor and
     * PaStats.flush work on the same objects.
     */
    private StringBuilder looperBuilder = PaStats.getLooperBuilder();
    private StringBuilder looperMsgBuilder = PaStats.getLooperMsgBuilder();
    private List messageList = PaStats.getMessageList();

    public FrameTimeMonitor() {
        NotificationCenter.getInstance().register(this, NotificationIds.APP_FOREGROUND);
        NotificationCenter.getInstance().register(this, NotificationIds.BEFORE_EXIT);
        NotificationCenter.getInstance().register(this, NotificationIds.NETWORK_CHANGED);
    }

    private final void recordBucket(int bucket) {
        // Indices past either array are ignored.
        if (bucket < backgroundBucketCounts.length && bucket < frameBucketCounts.length) {
            if (isForegroundMode) {
                backgroundBucketCounts[bucket]++;
            }
            frameBucketCounts[bucket]++;
        }
    }

    @Override
    public final void onMessage(MessageInfo info) {
        int type;
        if (info != null) {
            long ts = info.getRunTime();
            // record bucket
            if (ts <= 600000) {
                // Buckets 0 and 1 span 50 ms each, buckets 2 to 10 span 100 ms, 11 and 12 span 500
                // ms, and 13 takes everything from 2000 ms; for example, 1250 ms lands in bucket
                // 11.
                if (ts >= 0 && ts < 50) {
                    recordBucket(0);
                } else if (ts >= 50 && ts < 100) {
                    recordBucket(1);
                } else if (ts >= 100 && ts < 200) {
                    recordBucket(2);
                } else if (ts >= 200 && ts < 300) {
                    recordBucket(3);
                } else if (ts >= 300 && ts < 400) {
                    recordBucket(4);
                } else if (ts >= 400 && ts < 500) {
                    recordBucket(5);
                } else if (ts >= 500 && ts < 600) {
                    recordBucket(6);
                } else if (ts >= 600 && ts < 700) {
                    recordBucket(7);
                } else if (ts >= 700 && ts < 800) {
                    recordBucket(8);
                } else if (ts >= 800 && ts < 900) {
                    recordBucket(9);
                } else if (ts >= 900 && ts < 1000) {
                    recordBucket(10);
                } else if (ts >= 1000 && ts < 1500) {
                    recordBucket(11);
                } else if (ts >= 1500 && ts < 2000) {
                    recordBucket(12);
                } else if (ts >= 2000) {
                    recordBucket(13);
                }
                //record msg
                if (ts >= reportThresholdMs && looperMsgBuilder != null) {
                    // Type 0 is 2000 ms or more, 1 is 1500 to 1999, 2 is 1000 to 1499, and 3 is
                    // 100 to 999; 1250 ms gives type 2. The value stays -1 only for times under
                    // 100 ms, which the current threshold already excludes.
                    type = -1;
                    if (ts >= 2000) {
                        type = 0;
                    } else if (ts >= 1500) {
                        type = 1;
                    } else if (ts >= 1000) {
                        type = 2;
                    } else if (ts >= 100) {
                        type = 3;
                    }
                    int extra;
                    // ex is 1 when the last network event found a connection, 2 when it found
                    // none, and 3 before any network event.
                    if (!isBackgroundMode) {
                        if (isForegroundMode) {
                            extra = 2;
                        } else {
                            extra = 3;
                        }
                    } else {
                        extra = 1;
                    }
                    // Produces one entry such as "#ex=1,tp=2,tg=...,cb=...,wt=...,rt=1250,ct=...".
                    // The leading "#" is the only separator between entries.
                    looperMsgBuilder.append("#");
                    looperMsgBuilder.append("ex=" + extra + ",");
                    looperMsgBuilder.append("tp=" + type + ",");
                    looperMsgBuilder.append("tg=" + info.getTarget() + ",");
                    looperMsgBuilder.append("cb=" + info.getCallback() + ",");
                    looperMsgBuilder.append("wt=" + info.getWaitTime() + ",");
                    looperMsgBuilder.append("rt=" + ts + ",");
                    looperMsgBuilder.append("ct=" + info.getCpuTime());

                    // The same fields go into a map, and PaStats.flush commits each map as a
                    // pa_message event.
                    Map map = new HashMap();
                    map.put("pa_lmsg_ex", String.valueOf(extra));
                    map.put("pa_lmsg_tp", String.valueOf(type));
                    map.put("pa_lmsg_hd", info.getTarget());
                    map.put("pa_lmsg_cb", info.getCallback());
                    map.put("pa_lmsg_wt", info.getWaitTime());
                    map.put("pa_lmsg_rt", String.valueOf(ts));
                    map.put("pa_lmsg_ct", String.valueOf(info.getCpuTime()));
                    messageList.add(map);
                }
            }
        }
    }

    @Override
    public final void notify(NotificationEvent event) {
        if (event.id == NotificationIds.APP_FOREGROUND) {
            // Runs only when the event data is false; a true value does nothing here.
            if (!(Boolean) event.data) {
                if (PaSwitch.isEnabled()) {
                    if (frameBucketCounts != null) {
                        // Writes "#s0=n|s1=n|...|s13=n" and commits one forced stat event per
                        // bucket, then zeroes that bucket, so each report covers only the messages
                        // since the previous one.
                        for (int i = 0; i < frameBucketCounts.length; i++) {
                            // looperBuilder comes from a getter that never returns null, so this
                            // check holds on every pass.
                            if (looperBuilder != null) {
                                if (i == 0) {
                                    looperBuilder.append("#");
                                }
                                looperBuilder.append("s" + i + "=" + frameBucketCounts[i]);

                                StatEvent statEvent = new StatEvent().put(
                                        "ev_ct", "ev_ct_pa").put("ev_ac",
                                                "pa_percent");
                                statEvent.put("pa_state", "s" + i);
                                statEvent.put("pa_value",
                                        String.valueOf(frameBucketCounts[i]));
                                StatManager.commit("forced", statEvent);

                                if (i != frameBucketCounts.length - 1) {
                                    looperBuilder.append("|");
                                }
                                frameBucketCounts[i] = 0;
                            }
                        }
                    }

                    if (backgroundBucketCounts != null) {
                        // Does the same for the second array, using "m" prefixes and committing
                        // with an extra "mem" argument.
                        for (int i = 0; i < backgroundBucketCounts.length; i++) {
                            if (looperBuilder != null) {
                                if (i == 0) {
                                    looperBuilder.append("#");
                                }
                                looperBuilder.append("m" + i + "=" + backgroundBucketCounts[i]);

                                StatEvent statEvent = new StatEvent().put(
                                        "ev_ct", "ev_ct_pa").put("ev_ac",
                                                "pa_percent");
                                statEvent.put("pa_state", "m" + i);
                                statEvent.put("pa_value",
                                        String.valueOf(backgroundBucketCounts[i]));
                                StatManager.commit("forced",
                                        statEvent,
                                        "mem");

                                if (i != backgroundBucketCounts.length - 1) {
                                    looperBuilder.append("|");
                                }
                                backgroundBucketCounts[i] = 0;
                            }
                        }
                    }
                }

                try {
                    // Flush runs even when the switch is off; in that case PaStats.flush drains
                    // only its consume builder. Any failure is ignored.
                    PaStats.flush();
                } catch (Throwable t) {
                }
            }
        } else if (event.id == NotificationIds.NETWORK_CHANGED) {
            // Connectivity is checked with the context stored by PaBootstrap.init.
            if (NetworkUtil.isWifi(PaBootstrap.context) || NetworkUtil.isMobile(PaBootstrap.context)) {
                isBackgroundMode = true;
            } else {
                isBackgroundMode = false;
            }

            if (isBackgroundMode) {
                isForegroundMode = false;
            } else {
                isForegroundMode = true;
            }
        }
    }

}

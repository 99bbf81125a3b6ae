/*
 * Estimates the bytes a saving mode spared for each traffic update and reports the real and saved
 * counts as a STATS_PEG_ACCUMULATE event. The saving percentage is a random jitter plus configured
 * rates, chosen by proxy or direct path, resource type, image quality and page mode. setRateConfig
 * replaces those rates from a ten-field string. The rates are static fields shared by all callers,
 * and both instance methods that read or write them are synchronized on the singleton.
 */
package com.MelvaLor.business.core;

import android.text.TextUtils;

import com.MelvaLor.business.useragent.PageModeManager;
import com.MelvaLor.webkit.ListenerCenter;
import com.MelvaLor.webkit.UCBrowserSettings;

import java.util.Random;
import java.util.regex.PatternSyntaxException;

public final class CoreTrafficController {
    private static CoreTrafficController instance = null;
    private static boolean debugEnabled = false;
    private static int imageQualityRate = 30;
    private static int jitterRange = 5;
    private static int proxyMainRate = 25;
    private static int proxyOtherRate = 35;
    private static int proxyType6Rate = 65;
    /**
     * Holds the defaults of the ten rate fields in setRateConfig's field order: proxy main, proxy
     * type 6, proxy other, direct main, direct type 6, direct other, speed mode, simple page,
     * image quality, jitter. Sending this exact string therefore changes nothing.
     */
    private static String speedRateConfig = "25;65;35;10;20;35;10;5;30;5";
    private static int directOtherRate = 35;
    private static int directType6Rate = 20;
    private static int directMainRate = 10;
    private static int speedModeRate = 10;
    private static int simplePageRate = 5;

    private CoreTrafficController() {
    }

    public static synchronized CoreTrafficController getInstance() {
        if (instance == null) {
            instance = new CoreTrafficController();
        }
        return instance;
    }

    public final synchronized void disableDebug() {
        debugEnabled = false;
    }

    /**
     * A null or empty config, or one equal to the stored one, is ignored. The string is stored
     * before it is parsed, so a malformed string still replaces speedRateConfig, and a later
     * repeat of it is skipped.
     */
    public final synchronized void setRateConfig(String configRate) {
        if (!(TextUtils.isEmpty(configRate) || speedRateConfig.equals(configRate))) {
            speedRateConfig = configRate;
            String[] speedRatesArray = null;
            try {
                speedRatesArray = configRate.split(";");
            } catch (PatternSyntaxException e) {
            }
            // Fewer than ten fields leaves every rate unchanged; fields beyond the tenth are
            // ignored.
            if (speedRatesArray == null || speedRatesArray.length < 10) {
                return;
            }
            // Fields are trimmed and parsed in order. An empty field or a negative value keeps
            // that rate. A non-numeric field, including one of only spaces, throws and stops
            // parsing there. Earlier fields keep their new values and later ones their old values,
            // e.g. "1;2;x;..." sets only proxyMainRate 1 and proxyType6Rate 2.
            try {
                int rate;
                if (!TextUtils.isEmpty(speedRatesArray[0])) {
                    rate = Integer.parseInt(speedRatesArray[0].trim());
                    if (rate >= 0) {
                        proxyMainRate = rate;
                    }
                }
                if (!TextUtils.isEmpty(speedRatesArray[1])) {
                    rate = Integer.parseInt(speedRatesArray[1].trim());
                    if (rate >= 0) {
                        proxyType6Rate = rate;
                    }
                }
                if (!TextUtils.isEmpty(speedRatesArray[2])) {
                    rate = Integer.parseInt(speedRatesArray[2].trim());
                    if (rate >= 0) {
                        proxyOtherRate = rate;
                    }
                }
                if (!TextUtils.isEmpty(speedRatesArray[3])) {
                    rate = Integer.parseInt(speedRatesArray[3].trim());
                    if (rate >= 0) {
                        directMainRate = rate;
                    }
                }
                if (!TextUtils.isEmpty(speedRatesArray[4])) {
                    rate = Integer.parseInt(speedRatesArray[4].trim());
                    if (rate >= 0) {
                        directType6Rate = rate;
                    }
                }
                if (!TextUtils.isEmpty(speedRatesArray[5])) {
                    rate = Integer.parseInt(speedRatesArray[5].trim());
                    if (rate >= 0) {
                        directOtherRate = rate;
                    }
                }
                if (!TextUtils.isEmpty(speedRatesArray[6])) {
                    rate = Integer.parseInt(speedRatesArray[6].trim());
                    if (rate >= 0) {
                        speedModeRate = rate;
                    }
                }
                if (!TextUtils.isEmpty(speedRatesArray[7])) {
                    rate = Integer.parseInt(speedRatesArray[7].trim());
                    if (rate >= 0) {
                        simplePageRate = rate;
                    }
                }
                if (!TextUtils.isEmpty(speedRatesArray[8])) {
                    rate = Integer.parseInt(speedRatesArray[8].trim());
                    if (rate >= 0) {
                        imageQualityRate = rate;
                    }
                }
                if (!TextUtils.isEmpty(speedRatesArray[9])) {
                    rate = Integer.parseInt(speedRatesArray[9].trim());
                    if (rate >= 0) {
                        jitterRange = rate;
                    }
                }
            } catch (NumberFormatException e2) {
            }
        }
    }

    /**
     * isProxy selects the proxy or direct rate set; within it, types 0 and 1 share the main rate,
     * 6 has its own rate, and any other type uses the other rate.
     */
    public final synchronized void onTrafficUpdate(boolean isProxy, int type, long sentBytes, long recvBytes) {
        if (debugEnabled) {
            StringBuilder sb = new StringBuilder("TRAFFIC_DEBUG:CoreTrafficController, onTrafficUpdate, isProxy:");
            sb.append(isProxy);
            sb.append(" , type:");
            sb.append(isProxy ? 1 : 0);
            sb.append(" , sentBytes:");
            sb.append(sentBytes);
            sb.append(" , receivedBytes:");
            sb.append(recvBytes);
        }
        long realBytes = sentBytes + recvBytes;
        // A new Random picks the jitter's sign, so the jitter is greater than -jitterRange and
        // less than jitterRange, and 0 when jitterRange is 0.
        Random random = new Random();
        // Saving rate in percent, starting from a random jitter in [-jitterRange, jitterRange)
        double rate = random.nextBoolean() ? random.nextDouble() * jitterRange : -(random.nextDouble() * jitterRange);
        // When the ImageQuality setting is 0, imageQualityRate is added here and the simple-page,
        // speed-mode and type 6 rates are all skipped below, so low image quality replaces those
        // rates instead of stacking with them.
        boolean isLowImageQuality = UCBrowserSettings.getInstance().getIntValue("ImageQuality") == 0;
        if (isLowImageQuality) {
            rate += (double) imageQualityRate;
        }
        boolean isSpeedMode = PageModeManager.getInstance().isSpeedMode();
        boolean isSimplePage = PageModeManager.getInstance().isSimplePage();
        if (debugEnabled) {
            StringBuilder sb = new StringBuilder("TRAFFIC_DEBUG:CoreTrafficController, onTrafficUpdate, rate:");
            sb.append(rate);
            sb.append(" , isSpeedMode:");
            sb.append(isSpeedMode);
            sb.append(", isSimplePage:");
            sb.append(isSimplePage);
        }
        if (isSimplePage && !isLowImageQuality) {
            rate += (double) simplePageRate;
        }
        if (isProxy) {
            if (isSpeedMode && !isLowImageQuality) {
                rate += (double) speedModeRate;
                if (debugEnabled) {
                    StringBuilder sb = new StringBuilder("TRAFFIC_DEBUG:CoreTrafficController, onTrafficUpdate, mSpeedModeRate:");
                    sb.append(speedModeRate);
                    sb.append(", rate:");
                    sb.append(rate);
                }
            }
            if (type == 0 || type == 1) {
                rate += (double) proxyMainRate;
            } else if (type == 6) {
                if (!isLowImageQuality) {
                    rate += (double) proxyType6Rate;
                }
            } else {
                rate += (double) proxyOtherRate;
            }
        } else if (type == 0 || type == 1) {
            rate += (double) directMainRate;
        } else if (type == 6) {
            if (!isLowImageQuality) {
                rate += (double) directType6Rate;
            }
        } else {
            rate += (double) directOtherRate;
        }
        // Only a fraction in [0, 1) is reported; a negative rate or one of 100 or more sends
        // nothing. Example: proxy, type 0, normal image quality, no speed mode or simple page, and
        // jitter near 0 give rate 25 and fraction 0.25. Then 3000 real bytes give 3000*0.25/0.75 =
        // 1000 saved bytes. With the default rates every path lands between 5 and 85, so only
        // configured rates reach the skipped cases.
        double rateFraction = rate / 100.0d;
        if (rateFraction >= 0.0d && rateFraction < 1.0d) {
            // Bytes that would have been used without saving: real / (1 - rate) - real
            long saveSize = Math.round((((double) realBytes) * rateFraction) / (1.0d - rateFraction));
            if (debugEnabled) {
                StringBuilder sb = new StringBuilder("TRAFFIC_DEBUG:CoreTrafficController, onTrafficUpdate, realBytes:");
                sb.append(realBytes);
                sb.append(", saveBytes:");
                sb.append(saveSize);
            }
            // The event carries 1 for proxy or 0 for direct, then the real and saved byte counts.
            ListenerCenter.notifyEvent("STATS_PEG_ACCUMULATE", isProxy ? 1 : 0, realBytes, saveSize);
        }
    }
}

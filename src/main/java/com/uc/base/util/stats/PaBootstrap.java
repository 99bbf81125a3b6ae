/*
 * Starts the performance monitor when the shell_pa switch is on and attaches the monitors chosen
 * by a binary mode string. stop records the consume duration and then stops the monitor.
 */
package com.uc.base.util.stats;

import android.content.Context;

import com.uc.base.system.NetworkUtil;
import com.uc.base.util.temp.TempPreferences;
import com.uc.storage.StoragePaths;
import com.uc.perf.PerfMonitor;
import com.uc.perf.PerfMonitorProvider;

/**
 * @ClassName: PaBootstrap
 * @Description: PA data collection
 */
public final class PaBootstrap {
    /**
     * Set by the first enabled init, so later calls only restart the monitor. FrameTimeMonitor
     * also reads it for its network checks.
     */
    static Context context;
    
    private static final String[] trialNames = { "uctrial", "uctrial1", "uctrial2", 
            "uctrial3", "intrial", "intrial1", "intrial2", "intrial3" };

    public static void init(Context ctx) {
        if (!PaSwitch.isEnabled()) {
            return;
        }
        PerfMonitorProvider.getMonitor().start();
        if (context != null) {
            return;
        }
        context = ctx;
        // "1000" parses to 8, which sets only bit 3 and so attaches only the frame time monitor.
        applyModes("1000");

        boolean isTrial = false;
        for (String trialName : trialNames) {
            // Compares the fixed name with each trial name, either exactly or as that trial name
            // followed by a dash.
            if ("inapptriallang3".equals(trialName) || "inapptriallang3".startsWith(trialName + "-")) {
                isTrial = true;
                break;
            }
        }
        if (isTrial) {
            // With a network connection, the count kept by reportAnr is reset to zero. The ANR
            // reporter ("0100", which is 4, bit 2) is attached only while fewer than ten reports
            // have been counted.
            if (NetworkUtil.isWifi(context) || NetworkUtil.isMobile(context)) {
                TempPreferences.putLong("anr_count", 0L);
            }
            if (TempPreferences.getLong("anr_count", 0L) < 10L) {
                applyModes("0100");
            }
        }
    }

    public static void stop() {
        if (!PaSwitch.isEnabled()) {
            return;
        }
        PaStats.markEnd();
        PerfMonitorProvider.getMonitor().stop();
    }
    
    // modes is a binary string; each set bit enables one monitor
    private static void applyModes(String modes) {
        int modeValue = 0;
        try {
            // A string that does not parse leaves 0, so no monitor is attached.
            modeValue = Integer.parseInt(modes, 2);
        } catch(NumberFormatException e) {}
        
        PerfMonitor pa = PerfMonitorProvider.getMonitor();
        
        if((modeValue >> 0 & 1) == 1) { // bit 0
            pa.enableBasicMode();
        }
        
        if((modeValue >> 1 & 1) == 1) { // bit 1, dump to a log file
            // The log file name includes the calling thread's id.
            pa.setDumpFile(StoragePaths.getLogDir() + "/pa" + android.os.Process.myTid() + ".log");
        }

        if((modeValue >> 2 & 1) == 1) { // bit 2
            // Reads the context field, so applyModes must run after context is set.
            AnrReporter anrReporter = new AnrReporter(context);

            PerfMonitorProvider.getMonitor().addLogListener(anrReporter.context, anrReporter, Thread.currentThread().getId());
        }

        if((modeValue >> 3 & 1) == 1) { // bit 3
            FrameTimeMonitor frameTimeMonitor = new FrameTimeMonitor();
            PerfMonitorProvider.getMonitor().addMessageHandler(frameTimeMonitor);
        }
    }
}

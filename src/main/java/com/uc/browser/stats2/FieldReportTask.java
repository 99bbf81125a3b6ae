/*
 * Registers a fixed list of system field names with StatManager. DailyStatsScheduler runs it on a
 * new thread at most once a day.
 */
package com.uc.browser.stats2;

import com.uc.base.wa.StatManager;

final class FieldReportTask implements Runnable {
	public FieldReportTask() {
	}

	@Override
	public final void run() {
		StatManager.registerFields("system", "sn", "fr", "ver", "bid", "pfid", "bseq", "ch",
				"prd", "lang", "btype", "bmode", "pver", "sver", "imei", "ua",
				"width", "height", "imsi", "sms_no", "rms_size", "mac");
	}
}

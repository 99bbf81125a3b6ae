package com.uc.browser.stats2;

public final class DailyStatsScheduler {
	private static long lastRunMillis = 0;

	public DailyStatsScheduler() {
	}

	// Starts the report at most once a day
	public static void reportIfDue() {
		long now = System.currentTimeMillis();
		if (lastRunMillis == 0 || now - lastRunMillis > 86400000) {
			lastRunMillis = now;
			new Thread(new FieldReportTask()).start();
		}
	}
}

/*
 * Sends business statistics to StatManager under the cbusi category. It sends one event per upload
 * task with its counters, and free-form user action events.
 */
package com.uc.browser.stats2;

import com.uc.application.upload.FileUploadTask;
import com.uc.application.upload.UploadStatus;
import com.uc.base.wa.StatEvent;
import com.uc.base.wa.StatManager;

import java.util.HashMap;

public final class BusinessStatsReporter {
	/**
	 * A null task sends nothing. Every value is sent as a string, and _rst is "1" only when the
	 * task finished, "0" for any other status.
	 */
	public static void reportUpload(FileUploadTask uploadTask) {
		if (uploadTask == null) {
			return;
		}

		HashMap map = new HashMap();
		map.put("_stt", String.valueOf(uploadTask.startCount));
		map.put("_rtt", String.valueOf(uploadTask.requestCount));
		map.put("_tfc", String.valueOf(uploadTask.validPathCount));
		map.put("_efc", String.valueOf(uploadTask.existingFileCount));
		if (uploadTask.status == UploadStatus.FINISHED) {
			map.put("_rst", "1");
		} else {
			map.put("_rst", "0");
		}
		map.put("_tfs", String.valueOf(uploadTask.totalBodySize));
		map.put("_utm", String.valueOf(uploadTask.elapsedTime));
		map.put("_cus", String.valueOf(uploadTask.uploadedBytes));
		map.put("_rus", String.valueOf(uploadTask.sentBytes));
		map.put("_rsc", String.valueOf(uploadTask.responseCode));
		map.put("_err", String.valueOf(uploadTask.errorCode));
		map.put("_wrt", String.valueOf(uploadTask.responseTime));
		map.put("_opn", String.valueOf(uploadTask.connectAttempts));
		StatManager.stat("cbusi", new StatEvent().put("ev_ct", "fb")
				.put("ev_ac", "upload").putAll(map), "ap");
	}

	/**
	 * The caller's string is appended unchanged to the fb/useroper event.
	 */
	public static void reportUserAction(String s) {
		StatManager.stat("cbusi", new StatEvent().put("ev_ct", "fb")
				.put("ev_ac", "useroper").append(s));
	}
}

/*
 * Declares start, cancel, status polling and callback setup for a scan. MediaScanner reports 1
 * after start and 0 after cancel.
 */
package com.uc.browser.business.file.cache;

import android.content.Context;

import com.uc.framework.service.ServiceRegistry;

public interface ScanControl {
	public abstract void start(Context context, ServiceRegistry registry);

	public abstract void cancel();

	public abstract int getStatus();

	public abstract void setCallback(ServiceRegistry registry);

}

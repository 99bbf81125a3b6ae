/*
 * Download service lifecycle states; client registration selects SERVICE_FORGROUND.
 */
package com.uc.browser.core.download.service;

enum ServiceState {
	SERVICE_IDLE,
	SERVICE_FORGROUND,
	SERVICE_BACKGROUND,
	SERVICE_READY_TO_CLOSE
}

package com.uc.browser.core.download.service;

final class ServiceFlags {
	protected ServiceFlags() {
	}

	public final static int FLAG_ONE = 1;
	public final static int FLAG_TWO = 1 << 1;
	/** Left Wi-Fi: Wi-Fi-only tasks wait until Wi-Fi is back. */
	public final static int NETWORK_SWITCHED = FLAG_ONE;
	/** Lost the network: tasks are held until it is back. */
	public final static int NETWORK_LOST = FLAG_TWO;

	private static final int[] ALL_FLAGS = new int[] { FLAG_ONE, FLAG_TWO };

}

package com.uc.browser.core.download.service;

final class ServiceFlags {
	protected ServiceFlags() {
	}

	public final static int FLAG_ONE = 1;
	public final static int FLAG_TWO = 1 << 1;

	private static final int[] ALL_FLAGS = new int[] { FLAG_ONE, FLAG_TWO };

}

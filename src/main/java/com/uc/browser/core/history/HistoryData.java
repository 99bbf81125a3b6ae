/*
 * Holds three separate lists of history entries, each created empty with room for one element. The
 * getters return the stored lists themselves, so callers fill and read them in place.
 */
package com.uc.browser.core.history;

import java.util.ArrayList;
import java.util.List;

public class HistoryData {
	public static final int ADD_HISTORY = 1;
	public static final int ADD_READMODEL_HISTORY = 2;
	public static final int ADD_INPUT_URL = 3;
	public static final int UPDATA_HISTORY = 4;
	public static final int DEL_HISTORY = 5;
	
	private ArrayList mHistoryDataList = new ArrayList(1);
	
	private ArrayList mReadmodeHistoryDataList = new ArrayList(1);
	
	private ArrayList mMostRecentVistedHistoryDataList = new ArrayList(1);
	
	public List getHistoryDataList() {
		return this.mHistoryDataList;
	}
	
	public List getReadModelDataList() {
		return this.mReadmodeHistoryDataList;
	}
	
	public List getMostRecentVistedHistoryDataList() {
		return this.mMostRecentVistedHistoryDataList;
	}
	
	/**
	 * Each call returns a new, empty instance.
	 */
	public static HistoryData getHistoryDataObject() {
		return new HistoryData();
	}
}

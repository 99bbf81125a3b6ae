/*
 * Plain holder for one history entry, read by the history views for title, URL, bookmark star and
 * icon lookup.
 */
package com.uc.browser.core.history;

public class HistoryItemData {
	public static final int MEDIA_TYPE_UNKNOW = 0;
	public static final int MEDIA_TYPE_VIDEO = 1;
	String mUrl;
	String mName;
	String mHost;
	int mLastVisitedDate;
	double mVisitedCount;
	double mVisitedTime;
	int mFromType;
	boolean mInBookmark;
	
	int mUrlHashCode;
	String mOriginalUrl;
	int mMediaType;
	
	public String getUrl() {
		return this.mUrl;
	}
	
	public String getName() {
		return this.mName;
	}
	
	public boolean isInBookmark() {
		return this.mInBookmark;
	}
	
	public String getHost() {
		return this.mHost;
	}
	
	public double getVisitedCount() {
		return this.mVisitedCount;
	}
	
	public double getVisitedTime() {
		// Returns the stored value multiplied by 1000, while setVisitedTime stores its argument
		// unscaled. For example, after setVisitedTime(1.5) this returns 1500.0.
		return this.mVisitedTime * 1000.0D;
	}
	
	/**
	 * HistoryContentView reads this only to pick the star icon. A change shows on the next build,
	 * or on the next restyle of a grouped list.
	 */
	public void setInBookmark(boolean inBookmark) {
		this.mInBookmark = inBookmark;
	}
	
	public String getOriginalUrl() {
		return this.mOriginalUrl;
	}
	
	public void setOriginalUrl(String originalUrl) {
		this.mOriginalUrl = originalUrl;
	}
	
	public void setMediaType(int mediaType) {
		this.mMediaType = mediaType;
	}
	
	public int getMediaType() {
		return this.mMediaType;
	}
	
	public int getUrlHashCode() {
		return this.mUrlHashCode;
	}
	
	/**
	 * Stored as given; nothing here derives it from mUrl.
	 */
	public void setUrlHashCode(int urlHashCode) {
		this.mUrlHashCode = urlHashCode;
	}
	
	public void setName(String name) {
		this.mName = name;
	}
	
	public void setUrl(String url) {
		this.mUrl = url;
	}
	
	public void setVisitedTime(double visitedTime) {
		this.mVisitedTime = visitedTime;
	}
	
	public void setHost(String host) {
		this.mHost = host;
	}
	
	public void setVisitedCount(double visitedCount) {
		this.mVisitedCount = visitedCount;
	}
	
	public static HistoryItemData getHistoryItemDataObject() {
		return new HistoryItemData();
	}
}

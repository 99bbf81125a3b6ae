/*
 * Holds one display style of an ad: where and when it appears, its text, image and click target,
 * and the runtime fields that AdStyleController updates as the style is shown and closed. A style
 * is built empty or from its protocol form, and toData converts the configured fields back;
 * styleId, subId and the runtime fields are not carried either way.
 */
package com.uc.browser.media.myvideo.ad;

import com.uc.base.data.core.EncodedString;
import com.uc.base.util.text.StringUtil;
import com.uc.browser.media.myvideo.proto.AdStyleData;

public final class AdStyle {

	/**
	 * Shared by all instances as the next styleId to hand out, so ids count up from 0 in
	 * construction order.
	 */
	static int instanceCounter;
	public int priority;
	public int styleId;
	/**
	 * 1 makes the view model wait delaySeconds before showing the ad; any other value means no
	 * delay.
	 */
	public int delayEnabled = 1;
	public int delaySeconds = 10;
	public int position = 1;
	public int anchor;
	public boolean enabled;
	public long closeTime;
	public long lastShowTime;
	public long startTime;
	public AdStyleController controller;
	/**
	 * 0 shows in both screen modes, 1 only in full screen and 2 only in the small player; any
	 * other value shows in neither.
	 */
	public int displayMode = 1;
	public boolean autoClose;
	public int weight;
	public int showCount;
	public int maxShowCount;
	/**
	 * 1 limits the style to Wi-Fi and 2 to networks other than Wi-Fi; any other value lets canShow
	 * pass either network.
	 */
	int adType = 1;
	String text;
	private String imageUrl;
	private String clickUrl;
	boolean closed;
	/** Which variant of the style shows; with styleId it names the style in the stats. */
	public int subId;
	public int screenMode;
	public int showType;
	public int duration;
	public int interval;
	public boolean deletable;
	public int loop;
	public int layout;
	public boolean clicked;
	public long lastClickTime;
	public int clickCount;

	static {
		AdStyle.instanceCounter = 0;
	}

	public AdStyle() {
		this.priority = 5;
		this.enabled = true;
		// Every instance gets its own sequential style id.
		this.styleId = instanceCounter++;
		this.controller = new AdStyleController(this);
	}

	public AdStyle(final AdStyleData data) {
		// Runs the default constructor first, so the copy still gets a styleId and a controller;
		// the defaults it sets are then replaced by the data.
		this();
        this.text = StringUtil.normalize(data.text == null ? null : data.text.toString());
        this.enabled = data.enabled;
        this.delayEnabled = data.delayEnabled;
        this.delaySeconds = data.delaySeconds;
        this.imageUrl = (data.imageUrl == null ? null : data.imageUrl.toString());
        this.weight = data.weight;
        this.position = data.position;
        this.anchor = data.anchor;
        this.adType = data.adType;
        this.displayMode = data.displayMode;
        this.priority = data.priority;
        this.clickUrl = StringUtil.normalize((data.clickUrl != null) ? data.clickUrl.toString() : null);
        this.screenMode = data.screenMode;
    }

	/** The style as the protocol carries it. */
	public final AdStyleData toData() {
		AdStyleData data = new AdStyleData();
		data.text = this.text == null ? null : EncodedString.fromString(this.text);
		data.enabled = this.enabled;
		data.delayEnabled = this.delayEnabled;
		data.delaySeconds = this.delaySeconds;
		data.imageUrl = this.imageUrl == null ? null : EncodedString.fromString(this.imageUrl);
		data.weight = this.weight;
		data.position = this.position;
		data.anchor = this.anchor;
		data.adType = this.adType;
		data.displayMode = this.displayMode;
		data.priority = this.priority;
		data.clickUrl = this.clickUrl == null ? null : EncodedString.fromString(this.clickUrl);
		data.screenMode = this.screenMode;
		return data;
	}

	public final String getImageUrl() {
        return (this.imageUrl == null) ? null : this.imageUrl.toString();
    }

	public final String getClickUrl() {
        return (this.clickUrl == null) ? null : this.clickUrl.toString();
    }

}

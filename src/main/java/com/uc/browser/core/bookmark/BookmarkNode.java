/*
 * Plain record for a bookmark or folder that converts itself into a BookmarkContent for storage.
 * Conversion copies the url, order and property from the node's fields. For nodes with a path, it
 * also normalises the path's separators and marks the device segment.
 */
package com.uc.browser.core.bookmark;

import com.uc.base.data.bookmark.BookmarkContent;
import com.uc.base.data.bookmark.PathConstants;
import com.uc.base.util.text.StringUtil;

public class BookmarkNode {
	public static final int INVALID_ID = -1;
	public static final int ROOT_DIR_ID = 0;
	public static final int TYPE_BOOKMARK = 0;
	public static final int TYPE_DIRECTORY = 1;
	public static final int PROPERTY_PHONE = 1;
	public static final int PROPERTY_PC = 2;
	public static final int PROPERTY_PAD = 3;

	/**
	 * These phone sub-property values reuse the numbers 2 to 4 of the property constants;
	 * subProperty starts at PROPERTY_PHONE_OTHER.
	 */
	public static final int PROPERTY_PHONE_OTHER = 2;
	public static final int PROPERTY_PHONE_BUILD_IN = 3;
	public static final int PROPERTY_PHONE_CHROME = 4;
	
	public static final int SUB_PROPERTY_OTHER = 1;

	public static final String DEVICE_TYPE_PC = "pc";
	public static final String DEVICE_TYPE_PAD = "pad";
	public static final String DEVICE_TYPE_PHONE = "phone";
	
	// 替换路径中反斜杠用的正则
	public static final String REX_FOR_OLD_DATA_LOCAL_PATH_SEPERATOR = "\\\\";

	public int id;
	public int parentId;
	public int type;
	public String title;
	public String url;
	public int property = PROPERTY_PHONE;
	public int subProperty = PROPERTY_PHONE_OTHER;
	public int orderIndex;
	public int layer;
	public String path;
	public long createTime;
	public String deviceType;
	
	public static BookmarkNode getBookmarkNodeObject()
	{
		return new BookmarkNode();
	}
	
	/**
	 * A folder stores its title in the url slot. An orderIndex of 0 is first written back on this
	 * node as Integer.MAX_VALUE, so converting also changes the node itself.
	 */
	public BookmarkContent toBookMarkContent(boolean isReplace) {
		BookmarkContent content = new BookmarkContent();

		if (type == TYPE_DIRECTORY) {
			content.url = title;
		} else {
			content.url = url;
		}
		content.title = title;
		content.property = 1;
		content.subProperty = subProperty;
		content.parentId = parentId;
		content.deviceType = deviceType;
		if (orderIndex == 0) {
			orderIndex = Integer.MAX_VALUE;
		}

		content.orderIndex = orderIndex;
		content.type = type;
		content.createTime = createTime;
		// For a path such as pc\Work with device type pc, the backslash becomes the separator and
		// the first "pc" anywhere in the path is wrapped in backticks, giving `pc`, the separator,
		// then Work. The content is then marked PC with sub-property other. Unknown device types
		// are marked phone and keep the node's subProperty. With an empty path the property stays
		// 1 and no path is set.
		if (!StringUtil.isEmpty(path)) {
			String fullPath = path.replaceAll(REX_FOR_OLD_DATA_LOCAL_PATH_SEPERATOR, PathConstants.SEPARATOR);
			//解析文件路径
			if (deviceType.equals(DEVICE_TYPE_PC)) {
				fullPath = fullPath.replaceFirst(DEVICE_TYPE_PC, "`"+DEVICE_TYPE_PC+"`");
				content.property = PROPERTY_PC;
				content.subProperty = SUB_PROPERTY_OTHER;
			} else if (deviceType.equals(DEVICE_TYPE_PAD)) {
				fullPath = fullPath.replaceFirst(DEVICE_TYPE_PAD, "`"+DEVICE_TYPE_PAD+"`");
				content.property = PROPERTY_PAD;
				content.subProperty = SUB_PROPERTY_OTHER;
			}else {
				content.property = PROPERTY_PHONE;
			}
			content.path = fullPath;
		}

		// Only a replace resets the content state to 0; otherwise the state is left as
		// BookmarkContent starts it.
		if (isReplace) {
			content.setState(0);
		}

		return content;
	}

	@Override
	public String toString() {
		return "title : " + this.title + " url = " + this.url + " path = " + path + " id = " + id + " parentId = "
				+ parentId + " layer = " + layer;
	}
}

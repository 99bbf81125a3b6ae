/*
 * Turns one download's fields into a numbered struct and back. serializeTo writes each field under
 * a fixed number from 1 to 18, and read takes the same numbers back, so the two must change
 * together or stored downloads read into the wrong fields. String fields that are null are left
 * out of the struct, and segments go as repeated entries of field 13. The checked and tasks fields
 * sit outside both methods and stay in memory only.
 */
package com.uc.browser.media.myvideo.data;

import com.uc.base.data.core.Struct;
import com.uc.base.data.core.StructRecord;
import java.util.ArrayList;

/**
 * One video download (a group of episodes or segments): what it downloads, where to, and its download and source states. checked and tasks are not stored.
 */
public class DownloadTaskInfo extends StructRecord {
    protected static final int structId = registerStruct(71003002, DownloadTaskInfo.class);
    public long groupId;
    public String title;
    public String url;
    public String pageUrl;
    public String filePath;
    public String localPath;
    public int videoType;
    public int downloadState;
    public int sourceState;
    public int retryCount;
    public int qualityIndex;
    public int episodeIndex;
    /**
     * Segment entries are written one by one as Strings, so every element must be a String or
     * serializeTo throws ClassCastException.
     */
    public ArrayList segments = new ArrayList();
    public long createTime;
    public long totalSize;
    public long downloadedSize;
    public String coverPath;
    public int videoId;

    public DownloadTaskInfo() {
        super(structId);
    }

    @Override
    protected boolean serializeTo(Struct struct) {
        struct.put(1, "", groupId);
        // A null title is skipped instead of written; the same holds for url, pageUrl, filePath,
        // localPath and coverPath.
        if (title != null) {
            struct.put(2, "", title);
        }
        if (url != null) {
            struct.put(3, "", url);
        }
        if (pageUrl != null) {
            struct.put(4, "", pageUrl);
        }
        if (filePath != null) {
            struct.put(5, "", filePath);
        }
        if (localPath != null) {
            struct.put(6, "", localPath);
        }
        struct.put(7, "", videoType);
        struct.put(8, "", downloadState);
        struct.put(9, "", sourceState);
        struct.put(10, "", retryCount);
        struct.put(11, "", qualityIndex);
        struct.put(12, "", episodeIndex);
        for (Object value : segments) {
            struct.addRepeated(13, "", (String) value);
        }
        struct.put(14, "", createTime);
        struct.put(15, "", totalSize);
        struct.put(16, "", downloadedSize);
        if (coverPath != null) {
            struct.put(17, "", coverPath);
        }
        struct.put(18, "", videoId);
        return true;
    }

    @Override
    protected void read(Struct struct) {
        groupId = struct.getLong(1);
        title = struct.getString(2);
        url = struct.getString(3);
        pageUrl = struct.getString(4);
        filePath = struct.getString(5);
        localPath = struct.getString(6);
        videoType = struct.getInt(7);
        downloadState = struct.getInt(8);
        sourceState = struct.getInt(9);
        retryCount = struct.getInt(10);
        qualityIndex = struct.getInt(11);
        episodeIndex = struct.getInt(12);
        // A new list is made on each read, so segments are not appended to those of an earlier
        // read; three entries under field 13 give a list of three.
        segments = new ArrayList();
        for (int i = 0; i < struct.getCount(13); i++) {
            segments.add(struct.getValueAt(13, i));
        }
        createTime = struct.getLong(14);
        totalSize = struct.getLong(15);
        downloadedSize = struct.getLong(16);
        coverPath = struct.getString(17);
        videoId = struct.getInt(18);
    }

    /** Selected in the list's edit mode. */
    public boolean checked;
    /** The episodes of the group, for the player's episode list. */
    public ArrayList tasks = new ArrayList();
}

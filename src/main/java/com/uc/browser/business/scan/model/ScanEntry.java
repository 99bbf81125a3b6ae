/*
 * Base node of the scan tree. It stores a file's name as UTF-8 bytes and its parent directory only
 * as a hash. A static map from hash code to the directory string's UTF-8 bytes is filled by
 * registerName and read by nameForHash, which lets getPath rebuild the full path. All entries and
 * DirNodes share the map, and the shown code never removes anything from it.
 */
package com.uc.browser.business.scan.model;

import com.uc.base.util.assistant.ErrorReporter;
import com.uc.base.util.assistant.UCAssert;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

public class ScanEntry {
    // Maps a path's hash code to the UTF-8 bytes of that path
    private static final HashMap hashNames = new HashMap();
    private byte[] nameBytes;
    public byte type;
    public long size;
    public long modified;
    public int parentHash;
    private int nameHash;
    
    public String getPath() {
        try {
            // nameForHash gives "" for an unregistered hash, so in that case the result starts
            // with a slash.
            return nameForHash(this.parentHash) + "/" + new String(this.nameBytes, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            ErrorReporter.logException();
            return "";
        }
    }

    public final String getName() {
        try {
            return new String(this.nameBytes, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            ErrorReporter.logException();
            return "";
        }
    }

    public void setPath(String path) {
        this.nameHash = path.hashCode();
        try {
            // E.g. /sdcard/a.mp3 gives parent /sdcard, which is registered, and name a.mp3. A path
            // without a slash becomes a bare name with the hash of root as its parent.
            int lastIndexOf = path.lastIndexOf("/");
            if (lastIndexOf != -1) {
                String parent = path.substring(0, lastIndexOf);
                String name = path.substring(lastIndexOf + 1);
                this.parentHash = registerName(parent);
                this.nameBytes = name.getBytes("UTF-8");
                return;
            }
            this.nameBytes = path.getBytes("UTF-8");
            this.parentHash = "root".hashCode();
        } catch (UnsupportedEncodingException e) {
            ErrorReporter.logException();
        }
    }

    protected static int registerName(String name) {
        int hashCode = name.hashCode();
        // The first string registered for a hash wins. A later string with the same hash is not
        // stored, so nameForHash returns the earlier one.
        if (!hashNames.containsKey(Integer.valueOf(hashCode))) {
            try {
                hashNames.put(Integer.valueOf(hashCode), name.getBytes("UTF-8"));
            } catch (UnsupportedEncodingException e) {
                ErrorReporter.logException();
            }
        }
        return hashCode;
    }

    protected static String nameForHash(int hash) {
        if (hashNames.containsKey(Integer.valueOf(hash))) {
            try {
                return new String((byte[]) hashNames.get(Integer.valueOf(hash)), "UTF-8");
            } catch (Exception e) {
                ErrorReporter.logException();
                UCAssert.mustOk(false);
            }
        }
        return "";
    }
}

/*
 * Keeps named byte blobs as files in one directory under GlobalConst.gDataDir; getPath joins that
 * directory and the name. read, write and delete return null or false when the name or gDataDir is
 * null. They also catch I/O exceptions and return that same result instead of throwing.
 */
package com.uc.data.store;

import com.uc.GlobalConst;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Named data blobs that the browser receives from its servers and keeps on disk, one file a name
 * under the data directory.
 */
public final class DataStore {
    private DataStore() {
    }

    public static String getDir() {
        // String concatenation turns a null gDataDir into the text "null", which is why read,
        // write and delete check it first.
        return GlobalConst.gDataDir + "/UCMobile/userdata/usdata/";
    }

    public static String getPath(String name) {
        return getDir() + name;
    }

    /** The stored bytes, or null when nothing is stored under the name or it cannot be read. */
    public static byte[] read(String name) {
        if (name == null || GlobalConst.gDataDir == null) {
            return null;
        }
        File file = new File(getPath(name));
        if (!file.isFile()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            // The file length only sets the buffer's starting capacity; the bytes returned are
            // those the loop actually reads.
            ByteArrayOutputStream out = new ByteArrayOutputStream((int) file.length());
            byte[] buf = new byte[4096];
            int n;
            // read returns -1 at end of file, which ends the loop.
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public static boolean write(String name, byte[] data) {
        if (name == null || data == null || GlobalConst.gDataDir == null) {
            return false;
        }
        File file = new File(getPath(name));
        File dir = file.getParentFile();
        // Missing parent directories are created first; if that fails, nothing is written.
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            return false;
        }
        FileOutputStream out = null;
        try {
            // The stream replaces any file already stored under the name.
            out = new FileOutputStream(file);
            out.write(data);
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public static boolean delete(String name) {
        if (name == null || GlobalConst.gDataDir == null) {
            return false;
        }
        File file = new File(getPath(name));
        // A name with nothing stored counts as deleted, so deleting twice still returns true.
        return !file.exists() || file.delete();
    }
}

package com.uc.browser;

import android.content.Context;

import com.uc.base.data.core.Quake;
import com.uc.base.data.core.Struct;
import com.uc.base.system.app.AppContextHolder;
import com.uc.base.util.file.FileUtil;
import com.uc.base.util.temp.IoUtils;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Keeps data objects (Quake) as files, one a module and key: "prefstore/<module>/<key>.dat" in the
 * app's files, and for a signed-in user under "prefstore/user_<id>/" (getUserStore).
 */
public final class PrefStore {
    private static PrefStore instance;
    private final String folder;

    private PrefStore(String folder) {
        this.folder = folder;
    }

    public static synchronized PrefStore getInstance() {
        if (instance == null) {
            instance = new PrefStore("prefstore");
        }
        return instance;
    }

    public static PrefStore getUserStore(String userId) {
        return new PrefStore("prefstore/user_" + userId);
    }

    private File fileOf(String module, String key) {
        Context context = AppContextHolder.getContext();
        if (context == null || module == null || key == null) {
            return null;
        }
        return new File(new File(new File(context.getFilesDir(), this.folder), module), key + ".dat");
    }

    /** The stored struct, or null when nothing (readable) is stored; remove deletes it once read. */
    public final Struct read(String module, String key, boolean remove) {
        File file = fileOf(module, key);
        byte[] data = readFile(file);
        if (data != null && remove) {
            file.delete();
        }
        return data != null ? Struct.fromBytes(data) : null;
    }

    /** Reads the stored object into the given one; false when nothing (readable) is stored. */
    public final boolean load(String module, String key, Quake into) {
        byte[] data = readFile(fileOf(module, key));
        return data != null && into != null && into.parseFrom(data);
    }

    /** The same as load (the video player reads its crash record so). */
    public final boolean read(String module, String key, Quake into) {
        return load(module, key, into);
    }

    /** Stores the object, replacing what was stored; false when it could not be written. */
    public final synchronized boolean write(String module, String key, Quake data) {
        File file = fileOf(module, key);
        byte[] bytes = data != null ? data.toByteArray() : null;
        if (file == null || bytes == null) {
            return false;
        }
        File dir = file.getParentFile();
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        File temp = new File(dir, key + ".tmp");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(temp);
            out.write(bytes);
            out.close();
            out = null;
            // Written whole first, so a crash never leaves half a file under the key.
            return temp.renameTo(file);
        } catch (Exception e) {
            return false;
        } finally {
            IoUtils.closeQuietly(out);
        }
    }

    private static byte[] readFile(File file) {
        return file == null || !file.isFile() ? null : FileUtil.readBytes(file);
    }
}

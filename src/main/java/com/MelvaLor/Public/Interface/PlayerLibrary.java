package com.MelvaLor.Public.Interface;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import static com.uc.base.util.temp.IoUtils.closeQuietly;

/**
 * A downloadable player library: a folder of native libraries and a package.properties file
 * (version=, url=) that the package carries. IApolloPlayer and IVitamioHelper each keep one.
 */
final class PlayerLibrary {
    private static final String META_FILE = "package.properties";

    /** Folder name of the library copy with this index, under the base dir. */
    final String folderPrefix;
    /** Lowest major version accepted: "0.0.0.0" is what the shell records for no valid copy. */
    final int minMajorVersion;
    private String path;

    PlayerLibrary(String folderPrefix, int minMajorVersion) {
        this.folderPrefix = folderPrefix;
        this.minMajorVersion = minMajorVersion;
    }

    /** Where the library copies live; each interface's ContextUtils is this class. */
    public static class Folders {
        Folders() {
        }

        /** The application's data folder, with a trailing separator. */
        public static String getDataDir(Context context) {
            return context.getApplicationInfo().dataDir + File.separator;
        }

        /** The folder that holds the library copies, with a trailing separator. */
        public static String getBaseDir(Context context) {
            return getDataDir(context) + "player" + File.separator;
        }
    }

    String getFileName(int index) {
        return folderPrefix + index;
    }

    synchronized void setPath(String path) {
        this.path = path;
    }

    synchronized String getPath() {
        return path;
    }

    boolean isInstalled() {
        String current = getPath();
        if (current == null) {
            return false;
        }
        File dir = new File(current);
        String[] names = dir.list();
        return dir.isDirectory() && names != null && names.length > 0;
    }

    String getMeta(String key) {
        String current = getPath();
        if (current == null) {
            return null;
        }
        File file = new File(current, META_FILE);
        if (!file.isFile()) {
            return null;
        }
        Properties props = new Properties();
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            props.load(in);
            return props.getProperty(key);
        } catch (IOException e) {
            return null;
        } finally {
            closeQuietly(in);
        }
    }

    /** Versions are dotted numbers; the first must be at least minMajorVersion. */
    boolean isVersionSupported(String version) {
        if (version == null || version.length() == 0) {
            return false;
        }
        String[] parts = version.split("\\.");
        try {
            for (String part : parts) {
                Integer.parseInt(part.trim());
            }
            return Integer.parseInt(parts[0].trim()) >= minMajorVersion;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** Unzips the package archive into destFolder; false when it isn't a readable archive. */
    static boolean extract(String archive, String destFolder) {
        File dest = new File(destFolder);
        if (!dest.isDirectory() && !dest.mkdirs()) {
            return false;
        }
        ZipInputStream zip = null;
        boolean any = false;
        try {
            String destPath = dest.getCanonicalPath() + File.separator;
            zip = new ZipInputStream(new BufferedInputStream(new FileInputStream(archive)));
            byte[] buffer = new byte[8192];
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                File out = new File(dest, entry.getName());
                // entries may not leave the destination folder
                if (!out.getCanonicalPath().startsWith(destPath)) {
                    return false;
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                out.getParentFile().mkdirs();
                OutputStream os = new FileOutputStream(out);
                try {
                    int n;
                    while ((n = zip.read(buffer)) > 0) {
                        os.write(buffer, 0, n);
                    }
                } finally {
                    os.close();
                }
                any = true;
            }
            return any;
        } catch (IOException e) {
            return false;
        } finally {
            closeQuietly(zip);
        }
    }
}

/*
 * Reads zip archives with ZipFile: getEntries lists the entry names, and unzip writes each file
 * entry under a destination folder, making folders as it goes. Both close the archive when they
 * finish, even on failure.
 */
package com.uc.base.util.file;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Zip archives: their entries and their extraction.
 */
public final class ZipUtils {
    private ZipUtils() {
    }

    /** The entries of the archive as relative Files (their paths inside it). */
    public static List<File> getEntries(String zipPath) throws IOException {
        ZipFile zip = new ZipFile(zipPath);
        try {
            ArrayList<File> list = new ArrayList<File>();
            for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements(); ) {
                list.add(new File(e.nextElement().getName()));
            }
            return list;
        } finally {
            zip.close();
        }
    }

    /** Extracts the archive into the folder; entries that would land outside it are skipped. */
    public static void unzip(String zipPath, String destDir) throws IOException {
        File dest = new File(destDir);
        // An existing folder is used as it is; otherwise the folder and its parents are created,
        // or extraction stops with an IOException.
        if (!dest.isDirectory() && !dest.mkdirs()) {
            throw new IOException("cannot make " + destDir);
        }
        // The trailing separator makes the prefix test match whole folder names: with dest
        // /data/out, a target /data/out2/a starts with /data/out but not with /data/out/, so it is
        // skipped.
        String base = dest.getCanonicalPath() + File.separator;
        ZipFile zip = new ZipFile(zipPath);
        try {
            byte[] buffer = new byte[8192];
            for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements(); ) {
                ZipEntry entry = e.nextElement();
                File target = new File(dest, entry.getName());
                if (!target.getCanonicalPath().startsWith(base)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                // Parent folders are made here because an archive need not list a directory entry
                // before the files inside it.
                File parent = target.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                InputStream in = zip.getInputStream(entry);
                OutputStream out = new FileOutputStream(target);
                try {
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    in.close();
                    out.close();
                }
            }
        } finally {
            zip.close();
        }
    }
}

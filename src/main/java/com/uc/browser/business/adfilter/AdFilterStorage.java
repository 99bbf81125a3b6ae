/*
 * Persists blocked-ad records as a UTF-8 text file in the app's files directory, one record per
 * line. saveRecord appends a single line, and loadRecords parses the whole file back into records.
 * Lines it cannot parse are skipped.
 */
package com.uc.browser.business.adfilter;

import android.content.Context;

import com.uc.base.system.app.AppContextHolder;
import com.uc.base.util.assistant.ErrorReporter;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The blocked-ad records, one a line (url, count, source, tab-separated) in the file
 * "adfilter_records" of the app's files. Writing through openOutputStream replaces the file.
 */
final class AdFilterStorage {
    static final String FILE = "adfilter_records";
    private static AdFilterStorage sInstance;

    private AdFilterStorage() {
    }

    /**
     * Created on first use. The lock makes concurrent first calls share one instance.
     */
    static synchronized AdFilterStorage getInstance() {
        if (sInstance == null) {
            sInstance = new AdFilterStorage();
        }
        return sInstance;
    }

    private static File file() {
        Context context = AppContextHolder.getAppContext();
        return context != null ? new File(context.getFilesDir(), FILE) : null;
    }

    /**
     * Opens the file truncated (append false), so whatever the caller writes replaces all records;
     * the caller must close the stream. Throws when the app context is not set.
     */
    OutputStream openOutputStream() throws IOException {
        File file = file();
        if (file == null) {
            throw new IOException("no context");
        }
        return new FileOutputStream(file, false);
    }

    synchronized void saveRecord(AdFilterRecord record) {
        File file = file();
        if (file == null || record == null) {
            return;
        }
        OutputStream os = null;
        try {
            // Opened in append mode, so each call adds one line after the existing ones.
            os = new FileOutputStream(file, true);
            // For example, url "a.com", count 3 and a null source give "a.com\t3\t\n".
            String line = clean(record.url) + '\t' + record.count + '\t' + clean(record.source) + '\n';
            os.write(line.getBytes("UTF-8"));
        } catch (IOException e) {
            ErrorReporter.report();
        } finally {
            close(os);
        }
    }

    /** The stored records, oldest first. */
    synchronized List<AdFilterRecord> loadRecords() {
        List<AdFilterRecord> records = new ArrayList<AdFilterRecord>();
        File file = file();
        if (file == null || !file.exists()) {
            return records;
        }
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                // The -1 limit keeps trailing empty fields, so a line with an empty source still
                // splits into three parts.
                String[] parts = line.split("\t", -1);
                // Lines with fewer than three fields are dropped silently.
                if (parts.length < 3) {
                    continue;
                }
                AdFilterRecord record = new AdFilterRecord();
                record.url = parts[0];
                try {
                    record.count = Integer.parseInt(parts[1]);
                } catch (NumberFormatException e) {
                    // A line whose count is not an integer is dropped, and the rest are still
                    // read.
                    continue;
                }
                record.source = parts[2];
                records.add(record);
            }
        } catch (IOException e) {
            // A read error is reported, and the records read before it are still returned.
            ErrorReporter.report();
        } finally {
            close(reader);
        }
        return records;
    }

    private static String clean(String text) {
        // Tabs and newlines become spaces so a field cannot break the line format; null is written
        // as an empty field.
        return text == null ? "" : text.replace('\t', ' ').replace('\n', ' ');
    }

    /**
     * Closes quietly: a failure on close is reported, not thrown.
     */
    static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                ErrorReporter.report();
            }
        }
    }
}

package com.MelvaLor.business.stat.data.record;

import com.MelvaLor.utils.UrlUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * A statistics log of the engine: lines gathered in memory and appended by flush to
 * "stat/<name>.log" in the engine's data folder (kept in memory while that folder is not known).
 */
public class StatLog {
    private final String name;
    private final ArrayList<String> lines = new ArrayList<String>();

    public StatLog(String name) {
        this.name = name;
    }

    public synchronized void addLine(String line) {
        if (line != null) {
            lines.add(line);
        }
    }

    /** A "key:value" line. */
    public void add(String key, int value) {
        addLine(key + ":" + value);
    }

    public void add(StatRecord record) {
        if (record != null) {
            addLine(record.toString());
        }
    }

    public synchronized int pending() {
        return lines.size();
    }

    public synchronized void flush() {
        String dir = UrlUtils.getDataPath();
        if (dir.length() == 0 || lines.isEmpty()) {
            return;
        }
        File folder = new File(dir, "stat");
        if (!folder.isDirectory() && !folder.mkdirs()) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (String line : lines) {
            sb.append(line).append('\n');
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(new File(folder, name + ".log"), true);
            out.write(sb.toString().getBytes("UTF-8"));
            lines.clear();
        } catch (Exception e) {
            // the lines stay for the next flush
        } finally {
            UrlUtils.closeQuietly(out);
        }
    }
}

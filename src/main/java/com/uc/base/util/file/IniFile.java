package com.uc.base.util.file;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;

/**
 * The keys of an ini file by section. Keys before any "[section]" line belong to the null section.
 * Lines starting with ';' or '#' are comments.
 */
public final class IniFile {
    private final HashMap<String, HashMap<String, String>> sections = new HashMap<String, HashMap<String, String>>();

    public void clear() {
        sections.clear();
    }

    public void load(String path) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(path), "UTF-8"));
        try {
            String section = null;
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (line.length() == 0 || line.startsWith(";") || line.startsWith("#")) {
                    continue;
                }
                if (line.startsWith("[") && line.endsWith("]")) {
                    section = line.substring(1, line.length() - 1).trim();
                    continue;
                }
                int eq = line.indexOf('=');
                if (eq <= 0) {
                    continue;
                }
                HashMap<String, String> map = sections.get(section);
                if (map == null) {
                    map = new HashMap<String, String>();
                    sections.put(section, map);
                }
                map.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
            }
        } finally {
            reader.close();
        }
    }

    /** The value of the key in the section (null for keys outside sections), or the default. */
    public String getValue(String section, String key, String defaultValue) {
        HashMap<String, String> map = sections.get(section);
        String value = map != null ? map.get(key) : null;
        return value != null ? value : defaultValue;
    }
}

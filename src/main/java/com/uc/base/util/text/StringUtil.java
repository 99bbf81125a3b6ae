package com.uc.base.util.text;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

/**
 * String helpers that accept null: a null string counts as empty.
 */
public final class StringUtil {

    private StringUtil() {
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }

    public static boolean notEmpty(String s) {
        return !isEmpty(s);
    }

    /** True when both are null or both hold the same characters. */
    public static boolean isEqual(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    public static boolean equals(String a, String b) {
        return isEqual(a, b);
    }

    public static boolean areEqual(String a, String b) {
        return isEqual(a, b);
    }

    public static boolean startsWith(String s, String prefix) {
        return s != null && prefix != null && s.startsWith(prefix);
    }

    public static boolean startsWithIgnoreCase(String s, String prefix) {
        return s != null && prefix != null && s.regionMatches(true, 0, prefix, 0, prefix.length());
    }

    public static boolean hasPrefix(String s, String prefix) {
        return startsWith(s, prefix);
    }

    /** s cut to at most maxLength characters (null stays null). */
    public static String truncate(String s, int maxLength) {
        if (s == null || maxLength < 0 || s.length() <= maxLength) {
            return s;
        }
        return s.substring(0, maxLength);
    }

    /** s trimmed, or null for null. */
    public static String trim(String s) {
        return s == null ? null : s.trim();
    }

    /** Never null: "" for null. */
    public static String normalize(String s) {
        return s == null ? "" : s;
    }

    public static String safeString(String s) {
        return s == null ? "" : s;
    }

    /**
     * Splits on the literal separator (no regular expression). Empty pieces are kept; a null or
     * empty string gives an empty array.
     */
    public static String[] split(String s, String separator) {
        if (isEmpty(s)) {
            return new String[0];
        }
        if (isEmpty(separator)) {
            return new String[] {s};
        }
        ArrayList<String> parts = new ArrayList<String>();
        int start = 0;
        int index;
        while ((index = s.indexOf(separator, start)) >= 0) {
            parts.add(s.substring(start, index));
            start = index + separator.length();
        }
        parts.add(s.substring(start));
        return parts.toArray(new String[parts.size()]);
    }

    public static String concat(CharSequence... parts) {
        StringBuilder sb = new StringBuilder();
        if (parts != null) {
            for (CharSequence part : parts) {
                if (part != null) {
                    sb.append(part);
                }
            }
        }
        return sb.toString();
    }

    /** Replaces every literal occurrence of target in s. */
    public static String replace(String s, String target, String replacement) {
        if (s == null || isEmpty(target)) {
            return s;
        }
        return s.replace(target, replacement == null ? "" : replacement);
    }

    /** s without the prefix, or s unchanged when it does not start with it. */
    public static String stripPrefix(String s, String prefix) {
        if (startsWith(s, prefix)) {
            return s.substring(prefix.length());
        }
        return s;
    }

    public static String removePrefix(String s, String prefix) {
        return stripPrefix(s, prefix);
    }

    /**
     * Fills the placeholders of pattern in order: each "%s" or "%d" takes the next argument, and
     * "{n}" takes argument n.
     */
    public static String format(String pattern, CharSequence[] args) {
        if (pattern == null || args == null) {
            return pattern;
        }
        StringBuilder sb = new StringBuilder();
        int next = 0;
        int i = 0;
        int n = pattern.length();
        while (i < n) {
            char c = pattern.charAt(i);
            if (c == '%' && i + 1 < n && (pattern.charAt(i + 1) == 's' || pattern.charAt(i + 1) == 'd')
                    && next < args.length) {
                sb.append(args[next++]);
                i += 2;
                continue;
            }
            if (c == '{') {
                int close = pattern.indexOf('}', i);
                if (close > i + 1) {
                    int index = toInt(pattern.substring(i + 1, close), -1);
                    if (index >= 0 && index < args.length) {
                        sb.append(args[index]);
                        i = close + 1;
                        continue;
                    }
                }
            }
            sb.append(c);
            i++;
        }
        return sb.toString();
    }

    public static String format(String pattern, String[] args) {
        return format(pattern, (CharSequence[]) args);
    }

    public static String format(String pattern, int[] args) {
        if (args == null) {
            return pattern;
        }
        CharSequence[] strings = new CharSequence[args.length];
        for (int i = 0; i < args.length; i++) {
            strings[i] = String.valueOf(args[i]);
        }
        return format(pattern, strings);
    }

    public static int parseInt(String s, int defaultValue) {
        if (isEmpty(s)) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static int toInt(String s, int defaultValue) {
        return parseInt(s, defaultValue);
    }

    /** The number in s, or 0 when s holds none. */
    public static double parseDouble(String s) {
        if (isEmpty(s)) {
            return 0;
        }
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The bytes as UTF-8 text, or null for null. */
    public static String decode(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        try {
            return new String(bytes, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return new String(bytes);
        }
    }

    public static String asString(byte[] bytes) {
        return decode(bytes);
    }

    /** The last segment of a path or URL, without query or fragment. */
    public static String getFileName(String path) {
        if (path == null) {
            return null;
        }
        int end = path.length();
        int query = path.indexOf('?');
        if (query >= 0) {
            end = query;
        }
        int fragment = path.indexOf('#');
        if (fragment >= 0 && fragment < end) {
            end = fragment;
        }
        String s = path.substring(0, end);
        int slash = s.lastIndexOf('/');
        return slash >= 0 ? s.substring(slash + 1) : s;
    }

    /** name with the characters that a file name cannot hold replaced by '_'. */
    public static String formatFileName(String name) {
        if (name == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(name.length());
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            sb.append("\\/:*?\"<>|".indexOf(c) >= 0 || c < ' ' ? '_' : c);
        }
        return sb.toString().trim();
    }
}

/*
 * Formats a byte count as a short string with at most two decimals and a B, K, M or G suffix,
 * dividing by powers of 1024; negative counts give "0".
 */
package com.uc.base.util.format;

import java.text.DecimalFormat;

public final class ByteSizeFormatter {
    public static String format(final long size) {
        String length = "0";
        Double orignalLength = size * 1.0D;
        // The "#.##" pattern drops trailing zeros, so 2048 bytes gives "2K" rather than "2.00K".
        DecimalFormat df = new DecimalFormat("#.##");
        if (orignalLength < 0.0D) {
            return length;
        } else if (orignalLength < 1024.0D) {
            df.format(orignalLength);
            length = df.format(orignalLength) + "B";
            return length;
        } else {
            if (orignalLength < 1048576.0D) {
                // For example, 1536 / 1024 = 1.5, which gives "1.5K".
                length = df.format(orignalLength / 1024.0D) + "K";
            } else if (orignalLength < 1.073741824E9D) {
                length = df.format(orignalLength / 1024.0D / 1024.0D) + "M";
            } else {
                length = df.format(orignalLength / 1024.0D / 1024.0D / 1024.0D) + "G";
            }

            return length;
        }
    }
}

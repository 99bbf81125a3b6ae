/*
 * Turns encoded Content-Disposition file names into plain text. parseEncodedWord finds each
 * encoded word, decodes it in its own charset by Base64 or Q, and adds the joined result to the
 * param as one part. decode handles a percent-encoded value whose charset is given. Both share
 * unescape, which turns an escape character plus two hex digits into one byte.
 */
package com.uc.browser.core.download;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;

/** Decodes the file names of Content-Disposition: encoded words (RFC 2047) and percent-encoding (RFC 2231). */
public final class EncodedWordDecoder {
    public EncodedWordDecoder() {
    }

    /**
     * Decodes a value made of encoded words ("=?charset?B|Q?text?=") into one part of param; false
     * when it is not one.
     */
    public static boolean parseEncodedWord(DispositionParam param, String value) {
        StringBuilder out = new StringBuilder();
        int pos = 0;
        while (pos < value.length()) {
            int start = value.indexOf("=?", pos);
            if (start < 0) {
                break;
            }
            int q1 = value.indexOf('?', start + 2);
            int q2 = q1 < 0 ? -1 : value.indexOf('?', q1 + 1);
            int end = q2 < 0 ? -1 : value.indexOf("?=", q2 + 1);
            // q2 must be exactly two past q1, so the encoding is a single letter; for example
            // "=?UTF-8?Q?a_b?=" gives the charset UTF-8, the encoding Q and the text "a_b". A
            // missing ? or ?= makes the whole value fail.
            if (q1 < 0 || q2 < 0 || end < 0 || q2 != q1 + 2) {
                return false;
            }
            String charset = value.substring(start + 2, q1);
            char encoding = Character.toUpperCase(value.charAt(q1 + 1));
            String text = value.substring(q2 + 1, end);
            try {
                byte[] bytes;
                if (encoding == 'B') {
                    bytes = Base64.decode(text, Base64.DEFAULT);
                } else if (encoding == 'Q') {
                    // In Q, underscores stand for spaces and =XX for a byte, so "a_b" becomes "a
                    // b".
                    bytes = unescape(text.replace('_', ' '), '=');
                } else {
                    return false;
                }
                out.append(new String(bytes, Charset.forName(charset)));
            } catch (RuntimeException e) {
                // An unknown charset name or bad Base64 throws at runtime, and the whole value is
                // then refused.
                return false;
            }
            // Text outside the encoded words is skipped, not copied into the result.
            pos = end + 2;
        }
        // Without a single encoded word, the value is not treated as one.
        if (out.length() == 0) {
            return false;
        }
        DispositionPart part = new DispositionPart((byte) 0);
        part.text = out.toString();
        part.charset = "";
        part.language = "";
        param.hasCharset = true;
        param.addPart(part);
        return true;
    }

    /** Percent-decodes text in charset; text without a charset is kept as it is. */
    public static String decode(String text, String charset, String language) {
        if (text == null || charset == null || charset.length() == 0) {
            return text;
        }
        try {
            return new String(unescape(text, '%'), Charset.forName(charset));
        } catch (RuntimeException e) {
            return text;
        }
    }

    /** The bytes of text with every escape + two hex digits replaced by that byte. */
    private static byte[] unescape(String text, char escape) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // ISO-8859-1 gives one byte per character, so the escapes can be found byte by byte.
        byte[] raw = text.getBytes(Charset.forName("ISO-8859-1"));
        for (int i = 0; i < raw.length; i++) {
            // Both hex digits must lie inside the array; "%41" has length 3, so at i = 0 the check
            // 2 < 3 passes and the result is byte 0x41.
            if (raw[i] == escape && i + 2 < raw.length
                    && Character.digit(raw[i + 1], 16) >= 0 && Character.digit(raw[i + 2], 16) >= 0) {
                out.write(Character.digit(raw[i + 1], 16) * 16 + Character.digit(raw[i + 2], 16));
                i += 2;
            } else {
                out.write(raw[i]);
            }
        }
        return out.toByteArray();
    }
}

/*
 * Converts a dotted host name to ASCII by splitting it into labels, Punycode-encoding each label
 * that contains non-ASCII characters, prefixing that label with "xn--" and joining the labels
 * again with dots. The encoder uses the RFC 3492 parameters: base 36, tmin 1, tmax 26, skew 38,
 * damp 700, initial bias 72 and initial n 128. adapt() recomputes the bias after each encoded code
 * point, and digitToChar() turns each digit into a letter or number.
 */
package com.uc.base.util.idn;

import com.uc.base.util.text.StringUtil;

public final class IdnConverter {
    public static String toAscii(String s) throws Exception {
        String[] label_str = StringUtil.split(s, ".");
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < label_str.length; i++) {
            // A label counts as non-ASCII when its default-charset bytes outnumber its chars; in
            // UTF-8, "bücher" has 6 chars and 7 bytes.
            if (label_str[i] != null && label_str[i].length() < label_str[i].getBytes().length) {
                label_str[i] = "xn--" + encodePunycode(label_str[i]);
            }
            if (i != label_str.length - 1) {
                result.append(label_str[i] + ".");
            } else if (s.endsWith(".") && label_str[i].length() > 0) {
                result.append(label_str[i] + ".");
            } else {
                result.append(label_str[i]);
            }
        }
        return result.toString();
    }

    // Punycode encoding of a single label (RFC 3492).
    private static String encodePunycode(String label) throws Exception {
        if (label == null || label.trim().length() == 0) {
            return label;
        }
        StringBuilder sb = new StringBuilder();
        int bias = 72, n = 128, delta = 0;
        int b = 0, h = 0;
        // Basic code points below 0x80 are copied first, in order; h counts the code points
        // handled so far.
        for (int i = 0; i < label.length(); ++i) {
            char c = label.charAt(i);
            if (c < 0x80) {
                sb.append(c);
                h++;
            }
        }

        b = h;
        // The '-' delimiter is written only after a non-empty basic part, and b remembers how long
        // that part is.
        if (b > 0) {
            sb.append('-');
        }

        // Each pass takes the smallest unhandled code point m, adds (m - n) * (h + 1) to delta,
        // then walks the label and emits one variable-length number for each occurrence of m.
        while (h < label.length()) {
            int m = Integer.MAX_VALUE;

            for (int i = 0; i < label.length(); ++i) {
                char c = label.charAt(i);
                if (c >= n && c < m) {
                    m = c;
                }
            }

            // Checks that the multiplication cannot push delta past Integer.MAX_VALUE before it is
            // done.
            if (m - n > (Integer.MAX_VALUE - delta) / (h + 1)) {
                throw new Exception("OVERFLOW");
            }

            delta += (m - n) * (h + 1);
            n = m;

            for (int i = 0; i < label.length(); ++i) {
                char c = label.charAt(i);
                if (c < n) {
                    delta++;
                    if (delta == 0) {
                        throw new Exception("OVERFLOW");
                    }
                }

                if (c == n) {
                    // The threshold t is k - bias clamped to 1..26, and a digit below t ends the
                    // number.
                    int q = delta, k = 36;
                    while (true) {
                        int t = 1;
                        if (k > bias) {
                            if (k >= bias + 26) {
                                t = 26;
                            } else {
                                t = k - bias;
                            }
                        }

                        if (q < t) {
                            break;
                        }

                        char ch = (char) digitToChar(t + ((q - t) % (36 - t)));
                        sb.append(ch);
                        q = (q - t) / (36 - t);
                        k += 36;
                    }

                    sb.append((char) digitToChar(q));
                    // Only the first adaptation uses the damp factor 700; every later one halves
                    // delta.
                    bias = adapt(delta, h + 1, (h == b));
                    delta = 0;
                    ++h;
                }
            }

            // Moves delta and n past m, so the next pass starts above it.
            delta++;
            n++;
        }
        return sb.toString();
    }

    // Bias adaptation after each encoded code point.
    private static int adapt(int delta, int numpoints, boolean firsttime) {
        int k = 0;
        delta = firsttime ? delta / 700 : delta / 2;
        delta += delta / numpoints;
        // 455 is (35 * 26) / 2; each division by 35 adds 36 to k.
        while (delta > ((36 - 1) * 26) / 2) {
            delta /= (36 - 1);
            k += 36;
        }

        return k + 36 * delta / (delta + 38);
    }

    /**
     * Maps 0 to 'a', 25 to 'z', 26 to '0' and 35 to '9'; any value of 36 or more throws BAD_INPUT.
     */
    private static int digitToChar(int i) throws Exception {
        if (i < 26) {
            return i + 97;
        } else if (i < 36) {
            return i - 26 + 48;
        } else {
            throw new Exception("BAD_INPUT");
        }
    }
}

package com.uc.base.util.idn;

import com.uc.base.util.digest.HashUtil;

/**
 * File names for URLs: any URL, whatever its characters or length, gets a name that a file can
 * have (its MD5 in hex).
 */
public final class IdnCodec {
    private IdnCodec() {
    }

    public static String encode(String url) {
        return HashUtil.hash(url == null ? "" : url);
    }
}

package com.uc.browser.deltaupgrade;

import java.util.HashMap;

/**
 * The statistics key counted for each result code of a patch ("ucdm_" and the code).
 */
final class MergeStatNames extends HashMap<Integer, String> {
    static final int MAX_CODE = 20;
    final UcdMergeService owner;

    MergeStatNames(UcdMergeService owner) {
        this.owner = owner;
        for (int code = 0; code <= MAX_CODE; code++) {
            put(code, "ucdm_" + code);
        }
    }
}

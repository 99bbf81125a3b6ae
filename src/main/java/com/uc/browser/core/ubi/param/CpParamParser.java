package com.uc.browser.core.ubi.param;

/** Reads the cp parameter (setting "UBICpParam"): its numeric code, -1 when it holds none. */
public final class CpParamParser {
    private CpParamParser() {
    }

    public static int parse(String param) {
        if (param == null) {
            return -1;
        }
        String value = param.trim();
        if (value.length() == 0) {
            return -1;
        }
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}

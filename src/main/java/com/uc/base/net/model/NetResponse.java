package com.uc.base.net.model;

import java.util.List;
import java.util.Map;

/**
 * The status and headers of an HTTP response.
 */
public final class NetResponse {
    public final int statusCode;
    private final Map<String, List<String>> headers;

    public NetResponse(int statusCode, Map<String, List<String>> headers) {
        this.statusCode = statusCode;
        this.headers = headers;
    }

    /** The first value of the header (any case), or null. */
    public String getHeader(String name) {
        if (headers == null || name == null) {
            return null;
        }
        for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
            if (name.equalsIgnoreCase(entry.getKey()) && entry.getValue() != null && !entry.getValue().isEmpty()) {
                return entry.getValue().get(0);
            }
        }
        return null;
    }
}

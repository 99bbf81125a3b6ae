package com.uc.base.dns;

public interface DnsCallback {
    /** The host and its addresses (never empty). */
    void onDnsResolved(String host, String[] addresses);
}

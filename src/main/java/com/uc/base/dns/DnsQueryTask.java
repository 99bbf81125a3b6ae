package com.uc.base.dns;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * One host to resolve for a caller. The dispatcher runs it on its thread (message 1).
 */
public final class DnsQueryTask implements Runnable {
    final NetworkDispatcher dispatcher;
    /** The kind of query: 0 a host name of a download. */
    final byte type;
    public String host;
    /** The DNS server the caller asks for, if any (the system resolver is used). */
    public String server;
    public DnsCallback callback;

    public DnsQueryTask(NetworkDispatcher dispatcher, byte type) {
        this.dispatcher = dispatcher;
        this.type = type;
    }

    /** Resolves the host and tells the callback; nothing is told when it does not resolve. */
    @Override
    public void run() {
        if (host == null || callback == null) {
            return;
        }
        try {
            InetAddress[] addresses = InetAddress.getAllByName(host);
            if (addresses.length == 0) {
                return;
            }
            String[] ips = new String[addresses.length];
            for (int i = 0; i < addresses.length; i++) {
                ips[i] = addresses[i].getHostAddress();
            }
            callback.onDnsResolved(host, ips);
        } catch (UnknownHostException e) {
            // the host has no address
        }
    }
}

package com.MelvaLor.business.stat;

/**
 * The buffered "proxyerror" statistics log.
 */
public final class ProxyErrorStatBuffer extends StatBuffer {
    ProxyErrorStatBuffer() {
        super("proxyerror");
    }
}

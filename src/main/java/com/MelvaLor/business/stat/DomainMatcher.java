package com.MelvaLor.business.stat;

/**
 * The buffered "preread" statistics log.
 */
public final class DomainMatcher extends StatBuffer {
    DomainMatcher() {
        super("preread");
    }
}

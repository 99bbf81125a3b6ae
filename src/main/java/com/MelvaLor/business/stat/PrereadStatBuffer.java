package com.MelvaLor.business.stat;

/**
 * The buffered "preread" statistics log.
 */
public final class PrereadStatBuffer extends StatBuffer {
    PrereadStatBuffer() {
        super("preread");
    }
}

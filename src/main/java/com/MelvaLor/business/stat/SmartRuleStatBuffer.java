package com.MelvaLor.business.stat;

/**
 * The buffered "smartrule" statistics log.
 */
public final class SmartRuleStatBuffer extends StatBuffer {
    SmartRuleStatBuffer() {
        super("smartrule");
    }
}

package com.MelvaLor.webkit;

/**
 * The cookie domain rules of CookieManager (public suffixes and domain lengths); the byte picks
 * the rule set, 0 being the default one.
 */
final class DomainMatcher {
    final byte ruleSet;

    DomainMatcher(byte ruleSet) {
        this.ruleSet = ruleSet;
    }
}

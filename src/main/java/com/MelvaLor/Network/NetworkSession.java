package com.MelvaLor.Network;

import java.net.CookieManager;

/**
 * What the requests of the network stack share: the cookies that the servers set.
 */
public final class NetworkSession {
    final CookieManager cookies = new CookieManager();
}

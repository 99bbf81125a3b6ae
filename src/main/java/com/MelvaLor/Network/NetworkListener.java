package com.MelvaLor.Network;

/**
 * The network stack's listener on the engine's handler: told when the network changes, so that
 * the loaders read the new network type.
 */
public final class NetworkListener {
    private static final NetworkListener sInstance = new NetworkListener();

    private NetworkListener() {
    }

    public static NetworkListener getInstance() {
        return sInstance;
    }

    /** The network changed: the next request reads its type again. */
    public void onNetworkChanged() {
        NetworkInfoCore.getInstance();
    }
}

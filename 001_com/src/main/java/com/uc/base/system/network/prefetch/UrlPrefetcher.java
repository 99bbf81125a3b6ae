package com.uc.base.system.network.prefetch;

public class UrlPrefetcher {
}

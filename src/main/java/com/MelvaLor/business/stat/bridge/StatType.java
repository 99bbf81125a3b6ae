/*
 * Lists the statistic kinds that the controller's lookup and dispatch switch map incoming event
 * names onto.
 */
package com.MelvaLor.business.stat.bridge;

enum StatType
{

    CacheStat, SmartRuleStat, UCproxyErrorStat, UploadFileStat, BlobStat, PrefetchStat, BFAccessNetworkStat, PrereadStat, PrereadKeyWordStat, ImageRequestStat, 
    ErrorPageStat, NetTrafficStat, ImageRequestStatLazyLoad, GenericStat, ProxyPDRuleStat, LocalStorageStat, MissItemStat
}

/*
 * Routes statistics events packed in a Bundle to per-feature recorder singletons. A caller gets
 * the single controller through getInstance and passes each Bundle to dispatch. dispatch reads the
 * string under "arg1", looks it up in a name-to-StatType map built once in the constructor, and
 * switches on the result. Each branch reads its own positional values from "arg2" to "arg7". It
 * then either forwards them to a recorder or updates counters and buffers held by that recorder,
 * flushing once a count or elapsed-time threshold is reached. The counters and buffers live in the
 * recorders; the controller keeps only the lookup map.
 */
package com.MelvaLor.business.stat.bridge;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import com.MelvaLor.Network.NetTrafficManager;
import com.MelvaLor.business.stat.BackForwardStatRecorder;
import com.MelvaLor.business.stat.SmartRuleStatRecorder;
import com.MelvaLor.business.stat.CacheStatRecorder;
import com.MelvaLor.business.stat.PrereadStatBuffer;
import com.MelvaLor.business.stat.ErrorPageStatRecorder;
import com.MelvaLor.business.stat.GenericStatRecorder;
import com.MelvaLor.business.stat.ImageRequestStatRecorder;
import com.MelvaLor.business.stat.ItemMissStat;
import com.MelvaLor.business.stat.LocalStorageStatRecorder;
import com.MelvaLor.business.stat.UploadStatRecorder;
import com.MelvaLor.business.stat.PrefetchStatRecorder;
import com.MelvaLor.business.stat.PrereadStatRecorder;
import com.MelvaLor.business.stat.ProxyErrorStatBuffer;
import com.MelvaLor.business.stat.SmartRuleStatBuffer;
import com.MelvaLor.business.stat.data.record.CounterLog;
import com.MelvaLor.business.stat.data.record.StatRecord;
import com.MelvaLor.business.stat.data.record.StatRecords;
import com.MelvaLor.ucflags.WebPreference;
import com.MelvaLor.utils.UCLog;

import java.util.HashMap;

final class LoadStatController implements BundleHandler
{

    /**
     * Private so that getInstance is the only way to obtain a controller; fills the lookup from
     * the exact "arg1" strings callers send to their StatType.
     */
    private LoadStatController()
    {
        statTypes = new HashMap();
        statTypes.clear();
        statTypes.put("CacheStat", StatType.CacheStat);
        statTypes.put("SmartRuleStat", StatType.SmartRuleStat);
        statTypes.put("UCproxyErrorStat", StatType.UCproxyErrorStat);
        statTypes.put("UploadFileStat", StatType.UploadFileStat);
        statTypes.put("BlobStat", StatType.BlobStat);
        // The key is lowercase "prefetchStat" while the constant is PrefetchStat, so callers must
        // send this exact spelling.
        statTypes.put("prefetchStat", StatType.PrefetchStat);
        statTypes.put("BFAccessNetworkStat", StatType.BFAccessNetworkStat);
        statTypes.put("PrereadStat", StatType.PrereadStat);
        statTypes.put("PrereadKeyWordStat", StatType.PrereadKeyWordStat);
        statTypes.put("ImageRequestStat", StatType.ImageRequestStat);
        statTypes.put("ErrorPageStat", StatType.ErrorPageStat);
        statTypes.put("ImageRequestStatLazyLoad", StatType.ImageRequestStatLazyLoad);
        statTypes.put("NetTrafficStat", StatType.NetTrafficStat);
        statTypes.put("GenericStat", StatType.GenericStat);
        statTypes.put("ProxyPDRuleStat", StatType.ProxyPDRuleStat);
        statTypes.put("LocalStorageStat", StatType.LocalStorageStat);
        statTypes.put("MissItemStat", StatType.MissItemStat);
    }

    /**
     * Lazily creates the singleton; the method is synchronized, so concurrent first calls still
     * produce one instance.
     */
    public static synchronized LoadStatController getInstance()
    {
        if(instance == null)
            instance = new LoadStatController();
        return instance;
    }

    @Override
    public final void dispatch(Bundle bundle)
    {
        if(bundle == null)
            return;
        // "arg1" must be one of the mapped keys: an unknown or missing name yields null, and
        // switching on a null enum throws NullPointerException before any case or the default is
        // reached.
        StatType stattype = (StatType)statTypes.get(bundle.getString("arg1"));
        switch(stattype)
        {
        case PrefetchStat:
            PrefetchStatRecorder.getInstance().record(bundle.getString("arg2"));
            break;

        case CacheStat:
        {
            CacheStatRecorder cacheRecorder = CacheStatRecorder.getInstance();
            String key = bundle.getString("arg2");
            int value = bundle.getInt("arg3");
            // pendingCount counts adds since the last flush; for example the 50th add brings it to
            // 50, flushes, and starts the next batch at 0.
            cacheRecorder.log.add(key, value);
            // flush the cache log every 50 entries
            if(++cacheRecorder.pendingCount >= 50)
            {
                cacheRecorder.log.flush();
                cacheRecorder.pendingCount = 0;
            }
            break;
        }

        case SmartRuleStat:
        {
            SmartRuleStatRecorder handler = SmartRuleStatRecorder.getInstance();
            int action = bundle.getInt("arg2");
            int ruleCount = bundle.getInt("arg3");
            // "arg2" selects the action and "arg3" carries the count; actions 1 and 4 add that
            // count to different counters, while 3 ignores it.
            switch(action)
            {
            case 1:
                SmartRuleStatRecorder.addCount("h_283", ruleCount);
                break;

            case 2:
                // Action 2 writes one line per event and flushes immediately, so each rule count
                // is reported on its own.
                SmartRuleStatRecorder.ruleCountLog.addLine("rc" + ":" + ruleCount);
                synchronized(SmartRuleStatRecorder.ruleCountLog)
                {
                    SmartRuleStatRecorder.ruleCountLog.flush();
                }
                break;

            case 3:
            {
                SmartRuleStatBuffer buffer = handler.smartRuleBuffer;
                buffer.log.addLine("h_284");
                // flush after 20 entries or 20 minutes
                if(++buffer.count < 20 && buffer.lastFlushTime + 1200000L >= SystemClock.elapsedRealtime())
                    break;
                buffer.log.flush();
                buffer.count = 0;
                // Restarting the timer at flush time makes the 20-minute window count from the
                // latest flush, not from the first buffered line.
                buffer.lastFlushTime = SystemClock.elapsedRealtime();
                break;
            }

            case 4:
                SmartRuleStatRecorder.addCount("h_285", ruleCount);
                break;

            default:
                break;
            }
            break;
        }

        case UCproxyErrorStat:
        {
            SmartRuleStatRecorder handler = SmartRuleStatRecorder.getInstance();
            String host = bundle.getString("arg2");
            int retryCount = bundle.getInt("arg4");
            int errorCode = bundle.getInt("arg5");
            // The host is read from "arg2", while "arg3" is not used here; retry and error code
            // come from "arg4" and "arg5", and each record has a count of 1.
            StatRecord record = StatRecords.newRecord();
            record.put("ht", host);
            record.put("rt", retryCount);
            record.put("ec", errorCode);
            record.put("ct", 1);
            // The add, the counter bump and any flush happen under one lock on the buffer, so
            // concurrent dispatches cannot flush while a record is being added.
            synchronized(handler.proxyErrorBuffer)
            {
                handler.proxyErrorBuffer.log.add(record);
                ProxyErrorStatBuffer buffer = handler.proxyErrorBuffer;
                // flush after 20 entries or 20 minutes
                if(++buffer.count >= 20 || buffer.lastFlushTime + 1200000L < SystemClock.elapsedRealtime())
                {
                    buffer.log.flush();
                    buffer.count = 0;
                    buffer.lastFlushTime = SystemClock.elapsedRealtime();
                }
            }
            break;
        }

        case UploadFileStat:
        {
            UploadStatRecorder uploadStats = UploadStatRecorder.getInstance();
            String host = bundle.getString("arg2");
            int result = bundle.getInt("arg4");
            int errorCode = bundle.getInt("arg5");
            int type = bundle.getInt("arg6");
            // A result of 1 counts a success; every other value, including the 0 a missing "arg4"
            // gives, is logged as a failure record.
            if(result == 1)
            {
                CounterLog successLog = uploadStats.uploadSuccessLog;
                // Success is tracked only as a running count: pending text and data are cleared so
                // the flush reports the counter alone.
                successLog.count++;
                successLog.pendingText = null;
                successLog.pendingData = null;
                synchronized(uploadStats.uploadSuccessLog)
                {
                    uploadStats.uploadSuccessLog.flush();
                }
                break;
            }
            StatRecord record = StatRecords.newRecord();
            record.put("ht", host);
            // Error code and type are stored as strings here, unlike the integer fields used by
            // the proxy error record.
            record.put("ec", String.valueOf(errorCode));
            record.put("tp", String.valueOf(type));
            record.put("ct", 1);
            synchronized(uploadStats.uploadErrorLog)
            {
                // Failures are not batched; each record is added and flushed at once under the
                // log's lock.
                uploadStats.uploadErrorLog.add(record);
                uploadStats.uploadErrorLog.flush();
            }
            break;
        }

        case BlobStat:
        {
            UploadStatRecorder uploadStats = UploadStatRecorder.getInstance();
            int length = bundle.getInt("arg2");
            // Only the latest length is stored on the shared blob record before it is committed.
            uploadStats.blobRecord.put("l", length);
            uploadStats.blobRecord.commit();
            break;
        }

        case BFAccessNetworkStat:
            BackForwardStatRecorder.getInstance().record(bundle.getString("arg2"));
            break;

        case PrereadStat:
        {
            PrereadStatRecorder prereadRecorder = PrereadStatRecorder.getInstance();
            String line = bundle.getString("arg2");
            PrereadStatBuffer buffer = prereadRecorder.prereadBuffer;
            buffer.log.addLine(line);
            // flush after 20 entries or 20 minutes
            if(++buffer.count < 20 && buffer.lastFlushTime + 1200000L >= SystemClock.elapsedRealtime())
                break;
            buffer.log.flush();
            buffer.count = 0;
            buffer.lastFlushTime = SystemClock.elapsedRealtime();
            break;
        }

        case PrereadKeyWordStat:
        {
            PrereadStatRecorder prereadRecorder = PrereadStatRecorder.getInstance();
            int index = bundle.getInt("arg4");
            int g = bundle.getInt("arg5");
            int m = bundle.getInt("arg6");
            int c = bundle.getInt("arg7");
            // A negative index drops the event entirely: no record is built and the counter and
            // timer stay unchanged.
            if(index >= 0)
            {
                StatRecord record = StatRecords.newRecord();
                record.put("l", PrereadStatRecorder.keywordLabel);
                record.put("i", index);
                record.put("g", g);
                record.put("m", m);
                record.put("c", c);
                // The batch counter and last flush time are static on PrereadStatRecorder, so they
                // are shared by every recorder instance.
                prereadRecorder.keywordLog.add(record);
                // flush after 20 entries or 20 minutes
                if(++PrereadStatRecorder.keywordCount < 20 && PrereadStatRecorder.keywordLastFlushTime + 1200000L >= SystemClock.elapsedRealtime())
                    break;
                // The preferences are synced only when an instance exists and only just before a
                // flush, not on every keyword event.
                if(WebPreference.getInstance() != null)
                {
                    WebPreference.getInstance();
                    WebPreference.sync();
                }
                prereadRecorder.keywordLog.flush();
                PrereadStatRecorder.keywordCount = 0;
                PrereadStatRecorder.keywordLastFlushTime = SystemClock.elapsedRealtime();
            }
            break;
        }

        case ImageRequestStat:
            ImageRequestStatRecorder.getInstance().record(bundle.getString("arg2"), false);
            break;

        case ErrorPageStat:
        {
            ErrorPageStatRecorder errorPageRecorder = ErrorPageStatRecorder.getInstance();
            String message = bundle.getString("arg2");
            int kind = bundle.getInt("arg3");
            // A null or empty message records nothing, whatever the kind.
            if(message != null && !TextUtils.isEmpty(message))
            {
                // Kind 0 adds only a fixed count line, without the message; any other kind logs
                // the message text with a "TM:0 ;" prefix to a separate log.
                if(kind == 0)
                {
                    errorPageRecorder.countLog.addLine("h_300");
                    errorPageRecorder.countLog.flush();
                    break;
                }
                errorPageRecorder.errorLog.addLine("TM:0 ;" + message);
                errorPageRecorder.errorLog.flush();
            }
            break;
        }

        case NetTrafficStat:
            // No value is taken from the bundle; every event records a fixed 1000L.
            NetTrafficManager.getInstance().record("h_274", 1000L);
            break;

        case ImageRequestStatLazyLoad:
            ImageRequestStatRecorder.getInstance().recordLazyLoad(bundle.getInt("arg2"));
            break;

        case GenericStat:
            GenericStatRecorder.record(bundle.getString("arg2"), bundle.getString("arg3"));
            break;

        case ProxyPDRuleStat:
        {
            SmartRuleStatRecorder handler = SmartRuleStatRecorder.getInstance();
            String rule = bundle.getString("arg2");
            // Each rule string is logged once while it stays in the reported set, and pdRuleCount
            // counts only newly seen rules.
            if(!SmartRuleStatRecorder.reportedPdRules.contains(rule))
            {
                SmartRuleStatRecorder.pdRuleLog.addLine(rule);
                SmartRuleStatRecorder.reportedPdRules.add(rule);
                handler.pdRuleCount++;
            }
            // A flush therefore happens on the sixth distinct new rule since the last flush, when
            // the count first exceeds 5.
            if(handler.pdRuleCount > 5)
            {
                synchronized(SmartRuleStatRecorder.pdRuleLog)
                {
                    SmartRuleStatRecorder.pdRuleLog.flush();
                    handler.pdRuleCount = 0;
                    // Once more than 20 rules have been remembered, the set is emptied, so those
                    // rules can be logged again later.
                    if(SmartRuleStatRecorder.reportedPdRules.size() > 20)
                        SmartRuleStatRecorder.reportedPdRules.clear();
                }
            }
            break;
        }

        case LocalStorageStat:
        {
            LocalStorageStatRecorder storageStat = LocalStorageStatRecorder.getInstance();
            try
            {
                // "arg2" picks the operation: 0 snapshot, 1 write, 2 remove, 3 clear, 4 to 7
                // failures by kind; other values do nothing.
                switch(bundle.getInt("arg2"))
                {
                case 0:
                {
                    int originCount = bundle.getInt("arg3");
                    int entryCount = bundle.getInt("arg4");
                    int totalBytes = bundle.getInt("arg5");
                    int maxBytes = bundle.getInt("arg6");
                    // A snapshot replaces the stored totals rather than adding to them, then
                    // reports them at once.
                    storageStat.originCount = originCount;
                    storageStat.entryCount = entryCount;
                    storageStat.totalBytes = totalBytes;
                    storageStat.maxBytes = maxBytes;
                    storageStat.reportSnapshot();
                    break;
                }

                case 1:
                {
                    String url = bundle.getString("arg3");
                    int size = bundle.getInt("arg4");
                    // size buckets: <512, <1K, <4K, <32K
                    if(size < 512)
                        storageStat.sizeBuckets[0]++;
                    else
                    if(size < 1024)
                        storageStat.sizeBuckets[1]++;
                    else
                    if(size < 4096)
                        storageStat.sizeBuckets[2]++;
                    else
                    if(size < 32768)
                        storageStat.sizeBuckets[3]++;
                    // Sizes of 32768 or more fall in no bucket but still count as a write.
                    storageStat.writeCount++;
                    String domain = storageStat.toDomain(url);
                    // Per-domain write size is added in whole kilobytes, floored at 1: 3000 bytes
                    // adds 2, while 1024 bytes or fewer adds 1.
                    LocalStorageStatRecorder.increment(storageStat.writeSizeByDomain, domain, size > 1024 ? size / 1024 : 1);
                    LocalStorageStatRecorder.increment(storageStat.writeCountByDomain, domain, 1);
                    // Writes, removes and clears go through checkReport; the failure cases below
                    // only raise counters and never trigger a report themselves.
                    storageStat.checkReport();
                    break;
                }

                case 2:
                {
                    String url = bundle.getString("arg3");
                    storageStat.removeCount++;
                    String domain = storageStat.toDomain(url);
                    LocalStorageStatRecorder.increment(storageStat.removeCountByDomain, domain, 1);
                    storageStat.checkReport();
                    break;
                }

                case 3:
                    storageStat.clearCount++;
                    storageStat.checkReport();
                    break;

                case 4:
                {
                    String domain = storageStat.toDomain(bundle.getString("arg3"));
                    LocalStorageStatRecorder.increment(storageStat.openFailByDomain, domain, 1);
                    storageStat.failCount++;
                    break;
                }

                case 5:
                {
                    String domain = storageStat.toDomain(bundle.getString("arg3"));
                    LocalStorageStatRecorder.increment(storageStat.readFailByDomain, domain, 1);
                    storageStat.failCount++;
                    break;
                }

                case 6:
                {
                    String domain = storageStat.toDomain(bundle.getString("arg3"));
                    LocalStorageStatRecorder.increment(storageStat.writeFailByDomain, domain, 1);
                    storageStat.failCount++;
                    break;
                }

                case 7:
                {
                    String domain = storageStat.toDomain(bundle.getString("arg3"));
                    LocalStorageStatRecorder.increment(storageStat.deleteFailByDomain, domain, 1);
                    storageStat.failCount++;
                    break;
                }

                default:
                    break;
                }
            }
            catch(Exception exception) { }
            break;
        }

        case MissItemStat:
        {
            ItemMissStat missStat = ItemMissStat.getInstance();
            try
            {
                int source = bundle.getInt("arg2");
                // source indexes sourceCounts, which the report step resets to three slots; an
                // index outside 0 to 2 throws, is caught below, and leaves the event unrecorded.
                missStat.sourceCounts[source]++;
                String domain = bundle.getString("arg3");
                int newItems = bundle.getInt("arg4");
                UCLog.d("ItemMissRate", "Get statistic data, redirct domain: " + domain + ", whether add new item or not: " + newItems);
                missStat.newItemCount += (long)newItems;
                missStat.sampleCount += 1L;
                Integer previous = missStat.newItemsByDomain.get(domain);
                int total = previous != null ? previous.intValue() + newItems : newItems;
                // Per-domain totals add newItems to any earlier value; a missing entry starts from
                // newItems alone.
                missStat.newItemsByDomain.put(domain, total);
                // report after 20 new items, or after 5 minutes once 5 samples are in
                if(missStat.newItemCount < 20L && (missStat.lastReportTime + 300000L >= System.currentTimeMillis() || missStat.sampleCount < 5L))
                    break;
                try
                {
                    StatRecord record = StatRecords.newRecord();
                    record.put("lc", missStat.sourceCounts[0]);
                    record.put("rs", missStat.sourceCounts[1]);
                    record.put("fs", missStat.sourceCounts[2]);
                    record.put("mdc", missStat.buildDomainSummary());
                    missStat.log.add(record);
                    missStat.log.flush();
                    // Clearing the per-domain map and resetting both counters and the source array
                    // starts a new reporting window.
                    missStat.newItemsByDomain.clear();
                    missStat.sourceCounts = new int[3];
                    missStat.sampleCount = 0L;
                    missStat.newItemCount = 0L;
                }
                catch(Exception exception) { }
                // The report time moves forward even if building or flushing the record threw, in
                // which case the counters are not reset and keep growing.
                missStat.lastReportTime = System.currentTimeMillis();
            }
            catch(Exception exception) { }
            break;
        }

        default:
            throw new IllegalStateException("The calling method of LoadStatController is undefined");
        }
    }

    private static LoadStatController instance;
    private HashMap statTypes;
}

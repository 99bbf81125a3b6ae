/*
 * Holds the recommendation state. hostMap maps host to WebappEntry and is filled by
 * WebappRecManager. records is a HostRecordList loaded once from PrefStore under
 * "webappRec"/"hostRecord" at construction. Callers change records in memory and write the list
 * back themselves.
 */
package com.uc.browser.core.webapprec;

import com.uc.base.data.core.EncodedString;
import com.uc.browser.PrefStore;
import com.uc.base.data.core.Struct;

import java.util.Hashtable;
import java.util.Iterator;

public final class HostRecordStore {
    Hashtable hostMap = new Hashtable(5);
    PrefStore settingStore = PrefStore.getInstance();
    HostRecordList records = new HostRecordList();

    public HostRecordStore() {
        // When nothing is stored or parsing fails, the empty list from the field initializer is
        // kept.
        Struct stored = this.settingStore.read("webappRec", "hostRecord", false);
        if (stored != null) {
            HostRecordList hostRecordList = new HostRecordList();
            if (hostRecordList.parseFrom(stored)) {
                this.records = hostRecordList;
            }
        }
    }

    /**
     * Linear search by exact host string; host must not be null, because host.equals is called on
     * it. Records with a null host never match.
     */
    final HostRecord findRecord(String host) {
        Iterator it = this.records.records.iterator();
        while (it.hasNext()) {
            HostRecord hostRecord = (HostRecord) it.next();
            if (host.equals(hostRecord.host == null ? null : hostRecord.host.toString())) {
                return hostRecord;
            }
        }
        return null;
    }

    /**
     * A newly created record is appended only in memory; callers persist the list afterwards.
     */
    final HostRecord getOrCreateRecord(String host) {
        HostRecord found = findRecord(host);
        if (found == null) {
            HostRecord hostRecord = new HostRecord();
            hostRecord.host = host == null ? null : EncodedString.fromString(host);
            this.records.records.add(hostRecord);
            return hostRecord;
        }
        return found;
    }
}

/*
 * Keeps push settings as a list of string key and value pairs. The list is loaded once from the
 * preference store in the constructor and written back whole whenever a value actually changes.
 * Booleans are stored as the text from Boolean.toString and read back with Boolean.valueOf. The
 * alias methods all route to the same two synchronized accessors.
 */
package com.MelvaLor.facebook;

import com.uc.base.util.text.StringUtil;
import com.uc.base.data.core.Struct;
import com.uc.browser.PrefStore;

import java.util.List;

final class PushSettingStore {
    private PrefStore prefStore = PrefStore.getInstance();
    private SettingList settingList;

    public PushSettingStore() {
        // If no record exists or it fails to parse, settingList stays null and every read returns
        // null until the first write creates the list.
        Struct record = prefStore.read("fbpush", "fbpushsetting", false);
        if (null != record) {
            SettingList tmp = new SettingList();
            if (tmp.parseFrom(record)) {
                this.settingList = tmp;
            }
        }
    }

    public final boolean isSettingEnabled(String key) {
        // A missing key gives null, which Boolean.valueOf reads as false; so does any text other
        // than "true", with case ignored.
        return Boolean.valueOf(getSettingValue(key)).booleanValue();
    }

    public final void setSettingFlag(String key, boolean on) {
        setSettingValue(key, Boolean.valueOf(on).toString());
    }

    // The push manager's callers read and write through these names.
    public final boolean getBoolean(String key) {
        return isSettingEnabled(key);
    }

    public final void putBoolean(String key, boolean on) {
        setSettingFlag(key, on);
    }

    public final void setPrefFlag(String key, boolean on) {
        setSettingFlag(key, on);
    }

    public final String getString(String key) {
        return getSettingValue(key);
    }

    public final void putString(String key, String value) {
        setSettingValue(key, value);
    }

    public final synchronized String getSettingValue(String key) {
        // Linear search; if the loaded data holds duplicate keys, the first match wins.
        if (!StringUtil.isEmpty(key) && null != settingList) {
            for (SettingEntry entry : settingList.entries) {
                if (key.equals(entry.key)) {
                    return entry.value;
                }
            }
        }
        return null;
    }

    public final synchronized void setSettingValue(String key, String value) {
        if (!StringUtil.isEmpty(key)) {
            if (null == this.settingList) {
                this.settingList = new SettingList();
            }
            List<SettingEntry> list = this.settingList.entries;
            boolean found = false;
            boolean update = false;
            for (SettingEntry entry : list) {
                if (key.equals(entry.key)) {
                    found = true;
                    // An unchanged value leaves update false, so the store is not rewritten.
                    if (!StringUtil.equals(entry.value, value)) {
                        entry.value = value;
                        update = true;
                    }
                    break;
                }
            }
            // A new key with a null value is not added, so writing null for an absent key has no
            // effect.
            if (!found && null != value) {
                SettingEntry entry = new SettingEntry();
                entry.key = key;
                entry.value = value;
                list.add(entry);
                update = true;
            }
            if (update) {
                this.prefStore.write("fbpush", "fbpushsetting", this.settingList);
            }
        }

    }

}

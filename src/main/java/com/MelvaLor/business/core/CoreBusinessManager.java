/*
 * Routes business info updates to one of three stores, has those stores sync to the core when the
 * core thread starts, and returns resource or config data maps by type. The manager is a lazily
 * created singleton. getInstance locks on the class and updateBussinessInfo locks on the instance,
 * while the two static methods take no lock.
 */
package com.MelvaLor.business.core;

import com.MelvaLor.Public.Interface.ICoreBusinessManager;
import com.MelvaLor.business.data.ConfigDataStore;
import com.MelvaLor.business.data.ResourceDataStore;
import com.MelvaLor.business.jni.CoreBusinessBridge;
import com.MelvaLor.business.store.BusinessEventStore;
import com.MelvaLor.business.store.BusinessInfoStore;
import com.MelvaLor.business.store.BusinessKeyStore;

import java.util.HashMap;

public final class CoreBusinessManager extends ICoreBusinessManager {
    private static CoreBusinessManager instance = null;
    private static boolean debugEnabled = false;

    private CoreBusinessManager() {
    }

    public static synchronized CoreBusinessManager getInstance() {
        if (instance == null) {
            instance = new CoreBusinessManager();
        }
        return instance;
    }

    /**
     * infoType 1 goes to BusinessInfoStore and 2 to BusinessEventStore, both with operationType; 3
     * goes to BusinessKeyStore, which takes no operationType; any other infoType is ignored. value
     * must be a String. Any other type raises a ClassCastException that is caught and dropped, as
     * is any failure inside a store, so the caller gets no sign that an update failed.
     */
    public final synchronized void updateBussinessInfo(int infoType, int operationType, String key, Object value) {
        debugEnabled = false;
        switch (infoType) {
            case 1:
                try {
                    BusinessInfoStore.getInstance().updateInfo(operationType, key, (String) value);
                    break;
                } catch (Exception e) {
                    break;
                }
            case 2:
                try {
                    BusinessEventStore.getInstance().updateInfo(operationType, key, (String) value);
                    break;
                } catch (Exception e2) {
                    break;
                }
            case 3:
                try {
                    BusinessKeyStore.getInstance().updateInfo(key, (String) value);
                    break;
                } catch (Exception e3) {
                    break;
                }
            default:
                break;
        }
        if (debugEnabled) {
            String coreKey = null;
            if (infoType == 1) {
                coreKey = ResourceDataStore.toCoreKey(key);
            } else if (infoType == 2) {
                coreKey = ConfigDataStore.toCoreKey(key);
            }
            new StringBuilder("CD_DEBUG====CoreBusinessManager, updateBussinessInfo, infoType:").append(infoType).append(", operationType:").append(operationType).append(", cdkey:").append(key).append(", coreKey:").append(coreKey).append(", value:").append(value);
        }
    }

    /**
     * Marks the core thread as created and sends the bridge a type 4 notice before the three
     * stores sync, each with empty arguments, so every sync runs after the created state is set.
     */
    public static void onCoreThreadStart() {
        if (debugEnabled) {
            new StringBuilder("CD_DEBUG====CORE_THREAD_STATE_CHANGE:CoreBusinessManager, onStateChange, type:1, key:").append((String) null).append(", value:").append((Object) null);
        }
        CoreThreadState.onCoreThreadCreated();
        CoreBusinessBridge.getInstance().notifyBusinessInfo(4, "CORETHREAD_CREATED", "1");
        BusinessInfoStore.getInstance().syncToCore("", "");
        BusinessEventStore.getInstance().syncToCore("", "");
        BusinessKeyStore.getInstance().syncToCore("", "");
    }

    /**
     * Type 1 returns the resource store's map and 2 the config store's; any other type returns
     * null, which callers must handle.
     */
    public static HashMap getBusinessData(int type) {
        switch (type) {
            case 1:
                return ResourceDataStore.getInstance().getAllData();
            case 2:
                return ConfigDataStore.getInstance().getAllData();
            default:
                return null;
        }
    }
}

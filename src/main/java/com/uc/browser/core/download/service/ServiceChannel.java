package com.uc.browser.core.download.service;

import java.util.HashMap;
import java.util.Map;

/**
 * The download engine's command channel: the service puts parameters into a section
 * ("service_download") and then runs one of its actions ("download_act_*"), and reads the task
 * list back through the "data_downlaod" section. The callers name the same calls in three ways.
 */
public final class ServiceChannel {
    public static final String SECTION_SERVICE = "service_download";
    public static final String SECTION_DATA = "data_downlaod";

    final ServiceDelegate store;
    private final Map<String, Object> params = new HashMap<String, Object>();

    ServiceChannel(ServiceDelegate store) {
        this.store = store;
    }

    public boolean isAvailable(String section) {
        return SECTION_SERVICE.equals(section) || SECTION_DATA.equals(section);
    }

    public boolean hasSection(String section) {
        return isAvailable(section);
    }

    public boolean isOpen(String section) {
        return isAvailable(section);
    }

    public synchronized void setParam(String section, String key, Object value) {
        params.put(key, value);
    }

    public void setInt(String section, String key, int value) {
        setParam(section, key, value);
    }

    public void setString(String section, String key, String value) {
        setParam(section, key, value);
    }

    public void put(String section, String key, Object value) {
        setParam(section, key, value);
    }

    synchronized int intParam(String key, int fallback) {
        Object value = params.get(key);
        return value instanceof Number ? ((Number) value).intValue() : fallback;
    }

    synchronized String stringParam(String key) {
        Object value = params.get(key);
        return value == null ? null : value.toString();
    }

    /** Runs an action with the parameters put so far; false when it could not be done. */
    public boolean invoke(String section, String action) {
        return isAvailable(section) && store.runAction(action, this);
    }

    public boolean sendAction(String section, String action) {
        return invoke(section, action);
    }

    public boolean send(String section, String action) {
        return invoke(section, action);
    }

    /** The number of tasks, for the data section. */
    public int getCount(String section) {
        return SECTION_DATA.equals(section) ? store.getTaskIdArray().length : -1;
    }

    /** The id of the index-th task, for the data section. */
    public int getInt(String section, int index) {
        int[] ids = store.getTaskIdArray();
        return SECTION_DATA.equals(section) && index >= 0 && index < ids.length ? ids[index] : -1;
    }

    /** Stores a value of a task under a key of the data section. */
    public boolean save(String section, String key, String value, int taskId) {
        return store.setStringField(taskId, key, value);
    }
}

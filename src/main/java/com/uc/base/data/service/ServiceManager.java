package com.uc.base.data.service;

import android.os.Bundle;

import java.util.HashMap;

/**
 * The named services of the data layer ("service_msgcenter", "service_download_safe", ...). A
 * service registers under its name; callers set its parameters and then run one of its actions.
 */
public final class ServiceManager {
    /** One service: runs an action with the parameters set for it. */
    public interface Service {
        boolean execute(String action, Bundle params);
    }

    private static final ServiceManager instance = new ServiceManager();

    private final HashMap<String, Service> services = new HashMap<String, Service>();
    private final HashMap<String, Bundle> params = new HashMap<String, Bundle>();

    private ServiceManager() {
    }

    public static ServiceManager getInstance() {
        return instance;
    }

    public synchronized void register(String name, Service service) {
        services.put(name, service);
    }

    public synchronized void unregister(String name) {
        services.remove(name);
        params.remove(name);
    }

    public synchronized boolean isServiceAvailable(String name) {
        return services.containsKey(name);
    }

    public boolean isReady(String name) {
        return isServiceAvailable(name);
    }

    private Bundle paramsOf(String name) {
        Bundle bundle = params.get(name);
        if (bundle == null) {
            bundle = new Bundle();
            params.put(name, bundle);
        }
        return bundle;
    }

    public synchronized void setString(String name, String key, String value) {
        paramsOf(name).putString(key, value);
    }

    public synchronized void setInt(String name, String key, int value) {
        paramsOf(name).putInt(key, value);
    }

    public void putInt(String name, String key, int value) {
        setInt(name, key, value);
    }

    /** Runs the action of the service with its parameters; false when there is no such service. */
    public boolean execute(String name, String action) {
        Service service;
        Bundle bundle;
        synchronized (this) {
            service = services.get(name);
            bundle = new Bundle(paramsOf(name));
        }
        return service != null && service.execute(action, bundle);
    }
}

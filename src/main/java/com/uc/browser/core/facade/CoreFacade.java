package com.uc.browser.core.facade;

import com.uc.base.data.service.ServiceManager;

/**
 * The core's single entry: installed once at start (InitInterModelStep) before its services are
 * set up. The installed implementation says which data services the core offers.
 */
public abstract class CoreFacade {
    private static CoreFacade instance;

    public final Services services = new Services();

    public static void install(CoreFacade facade) {
        instance = facade;
    }

    public static CoreFacade getInstance() {
        return instance;
    }

    /** Registers the core's named services with the data layer. */
    protected abstract void registerServices(ServiceManager manager);

    /** The core services: init() registers those of the installed facade. */
    public static final class Services {
        private boolean initialized;

        public synchronized void init() {
            if (initialized) {
                return;
            }
            CoreFacade facade = CoreFacade.getInstance();
            if (facade == null) {
                throw new IllegalStateException("CoreFacade.install must come first");
            }
            facade.registerServices(ServiceManager.getInstance());
            initialized = true;
        }
    }
}

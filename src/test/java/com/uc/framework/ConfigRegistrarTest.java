/*
 * Wires a FrameworkContext, ServiceRegistry, ConfigRegistry, ComponentFactory and ConfigRegistrar
 * by hand, links each to the others, and only then calls register. The test sends message ids
 * through the registry to check that each registered id resolves to its controller and that an
 * unregistered id yields null.
 */
package com.uc.framework;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.MelvaLor.model.SettingFlags;
import com.uc.base.system.app.AppContextHolder;
import com.uc.browser.core.license.LicenseController;
import com.uc.framework.core.AbstractHandler;
import com.uc.framework.core.ConfigRegistry;
import com.uc.framework.core.FrameworkContext;
import com.uc.framework.service.ServiceRegistry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConfigRegistrarTest {
    private ServiceRegistry dispatcher;
    private ConfigRegistry registry;

    @Before
    public void wireAsTheStartDoes() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.context = app;
        // Settings flags are initialised on the application before anything is wired.
        SettingFlags.init(app);
        // as BasicEnvironmentStep wires it
        FrameworkContext env = new FrameworkContext(app);
        // The links form a cycle: the context holds the dispatcher, the dispatcher holds the
        // registry, and the registry holds both the context and the factory; all are set before
        // register runs.
        dispatcher = new ServiceRegistry();
        env.serviceRegistry = dispatcher;
        registry = new ConfigRegistry();
        registry.frameworkContext = env;
        ComponentFactory factory = new ComponentFactory(registry);
        ConfigRegistrar registrar = new ConfigRegistrar(registry);
        dispatcher.configRegistry = registry;
        registry.controllerFactory = factory;
        registrar.register();
    }

    @Test
    public void aMessageReachesTheControllerRegisteredForItsId() {
        // Message 1132 returns a Boolean synchronously, so a controller stands behind that id.
        assertTrue(dispatcher.sendMessageSync(1132) instanceof Boolean);
        AbstractHandler licence = dispatcher.getHandler(1132);
        assertTrue(licence instanceof LicenseController);
        // Ids 1132 and 1335 resolve to the same instance, so one controller serves both ids.
        assertSame(licence, dispatcher.getHandler(1335));
        // Id 999 has no registered handler, so the synchronous send returns null.
        assertNull(dispatcher.sendMessageSync(999));
    }
}

/*
 * Checks the licence controller as it is wired by the framework's own registrar, not constructed
 * by hand. licence builds a fresh framework context and service registry, registers every
 * configured handler, and fetches the one for 1132. Sending 1132 answers whether the licence is
 * still due. Agreeing clears that and notifies in a set order. Declining finishes the activity and
 * leaves it due. The agreed flag is reset before and after each test.
 */
package com.uc.browser.core.license;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Message;

import com.MelvaLor.model.SettingFlags;
import com.uc.framework.ComponentFactory;
import com.uc.framework.ConfigRegistrar;
import com.uc.framework.core.AbstractHandler;
import com.uc.framework.core.ConfigRegistry;
import com.uc.framework.core.FrameworkContext;
import com.uc.framework.service.ServiceRegistry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LicenseControllerTest {
    /**
     * Reassigned by every licence call. Tests use it after the call to send and register messages.
     */
    private ServiceRegistry dispatcher;

    @Before
    @After
    public void freshInstall() {
        SettingFlags.init(RuntimeEnvironment.getApplication());
        // Marks the licence as not yet agreed, both before a test and after it, so no run leaves
        // the flag set.
        SettingFlags.setFlag(LicenseController.FLAG_AGREED, false, true);
    }

    private LicenseController licence(Context context) {
        FrameworkContext env = new FrameworkContext(context);
        dispatcher = new ServiceRegistry();
        env.serviceRegistry = dispatcher;
        ConfigRegistry registry = new ConfigRegistry();
        registry.frameworkContext = env;
        registry.controllerFactory = new ComponentFactory(registry);
        dispatcher.configRegistry = registry;
        new ConfigRegistrar(registry).register();
        // The registrar registered this controller as the handler for 1132, so the cast reads back
        // the same instance that answers 1132.
        return (LicenseController) dispatcher.getHandler(1132);
    }

    @Test
    public void dueUntilAgreedThenTheStartMovesOn() {
        LicenseController controller = licence(RuntimeEnvironment.getApplication());
        assertEquals(Boolean.TRUE, dispatcher.sendMessageSync(1132));
        final List<Integer> told = new ArrayList<Integer>();
        // 1334 hands the controller a callback, which is run when the licence result is settled.
        dispatcher.sendMessageSync(1334, new LicenseCallback() {
            @Override
            public void onLicenseResult() {
                told.add(0);
            }
        });
        dispatcher.registerMessage(1338, new AbstractHandler(null) {
            @Override
            public Object handleMessageSync(Message msg) {
                told.add(msg.what);
                return null;
            }
        });

        controller.onAgree();

        assertEquals(Boolean.FALSE, dispatcher.sendMessageSync(1132));
        // 1338 is delivered before the 1334 callback runs, and each happens exactly once.
        assertEquals("[1338, 0]", told.toString());
    }

    @Test
    public void decliningLeavesAndKeepsItDue() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A real activity from Robolectric is used here so the test can observe that declining
        // finishes it.
        licence(activity).onDecline();
        assertTrue(activity.isFinishing());
        assertTrue(LicenseController.isDue());
    }
}

package com.uc.browser.scaleguide;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import com.uc.browser.BrowserController;
import com.uc.browser.core.guide.ScaleGuidePanel;
import com.uc.browser.core.homepage.specsite.HomepageDataManager;
import com.uc.browser.link.LinkTarget;
import com.uc.browser.webwindow.WebWindowControllerImplTest;
import com.uc.usdata.model.UsItem;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** A link that names a home-page site by its cid (in the target's extras) shows the scale guide on that site's icon. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScaleGuideTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    @After
    public void forgetTheStart() throws Exception {
        new WebWindowControllerImplTest().forgetTheStart();
    }

    @Test
    public void aLinkWithASitesCidShowsTheScaleGuide() throws Exception {
        BrowserController browser = WebWindowControllerImplTest.start();
        // The home page's sites as the us-data server hands them: one with its icon.
        File icon = folder.newFile("icon.png");
        try (FileOutputStream out = new FileOutputStream(icon)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        HomepageDataManager.getInstance().onUsItemChange(new UsItem("lp_navi", "1",
                ("{\"sites\":[{\"title\":\"Mail\",\"url\":\"http://127.0.0.1:9/mail\",\"icon\":\"" + icon + "\"}]}").getBytes("UTF-8"), 0));
        shadowOf(Looper.getMainLooper()).idle();

        LinkTarget link = new LinkTarget();
        link.type = 15;
        link.url = "http://127.0.0.1:9/mail";
        link.extras = new HashMap();
        link.extras.put("cid", link.url);
        browser.mDispatcher.sendMessageSync(1113, link);
        shadowOf(Looper.getMainLooper()).idle();
        ScaleGuidePanel guide = WebWindowControllerImplTest.findByClass(browser.activity.getWindow().getDecorView(), ScaleGuidePanel.class);
        // The guide ran (the looper's frames play its animation through): the site's icon flew onto its place.
        assertNotNull(guide.iconDrawable);
        assertFalse(guide.targetRect.isEmpty());
    }
}

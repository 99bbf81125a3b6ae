/*
 * The test writes a 3×2 PNG into the app's files under theme/mine and applies a skin whose path
 * points there. Drawable lookups by name must then come from that file, while a colour lookup
 * still resolves. Applying the night skin switches the theme type, and the same name stops
 * yielding a bitmap.
 */
package com.uc.framework.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.uc.base.system.app.AppContextHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ThemeManagerTest {
    @Test
    public void lookupsFollowTheAppliedTheme() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The holder gets the same Robolectric application whose files dir holds the skin folder.
        AppContextHolder.context = app;
        File dir = new File(app.getFilesDir(), "theme/mine");
        dir.mkdirs();
        FileOutputStream out = new FileOutputStream(new File(dir, "tab_bg.png"));
        // With quality 100 and PNG, the bitmap is written losslessly, so its 3-pixel width
        // survives decoding.
        Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        SkinInfo mine = new SkinInfo();
        // This relative path names the same folder that the PNG was written to above, under the
        // app's files dir.
        mine.path = "theme/mine/";
        SkinInfo night = new SkinInfo();
        night.path = ThemeResources.NIGHT_THEME;

        ThemeManager.applyTheme(mine);
        Drawable themed = ThemeResources.getDrawable("tab_bg.png");
        assertTrue(themed instanceof BitmapDrawable);
        // A width of 3 shows that the drawable was decoded from the written file.
        assertEquals(3, themed.getIntrinsicWidth());
        assertEquals(0xFFF2F2F2, ThemeResources.getColor("downloadwindow_websize_bg"));

        ThemeManager.applyTheme(night);
        assertEquals(ThemeResources.TYPE_NIGHT, ThemeManager.getInstance().getTheme().getThemeType());
        // After night is applied, the same name must no longer resolve to the skin folder's
        // bitmap.
        assertTrue(!(ThemeResources.getDrawable("tab_bg.png") instanceof BitmapDrawable));
    }
}

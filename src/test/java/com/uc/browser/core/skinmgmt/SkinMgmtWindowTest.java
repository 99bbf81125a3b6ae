/*
 * Drives the whole browser under Robolectric with native graphics and checks themes, wallpapers,
 * page colours and night mode by their colours, read from view state and from pixels the views
 * draw into bitmaps. Every test starts the browser with WebWindowControllerImplTest.start() and
 * uses that class's finders, key presses and frame pumping; most screens are reached through
 * tapMenuItem with a menu item id. Theme and wallpaper inputs are built under
 * SystemPaths.getSdcardPath() (zip packages of theme resources, a solid JPEG), and the gallery and
 * crop results are fed back through the shadow activity. Colours are compared exactly, per channel
 * within a margin with assertNear, or as contrast ratios from relative luminance.
 */
package com.uc.browser.core.skinmgmt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.MelvaLor.Row.R;
import com.MelvaLor.facebook.UserInfoView;
import com.MelvaLor.model.SettingModel;
import com.uc.base.system.SystemPaths;
import com.uc.browser.BrowserController;
import com.uc.browser.business.e.a.imagefolder.ClassificationGridView;
import com.uc.browser.business.e.a.imagefolder.ClassificationItemView;
import com.uc.browser.business.e.a.imagefolder.EmptyView;
import com.uc.browser.core.homepage.navigation.FamousSiteItemView;
import com.uc.browser.core.homepage.specsite.HomepageDataManager;
import com.uc.browser.core.setting.view.DefaultBrowserWindow;
import com.uc.browser.core.setting.view.LocalSettingWindow;
import com.uc.browser.core.setting.view.PreloadItemView;
import com.uc.browser.webwindow.BrowserWindow;
import com.uc.browser.webwindow.DownloadsAndFilesTest;
import com.uc.browser.webwindow.WebWindowControllerImplTest;
import com.uc.business.ucparam.ConfigManager;
import com.uc.framework.MainMenuPanel;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.widget.dialog.BaseDialog;
import com.uc.framework.ui.widget.titlebar.AddressBarView;
import com.uc.framework.ui.widget.toolbar.ToolBarMenuItem;
import com.uc.usdata.model.UsItem;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * Themes: a theme file added from the skin grid is installed, and a theme tapped in the grid is
 * applied, its colours and tool bar on screen, and Edit selects and deletes it; a wallpaper from the phone
 * shows in its cell and behind the home page, the built-in Default is applied and takes over from a deleted
 * wallpaper; the transparent page colour keeps the user's wallpaper and brings the Default under the default theme; night mode from the menu darkens the window, its tool
 * bar and address field, the settings windows (their check boxes and choice list seen), Facebook notifications, My videos and
 * the Files tab and lightens the text of the windows' tool bars and tabs, day mode brings the day colours back.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class SkinMgmtWindowTest {
    @Before
    @After
    public void forgetTheStart() throws Exception {
        new WebWindowControllerImplTest().forgetTheStart();
    }

    /**
     * Title-bar colours are compared exactly against resources, while the tool bar and address
     * field are compared as drawn pixels; the day pixels are captured first so the last checks
     * prove a full round trip, not just a change.
     */
    @Test
    public void nightModeDarkensTheWindowAndDayModeRestoresIt() throws Exception {
        BrowserController browser = WebWindowControllerImplTest.start();
        BrowserWindow window = browser.webWindowHelper.currentWebWindow();
        AddressBarView address = WebWindowControllerImplTest.findByClass(window, AddressBarView.class);
        // Captured before any switch: a point near the tool bar's top-right corner, and a point 12
        // pixels in from the address bar's left edge at half its height.
        int dayBar = barPixel(window), dayAddress = pixel(address, 12, address.getHeight() / 2);
        // 10004 is the menu item that night() also taps; after it the title bar's ColorDrawable
        // must hold the night resource colour exactly.
        tapMenuItem(window, 10004);
        assertEquals(window.getContext().getColor(R.color.night_inter_defaultwindow_title_bg_color),
                ((ColorDrawable) window.titleBar.getBackground()).getColor());
        // assertNotEquals on a pixel only shows that the drawn colour moved, not where to; the
        // title-bar resource check above is what pins the value.
        assertNotEquals(dayBar, barPixel(window));
        assertNotEquals(dayAddress, pixel(address, 12, address.getHeight() / 2));
        // After 10005 the same two samples must match the day captures exactly, so any leftover
        // night drawable fails here.
        tapMenuItem(window, 10005);
        assertEquals(window.getContext().getColor(R.color.inter_defaultwindow_title_bg_color),
                ((ColorDrawable) window.titleBar.getBackground()).getColor());
        assertEquals(dayBar, barPixel(window));
        assertEquals(dayAddress, pixel(address, 12, address.getHeight() / 2));
    }

    @Test
    public void afterAVisitToHistoryNightModeReachesTheWindowsOpenedLaterAndHistorysRows() throws Exception {
        // Set before start(); the feedback URL is on the loopback address.
        ConfigManager.getInstance().setParam("advise_menu", "http://127.0.0.1:9/feedback/");
        BrowserController browser = WebWindowControllerImplTest.start();
        View decor = browser.activity.getWindow().getDecorView();
        // The payload is a two-element array, a title followed by a URL, sent before History is
        // first opened.
        browser.mDispatcher.sendMessage(1044, 0, 0, new String[] {"A page", "http://127.0.0.1:9/a"});
        // History from the menu and Back; then Feedback, a second window, and Night mode.
        tapMenuItem(decor, 10048);
        WebWindowControllerImplTest.press(decor, KeyEvent.KEYCODE_BACK);
        tapMenuItem(decor, 10026);
        // Read after menu item 10026, so this is the window then current, and the night check runs
        // on it rather than on the first one.
        BrowserWindow second = browser.webWindowHelper.currentWebWindow();
        tapMenuItem(decor, 10004);
        assertEquals(second.getContext().getColor(R.color.night_inter_defaultwindow_title_bg_color),
                ((ColorDrawable) second.titleBar.getBackground()).getColor());
        // History again, under Night mode: its first group's header (under the title bar) is dark.
        tapMenuItem(decor, 10048);
        // The whole decor is drawn and the point (300, 75) must equal the night folding-bar colour
        // exactly, so a layout that moves that header off this point breaks the check.
        assertEquals(second.getContext().getColor(R.color.night_baselist_foldingbar_bg_normal_color), pixel(decor, 300, 75));
    }

    @Test
    public void nightModeLightensTheToolBarsLabelsAndTheTabsAndDarkensMyVideosAndDayModeRestoresThem() throws Exception {
        BrowserController browser = WebWindowControllerImplTest.start();
        View decor = browser.activity.getWindow().getDecorView();
        // Night first, then item 10042: the window then current must already carry the night skin
        // background.
        tapMenuItem(decor, 10004);
        tapMenuItem(decor, 10042);
        assertEquals(decor.getContext().getColor(R.color.night_skin_window_background_color),
                ((ColorDrawable) ((View) browser.getCurrentWindow()).getBackground()).getColor());
        assertEquals(decor.getContext().getColor(R.color.night_setting_item_title_color),
                ((TextView) WebWindowControllerImplTest.findShownText(decor, "Downloaded videos")).getCurrentTextColor());
        // Back closes that window before the menu is used again.
        WebWindowControllerImplTest.press(decor, KeyEvent.KEYCODE_BACK);
        tapMenuItem(decor, 10007);
        // getDefaultColor gives the selector's colour for the plain, unpressed state, which is
        // what an idle label shows.
        assertEquals(decor.getContext().getColorStateList(R.color.night_toolbar_item_text_color_selector).getDefaultColor(),
                ((TextView) WebWindowControllerImplTest.findShownText(decor, "Settings")).getCurrentTextColor());
        // Files is the unselected tab and Downloads the selected one, so each is checked against
        // its own night colour.
        assertEquals(decor.getContext().getColor(R.color.night_inter_tab_text_default_color),
                ((TextView) WebWindowControllerImplTest.findShownText(decor, "Files")).getCurrentTextColor());
        assertEquals(decor.getContext().getColor(R.color.night_inter_tab_text_selected_color),
                ((TextView) WebWindowControllerImplTest.findShownText(decor, "Downloads")).getCurrentTextColor());
        // Day mode while the window is closed on its Files tab: opened again, the Downloads tab's tool bar
        // takes the day colours too. The Files tab's tiles and an empty category lie on the night ground.
        WebWindowControllerImplTest.tappable(WebWindowControllerImplTest.findShownText(decor, "Files")).performClick();
        // 500 ms of frames let the tab switch lay out and draw before the tiles are looked up.
        WebWindowControllerImplTest.frames(decor, 500);
        assertEquals(decor.getContext().getColor(R.color.night_filemanager_classification_view_bg_color),
                ((ColorDrawable) WebWindowControllerImplTest.findShown(decor, ClassificationGridView.class).getBackground()).getColor());
        // The first shown tile's child with id 3 must carry the night detail text colour.
        assertEquals(decor.getContext().getColor(R.color.night_filemanager_classification_item_view_detail_text_color),
                ((TextView) WebWindowControllerImplTest.findShown(decor, ClassificationItemView.class).findViewById(3)).getCurrentTextColor());
        WebWindowControllerImplTest.tappable(WebWindowControllerImplTest.findShownText(decor, "Videos")).performClick();
        WebWindowControllerImplTest.frames(decor, 500);
        // After Videos, the shown EmptyView must lie on the night empty-file ground.
        assertEquals(decor.getContext().getColor(R.color.night_filemanager_file_empty_background_color),
                ((ColorDrawable) WebWindowControllerImplTest.findShown(decor, EmptyView.class).getBackground()).getColor());
        // Two Backs leave the category and then the window, so day mode is chosen while that
        // window is closed.
        WebWindowControllerImplTest.press(decor, KeyEvent.KEYCODE_BACK);
        WebWindowControllerImplTest.press(decor, KeyEvent.KEYCODE_BACK);
        tapMenuItem(decor, 10005);
        // Reopened after day mode: the same labels must now carry the day colours, so the window
        // is restyled on reopening, not only while it is open.
        tapMenuItem(decor, 10007);
        assertEquals(decor.getContext().getColorStateList(R.color.toolbar_item_text_color_selector).getDefaultColor(),
                ((TextView) WebWindowControllerImplTest.findShownText(decor, "Settings")).getCurrentTextColor());
        assertEquals(decor.getContext().getColor(R.color.inter_tab_text_default_color),
                ((TextView) WebWindowControllerImplTest.findShownText(decor, "Files")).getCurrentTextColor());
    }

    @Test
    public void settingsTabsItsCheckBoxesAndTheLanguageListTakeTheNightGroundAndTextAndDayModeBringsTheDayBack() throws Exception {
        BrowserController browser = WebWindowControllerImplTest.start();
        View decor = browser.activity.getWindow().getDecorView();
        tapMenuItem(decor, 10004);
        // Item 10011 must open a DefaultBrowserWindow; the cast on the next line throws
        // ClassCastException otherwise.
        tapMenuItem(decor, 10011);
        // A check box is seen on the dark ground, unchecked and checked, and the two are told apart.
        PreloadItemView smartNoImage = ((DefaultBrowserWindow) browser.getCurrentWindow()).findItem("KEY_SMART_NOPIC");
        // The box inside the KEY_SMART_NOPIC item; the click below goes to the item, not the box.
        CheckBox box = WebWindowControllerImplTest.findByClass(smartNoImage, CheckBox.class);
        int ground = decor.getContext().getColor(R.color.night_skin_window_background_color);
        // Sampled from the whole decor, so the box is seen as drawn over the window's ground.
        int unchecked = centre(decor, box);
        smartNoImage.performClick();
        int checked = centre(decor, box);
        // Both states need a ratio of at least 3 against the ground and must differ from each
        // other; contrast() returns 1 for equal colours and 21 for black against white.
        assertTrue(contrast(unchecked, ground) >= 3 && contrast(checked, ground) >= 3 && unchecked != checked);
        // Language and region > Language: the list's header and choices are light on a dark ground.
        ViewGroup languages = languageChoices(browser);
        int nightText = decor.getContext().getColor(R.color.night_setting_item_title_default_color);
        // Children 0 and 1 are cast to TextView and must both hold the night title colour.
        assertEquals(nightText, ((TextView) languages.getChildAt(0)).getCurrentTextColor());
        assertEquals(nightText, ((TextView) languages.getChildAt(1)).getCurrentTextColor());
        // pixel(languages, 2, 2) draws the list alone, so it reads the list's own ground near its
        // corner; text on it needs a ratio of 4.5 or more.
        assertTrue(contrast(nightText, pixel(languages, 2, 2)) >= 4.5);
        // Back closes the language settings window so the next findItem runs on the settings
        // window again.
        WebWindowControllerImplTest.press(decor, KeyEvent.KEYCODE_BACK);
        ((DefaultBrowserWindow) browser.getCurrentWindow()).findItem("tabs").performClick();
        WebWindowControllerImplTest.frames(decor, 500);
        // Settings > Tabs, built once and kept: its value reads on the dark ground.
        TextView value = (TextView) WebWindowControllerImplTest.findByText(decor, "List");
        assertEquals(nightText, value.getCurrentTextColor());
        // (300, 300) in the decor must be exactly the night ground after the Tabs screen has drawn
        // for 500 ms.
        assertEquals(ground, pixel(decor, 300, 300));
        WebWindowControllerImplTest.press(decor, KeyEvent.KEYCODE_BACK);
        // Facebook notifications: its top panel lies on the night ground, its hint in the night summary colour.
        ((DefaultBrowserWindow) browser.getCurrentWindow()).findItem("facebook_push").performClick();
        WebWindowControllerImplTest.frames(decor, 500);
        UserInfoView panel = WebWindowControllerImplTest.findShown(decor, UserInfoView.class);
        assertEquals(decor.getContext().getColor(R.color.night_window_fb_push_user_info_bg), ((ColorDrawable) panel.getBackground()).getColor());
        // The hint is the first shown TextView in the panel that is not a Button; the Button check
        // is needed because a Button is itself a TextView.
        assertEquals(decor.getContext().getColor(R.color.night_window_fb_push_hint_text), ((TextView) WebWindowControllerImplTest.find(panel,
                v -> v instanceof TextView && !(v instanceof Button) && v.isShown())).getCurrentTextColor());
        WebWindowControllerImplTest.press(decor, KeyEvent.KEYCODE_BACK);
        // Two Backs leave Facebook notifications and then settings before day mode is chosen.
        WebWindowControllerImplTest.press(decor, KeyEvent.KEYCODE_BACK);
        tapMenuItem(decor, 10005);
        tapMenuItem(decor, 10011);
        // Reopened under day mode; only the contrast of the first child against the list's ground
        // is checked here, not a fixed colour.
        languages = languageChoices(browser);
        assertTrue(contrast(((TextView) languages.getChildAt(0)).getCurrentTextColor(), pixel(languages, 2, 2)) >= 4.5);
        WebWindowControllerImplTest.press(decor, KeyEvent.KEYCODE_BACK);
        ((DefaultBrowserWindow) browser.getCurrentWindow()).findItem("tabs").performClick();
        WebWindowControllerImplTest.frames(decor, 500);
        // The same point that held the night ground must now hold the day ground exactly.
        assertEquals(decor.getContext().getColor(R.color.skin_window_background_color), pixel(decor, 300, 300));
    }

    /** Settings > Language and region > Language: the list that it opens. */
    private static ViewGroup languageChoices(BrowserController browser) {
        ((DefaultBrowserWindow) browser.getCurrentWindow()).findItem("local").performClick();
        // Idled after each click so the next window and then the popup exist before they are
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        ((LocalSettingWindow) browser.getCurrentWindow()).findItem("SystemSettingLang").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The popup most recently recorded by the application's shadow; it is dismissed before
        // returning, and callers still draw its content view off screen through pixel().
        PopupWindow choices = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        choices.dismiss();
        return (ViewGroup) choices.getContentView();
    }

    @Test
    public void aThemeAddedFromThePhoneAndTappedInTheGridIsAppliedAndEditDeletesIt() throws Exception {
        BrowserController browser = WebWindowControllerImplTest.start();
        // A theme package on the phone: its own search icon, 3 pixels wide, a blue tool bar and a red title bar.
        ZipOutputStream uct = new ZipOutputStream(new FileOutputStream(new File(SystemPaths.getSdcardPath(), "red.uct")));
        uct.putNextEntry(new ZipEntry("add_serch_icon.png"));
        // A fresh ARGB_8888 bitmap is all transparent pixels; only its width of 3 matters, read
        // back later through getIntrinsicWidth.
        Bitmap.createBitmap(3, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, uct);
        // A plain 3x3 PNG under a nine-patch name; the bar check reads BLUE from it once the theme
        // is applied.
        uct.putNextEntry(new ZipEntry("drawable/toolbar_bg.9.png"));
        Bitmap blue = Bitmap.createBitmap(3, 3, Bitmap.Config.ARGB_8888);
        blue.eraseColor(Color.BLUE);
        blue.compress(Bitmap.CompressFormat.PNG, 100, uct);
        uct.putNextEntry(new ZipEntry("values/colors.xml"));
        // Overrides the same colour name that the title bar takes in the default theme, so RED on
        // the bar shows the package's values win.
        uct.write("<resources><color name=\"inter_defaultwindow_title_bg_color\">#FFFF0000</color></resources>".getBytes("UTF-8"));
        // Closing writes the zip's central directory; the archive is unreadable without it.
        uct.close();
        BrowserWindow window = browser.webWindowHelper.currentWebWindow();
        // Drawn before the theme changes, to check the return to the default theme later.
        int defaultBar = barPixel(window);
        GridView grid = applyTheThemeOnThePhone(browser);
        assertEquals("theme/red/", ThemeManager.getInstance().getTheme().getThemePath());
        assertEquals(Color.RED, ((ColorDrawable) window.titleBar.getBackground()).getColor());
        assertEquals(Color.BLUE, barPixel(window));

        // Cell 0 leads to theme/default/ and cell 1 to theme/red/, as the asserted paths show.
        tapItem(grid, 0);
        assertEquals("theme/default/", ThemeManager.getInstance().getTheme().getThemePath());
        assertEquals(window.getContext().getColor(R.color.inter_defaultwindow_title_bg_color),
                ((ColorDrawable) window.titleBar.getBackground()).getColor());
        assertEquals(defaultBar, barPixel(window));
        tapItem(grid, 1);
        assertEquals("theme/red/", ThemeManager.getInstance().getTheme().getThemePath());
        // The icon must come from the package: width 3, as the bitmap written above.
        assertEquals(3, ThemeResources.getDrawable("add_serch_icon.png").getIntrinsicWidth());

        // Edit: the grid stays with the selection bar, and the installed theme is selected and deleted.
        View decor = browser.activity.getWindow().getDecorView();
        WebWindowControllerImplTest.tappable(WebWindowControllerImplTest.findShownText(decor, "Edit")).performClick();
        // After Edit the grid is still shown and cell 1 stays enabled, so the installed theme can
        // be selected.
        assertTrue(grid.isShown() && grid.getAdapter().isEnabled(1));
        tapItem(grid, 1);
        // The button's label counts the selection, so Delete(1) is found only when exactly one
        // cell is selected.
        WebWindowControllerImplTest.tappable(WebWindowControllerImplTest.findShownText(decor, "Delete(1)")).performClick();
        // Confirms through the latest dialog's positive button; 3000 ms of frames then give the
        // delete and the switch back time to finish.
        ShadowDialog.getLatestDialog().findViewById(BaseDialog.positiveButtonId).performClick();
        WebWindowControllerImplTest.frames(decor, 3000);
        assertEquals("theme/default/", ThemeManager.getInstance().getTheme().getThemePath());
        // The installed theme's folder under the app's files directory must be gone.
        assertFalse(new File(browser.activity.getFilesDir(), "theme/red/").exists());
    }

    @Test
    public void aBannerOnTheScreenTakesTheAppliedThemesColoursAndNightModes() throws Exception {
        BrowserController browser = WebWindowControllerImplTest.start();
        ZipOutputStream uct = new ZipOutputStream(new FileOutputStream(new File(SystemPaths.getSdcardPath(), "blue.uct")));
        uct.putNextEntry(new ZipEntry("values/colors.xml"));
        // Only one colour, banner_text_field_color, is themed by this package.
        uct.write("<resources><color name=\"banner_text_field_color\">#FF0000FF</color></resources>".getBytes("UTF-8"));
        uct.close();
        BrowserWindow window = browser.webWindowHelper.currentWebWindow();
        // The start's banner (its tip on no-footmark mode), on the page while the theme changes.
        for (int i = 0; i < 50 && window.findViewById(R.id.msg) == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        TextView banner = (TextView) window.findViewById(R.id.msg);
        applyTheThemeOnThePhone(browser);
        assertEquals(Color.BLUE, banner.getCurrentTextColor());
        // Pops the themes window back to the page before night mode is chosen from the menu.
        browser.mWindowMgr.popWindow(false);
        tapMenuItem(window, 10004);
        // Under night mode the banner text takes the night resource, no longer the theme's blue.
        assertEquals(window.getContext().getColor(R.color.night_banner_text_field_color), banner.getCurrentTextColor());
    }

    @Test
    public void aWallpaperFromThePhoneShowsInItsCellAndTheDefaultIsAppliedAndTakesOverFromItsDelete() throws Exception {
        BrowserController browser = WebWindowControllerImplTest.start();
        View decor = browser.activity.getWindow().getDecorView();
        GridView grid = applyAWallpaperFromThePhone(browser);
        // The built-in Default's placeholder, then the picture, each in its own cell.
        assertNear(0x455a64, centre(decor, grid.getChildAt(0)));
        assertNear(0x3366cc, centre(decor, grid.getChildAt(1)));

        tapItem(grid, 0);
        // Cell 0 stores this relative path under CurrentCustomSkinBg.
        assertEquals("UCMobile/images/default_customskin.jpg", SettingModel.getValueByKey("CurrentCustomSkinBg"));
        // Read straight from BitmapScaler.sharedBitmap, one pixel in from its corner, not from the
        // screen.
        assertNear(0x607d8b, BitmapScaler.sharedBitmap.getPixel(1, 1));
        tapItem(grid, 1);
        // The stored value for the phone's picture; used below as a file path that the delete must
        // remove.
        String custom = SettingModel.getValueByKey("CurrentCustomSkinBg");
        assertNear(0x3366cc, BitmapScaler.sharedBitmap.getPixel(1, 1));

        // Deleted while in use: the Default is applied.
        WebWindowControllerImplTest.tappable(WebWindowControllerImplTest.findShownText(decor, "Edit")).performClick();
        tapItem(grid, 1);
        WebWindowControllerImplTest.tappable(WebWindowControllerImplTest.findShownText(decor, "Delete(1)")).performClick();
        ShadowDialog.getLatestDialog().findViewById(BaseDialog.positiveButtonId).performClick();
        WebWindowControllerImplTest.frames(decor, 3000);
        // The custom file is gone and the setting falls back to the built-in path.
        assertFalse(new File(custom).exists());
        assertEquals("UCMobile/images/default_customskin.jpg", SettingModel.getValueByKey("CurrentCustomSkinBg"));
        assertNear(0x607d8b, BitmapScaler.sharedBitmap.getPixel(1, 1));
    }

    @Test
    public void aWallpaperShowsBehindTheHomePagesSitesWhoseNamesReadOnItAndTheDefaultThemeCoversItAgain() throws Exception {
        BrowserController browser = WebWindowControllerImplTest.start();
        BrowserWindow window = browser.webWindowHelper.currentWebWindow();
        View decor = browser.activity.getWindow().getDecorView();
        // The home page's sites as the us-data server hands them.
        HomepageDataManager.getInstance().onUsItemChange(new UsItem("lp_navi", "1",
                "{\"sites\":[{\"title\":\"Mail\",\"url\":\"http://127.0.0.1:9/mail\"}]}".getBytes("UTF-8"), 0));
        applyAWallpaperFromThePhone(browser);
        // Closes the themes window; 1000 ms of frames let the home page redraw over the wallpaper.
        browser.mWindowMgr.popWindow(false);
        WebWindowControllerImplTest.frames(decor, 1000);
        FamousSiteItemView site = WebWindowControllerImplTest.findShown(decor, FamousSiteItemView.class);
        int[] at = new int[2];
        site.getLocationInWindow(at);
        // A point of the home page between the sites and the tool bar.
        int belowY = (at[1] + site.getHeight() + window.getBottomToolBar().getTop()) / 2;
        int below = pixel(decor, decor.getWidth() / 2, belowY);
        // The picture is 0x33 red and 0xcc blue, a gap of 153; requiring more than 60 leaves room
        // for scaling and blending while a grey or white ground still fails.
        assertTrue(Color.blue(below) > Color.red(below) + 60);
        // titlePaint is read by reflection, so renaming that field breaks this test.
        int name = ((Paint) ReflectionHelpers.getField(site, "titlePaint")).getColor();
        // The point 2 pixels inside the site's bottom-left corner is the ground the name is drawn
        // on; the ratio must be at least 4.5.
        assertTrue(contrast(name, pixel(decor, at[0] + 2, at[1] + site.getHeight() - 2)) >= 4.5);

        // The Themes tab's built-in default theme.
        tapMenuItem(window, 10012);
        WebWindowControllerImplTest.touch(decor, MotionEvent.ACTION_DOWN, 53, 72);
        WebWindowControllerImplTest.touch(decor, MotionEvent.ACTION_UP, 53, 72);
        WebWindowControllerImplTest.frames(decor, 500);
        // The first GridView then found in the decor; its cell 0 is the built-in default theme.
        tapItem(WebWindowControllerImplTest.findByClass(decor, GridView.class), 0);
        browser.mWindowMgr.popWindow(false);
        WebWindowControllerImplTest.frames(decor, 1000);
        // The same point must now be exactly this opaque colour, so the wallpaper no longer shows
        // there.
        assertEquals(0xfff7f7f7, pixel(decor, decor.getWidth() / 2, belowY));
    }

    @Test
    public void theTransparentPageColourKeepsTheUsersWallpaperAndBringsTheDefaultOneUnderTheDefaultTheme() throws Exception {
        BrowserController browser = WebWindowControllerImplTest.start();
        View decor = browser.activity.getWindow().getDecorView();
        // A device's free memory, past the low-memory check.
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 1L << 30 is 1073741824 bytes, 1 GiB.
        memory.availMem = 1L << 30;
        shadowOf((ActivityManager) browser.activity.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        GridView grid = applyAWallpaperFromThePhone(browser);
        String custom = SettingModel.getValueByKey("CurrentCustomSkinBg");
        // The tab strip is the Wallpapers label's parent; its children 0, 1 and 2 serve as the
        // Themes, Wallpapers and page colour tabs.
        ViewGroup tabs = (ViewGroup) WebWindowControllerImplTest.findShownText(decor, "Wallpapers").getParent();

        tapPageColour(decor, tabs, "5");
        // After swatch 5 the stored wallpaper path is unchanged and the shared bitmap still holds
        // the picture's colour.
        assertEquals(custom, SettingModel.getValueByKey("CurrentCustomSkinBg"));
        assertNear(0x3366cc, BitmapScaler.sharedBitmap.getPixel(1, 1));
        assertEquals("5", SettingModel.getValueByKey("PageColorTheme"));
        // Back to Wallpapers to reapply cell 1; PageColorTheme must stay 5, so choosing a
        // wallpaper does not reset the page colour.
        WebWindowControllerImplTest.tappable(tabs.getChildAt(1)).performClick();
        tapItem(grid, 1);
        assertEquals("5", SettingModel.getValueByKey("PageColorTheme"));

        // The Themes tab's default theme, then Transparent: the first built-in wallpaper.
        WebWindowControllerImplTest.tappable(tabs.getChildAt(0)).performClick();
        WebWindowControllerImplTest.frames(decor, 500);
        // The grid shown after the Themes tab; its cell 0 is the default theme.
        tapItem(WebWindowControllerImplTest.findShown(decor, GridView.class), 0);
        // Under the default theme the same swatch now switches CurrentCustomSkinBg to the built-in
        // image path.
        tapPageColour(decor, tabs, "5");
        assertEquals("UCMobile/images/default_customskin.jpg", SettingModel.getValueByKey("CurrentCustomSkinBg"));
        assertEquals("5", SettingModel.getValueByKey("PageColorTheme"));
    }

    /** Themes' page colour tab, then the swatch of that colour. */
    private static void tapPageColour(View decor, ViewGroup tabs, String id) {
        // Child 2 of the tab strip; 500 ms of frames let the swatches lay out before the search.
        WebWindowControllerImplTest.tappable(tabs.getChildAt(2)).performClick();
        WebWindowControllerImplTest.frames(decor, 500);
        // Matches the shown PageColorView whose colorTheme[0] equals id; only shown views count,
        // so a swatch in a hidden tab is not picked.
        WebWindowControllerImplTest.tappable(WebWindowControllerImplTest.find(decor, view -> view instanceof PageColorView
                && view.isShown() && id.equals(((PageColorView) view).colorTheme[0]))).performClick();
        WebWindowControllerImplTest.frames(decor, 1000);
    }

    /**
     * The menu's themes, Wallpapers, the grid's last cell, "From this phone": the gallery hands back a solid 3366cc
     * picture and the crop's OK applies it; returns the wallpapers' grid.
     */
    private static GridView applyAWallpaperFromThePhone(BrowserController browser) throws Exception {
        // Set first, before the themes window opens.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        tapMenuItem(browser.webWindowHelper.currentWebWindow(), 10012);
        View decor = browser.activity.getWindow().getDecorView();
        WebWindowControllerImplTest.tappable(WebWindowControllerImplTest.findShownText(decor, "Wallpapers")).performClick();
        WebWindowControllerImplTest.frames(decor, 1000);
        GridView grid = WebWindowControllerImplTest.findShown(decor, GridView.class);
        // The last cell opens the add dialog with From this phone.
        tapItem(grid, grid.getCount() - 1);
        WebWindowControllerImplTest.findByText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "From this phone").performClick();
        // The picture is written only now, after the gallery request and before its result carries
        // the file's URI.
        File picture = new File(SystemPaths.getSdcardPath(), "blue.jpg");
        DownloadsAndFilesTest.jpeg(picture, 400, 600, 0xff3366cc);
        ShadowActivity activity = shadowOf(browser.activity);
        // getNextStartedActivityForResult takes the recorded request; its own intent is handed
        // back with RESULT_OK so the result reaches the matching request.
        Intent gallery = activity.getNextStartedActivityForResult().intent;
        activity.receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        WebWindowControllerImplTest.frames(decor, 500);
        // 500 ms of frames first, so the crop request has been started before it is read.
        Intent crop = activity.getNextStartedActivityForResult().intent;
        // The crop screen is a real CropImage activity built from that intent; setup() runs it
        // through create, start and resume.
        Activity cropper = Robolectric.buildActivity(CropImage.class, crop).setup().get();
        // The crop's OK button, found by the text ThemeResources gives for 263.
        WebWindowControllerImplTest.findByText(cropper.getWindow().getDecorView(), ThemeResources.getString(263)).performClick();
        // The cropper's own result code and intent are forwarded, and 1500 ms of frames let the
        // browser apply the picture.
        activity.receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        WebWindowControllerImplTest.frames(decor, 1500);
        return grid;
    }

    /** The colour is the expected one, as a JPEG and a 16-bit bitmap keep it. */
    private static void assertNear(int expected, int colour) {
        // Alpha is ignored; each of red, green and blue may differ by at most 9. For 0x3366cc,
        // 0x3a60d0 passes (7, 6, 4) and 0x3d66cc fails on red (10); the failure message is the
        // actual colour in hex.
        assertTrue(Integer.toHexString(colour), Math.abs(Color.red(expected) - Color.red(colour)) < 10
                && Math.abs(Color.green(expected) - Color.green(colour)) < 10 && Math.abs(Color.blue(expected) - Color.blue(colour)) < 10);
    }

    /** The menu's themes, the grid's last cell, "From this phone", the phone's first theme; returns the themes' grid. */
    private static GridView applyTheThemeOnThePhone(BrowserController browser) {
        tapMenuItem(browser.webWindowHelper.currentWebWindow(), 10012);
        View decor = browser.activity.getWindow().getDecorView();
        // The first GridView in the decor; its last cell opens the add dialog.
        GridView grid = WebWindowControllerImplTest.findByClass(decor, GridView.class);
        tapItem(grid, grid.getCount() - 1);
        WebWindowControllerImplTest.findByText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "From this phone").performClick();
        // Idled so the list of theme files is built before its first entry is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        tapItem(WebWindowControllerImplTest.findByClass(decor, ListView.class), 0);
        return grid;
    }

    /** The main tool bar's own colour, where its last item's icon leaves it showing. */
    private static int barPixel(BrowserWindow window) {
        // Two pixels in from the right edge and two down from the top; the bar is drawn alone, so
        // only its own background and items count. A bar 1080 wide is read at (1078, 2).
        return pixel(window.getBottomToolBar(), window.getBottomToolBar().getWidth() - 2, 2);
    }

    /** The colour at a view's centre, as the window draws it. */
    private static int centre(View decor, View view) {
        // getLocationInWindow gives the view's offset in the window, which the decor's bitmap
        // shares: a 60x40 view at (100, 200) is read at (130, 220).
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return pixel(decor, at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2);
    }

    /** The contrast of two colours, as their relative luminances give it. */
    public static double contrast(int a, int b) {
        // Adds 0.05 to both and divides the larger by the smaller, so the order of a and b does
        // not matter; the result runs from 1 for equal colours to 1.05 / 0.05 = 21 for white
        // against black.
        double x = luminance(a) + 0.05, y = luminance(b) + 0.05;
        return Math.max(x, y) / Math.min(x, y);
    }

    /**
     * Alpha is ignored. Each channel is scaled to 0..1, linearised (divided by 12.92 up to
     * 0.03928, the 2.4 power curve above) and weighted; the weights sum to 1, so white gives 1,
     * black 0 and pure red 0.2126.
     */
    private static double luminance(int colour) {
        double sum = 0;
        double[] weights = {0.2126, 0.7152, 0.0722};
        int[] parts = {Color.red(colour), Color.green(colour), Color.blue(colour)};
        for (int i = 0; i < 3; i++) {
            double c = parts[i] / 255.0;
            sum += weights[i] * (c <= 0.03928 ? c / 12.92 : Math.pow((c + 0.055) / 1.055, 2.4));
        }
        return sum;
    }

    /**
     * Draws the view, without its parents, into a new bitmap of its current size and reads one
     * point in view coordinates; a zero width or height makes createBitmap throw, and a point
     * outside the bitmap makes getPixel throw. Each call redraws, so it sees the latest state.
     */
    public static int pixel(View view, int x, int y) {
        Bitmap picture = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(picture));
        return picture.getPixel(x, y);
    }

    private static void tapItem(AdapterView<?> list, int position) {
        // position serves as both the adapter position and the child index, so the two agree only
        // while the first visible item is position 0.
        list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
        // Advances the main looper's clock by 500 ms, running posted and delayed work from the
        // click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Night mode from the menu; the first Night opens the menu once more, and Back closes it. */
    public static void night(View decor) {
        tapMenuItem(decor, 10004);
        // Back is pressed only when the menu panel is shown again after the frames.
        if (WebWindowControllerImplTest.findShown(decor, MainMenuPanel.class) != null) {
            WebWindowControllerImplTest.press(decor, KeyEvent.KEYCODE_BACK);
        }
    }

    public static void tapMenuItem(View window, int id) {
        // Any view of the window works, since the search starts from its root.
        View decor = window.getRootView();
        // Clicks the first ToolBarMenuItem found; the idle lets the menu panel be built before it
        // is looked up.
        WebWindowControllerImplTest.findByClass(decor, ToolBarMenuItem.class).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MainMenuPanel menu = WebWindowControllerImplTest.findByClass(decor, MainMenuPanel.class);
        // The panel's onItemClick is called directly with the item found by id, a null parent and
        // 0 for position and id, instead of touching a row.
        menu.onItemClick(null, menu.menuInfo.findItem(id), 0, 0);
        // The day/night scene plays as the screen draws it; the theme changes when it ends.
        WebWindowControllerImplTest.frames(decor, 3000);
    }
}

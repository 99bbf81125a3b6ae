package com.uc.base.image;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.uc.base.system.app.AppContextHolder;
import com.uc.base.util.text.StringUtil;
import com.uc.browser.core.skinmgmt.SkinHelper;
import com.uc.browser.core.skinmgmt.WallpaperInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;

/**
 * Sets up the image loader that the album, doodle, file manager and wallpaper windows load pictures
 * with.
 */
public final class ImageModule {
    private ImageModule() {
    }

    public static synchronized void init() {
        ImageLoader loader = ImageLoader.getInstance();
        Context c = AppContextHolder.getContext();
        if (!loader.isInited() && c != null) {
            Context app = c.getApplicationContext();
            loader.init(new ImageLoaderConfiguration.Builder(app).imageDownloader(new Downloader(app)).build());
        }
    }

    /**
     * The library's downloader, which also reads a wallpaper cell's address: its WallpaperInfo as
     * JSON text (FUNCTION_TYPE "Wallpaper"), whose logo, or wallpaper file when it has no logo, is
     * opened; a built-in wallpaper's (empty dirPath) from the app's assets.
     */
    static final class Downloader extends BaseImageDownloader {
        Downloader(Context context) {
            super(context);
        }

        @Override
        protected InputStream getStreamFromOtherSource(String imageUri, Object extra) throws IOException {
            JSONObject json = null;
            try {
                json = new JSONObject(imageUri);
            } catch (JSONException e) {
                // Not a JSON text: the library's own answer below.
            }
            if (json == null || !"Wallpaper".equals(json.optString("FUNCTION_TYPE"))) {
                return super.getStreamFromOtherSource(imageUri, extra);
            }
            WallpaperInfo info = WallpaperInfo.fromJson(json);
            String name = StringUtil.isEmpty(info.logoFileName) ? info.wallpaperFileName : info.logoFileName;
            if (SkinHelper.isEmptyItem(info)) {
                return getStreamFromAssets(Scheme.ASSETS.wrap(name), extra);
            }
            return getStreamFromFile(Scheme.FILE.wrap(info.dirPath + name), extra);
        }
    }
}

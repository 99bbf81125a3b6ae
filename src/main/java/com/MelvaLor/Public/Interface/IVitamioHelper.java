package com.MelvaLor.Public.Interface;

import android.content.Context;

/**
 * The downloadable Vitamio player library: where its copies live (ContextUtils), which copy is in
 * use (Global) and what that copy is (Vitamio).
 */
public interface IVitamioHelper {

    final class ContextUtils extends PlayerLibrary.Folders {
        private ContextUtils() {
        }
    }

    final class Global {
        private static final Global sInstance = new Global();
        final PlayerLibrary library = new PlayerLibrary("vitamio_", 1);

        private Global() {
        }

        public static Global getInstance() {
            return sInstance;
        }

        /** Name of the library copy with this index, to append to the base dir. */
        public static String getFileName(int index) {
            return sInstance.library.getFileName(index);
        }

        public static void setPath(String path) {
            sInstance.library.setPath(path);
        }
    }

    final class Vitamio {
        private Vitamio() {
        }

        public static String getPath() {
            return Global.getInstance().library.getPath();
        }

        public static boolean isInstalled(Context context) {
            return Global.getInstance().library.isInstalled();
        }

        /** The version the installed package states, or null. */
        public static String getVersion() {
            return Global.getInstance().library.getMeta("version");
        }

        /** Where the installed package was downloaded from, or null. */
        public static String getDownloadUrl() {
            return Global.getInstance().library.getMeta("url");
        }

        public static boolean isVersionSupported(Global global, String version) {
            return global != null && global.library.isVersionSupported(version);
        }

        /** Unpacks the downloaded package archive into destFolder; name is the package's name. */
        public static boolean extract(String archive, String destFolder, String name) {
            return PlayerLibrary.extract(archive, destFolder);
        }
    }
}

package com.uc.browser.media.myvideo;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * The locked downloaded videos: a locked file has its first bytes scrambled (each XORed with a
 * key byte) so that it plays only through the player, which unlocks the header while it plays and
 * locks it again after. A file whose header is a known video header is unlocked.
 */
public final class MyVideoFiles {
    private static final int KEY = 0x5A;

    private MyVideoFiles() {
    }

    /** The file a play path stands for (a ".play" companion names its video without the suffix). */
    public static File getSourceFile(File copyFile) {
        if (copyFile == null) {
            return null;
        }
        String path = copyFile.getPath();
        if (path.startsWith("file:/")) {
            path = path.substring(5);
        }
        if (path.endsWith(".play")) {
            path = path.substring(0, path.length() - 5);
        }
        return new File(path);
    }

    public static boolean isLocked(File copyFile) {
        File source = getSourceFile(copyFile);
        if (source == null || !source.isFile()) {
            return false;
        }
        byte[] head = new byte[12];
        FileInputStream in = null;
        try {
            in = new FileInputStream(source);
            int n = in.read(head);
            return n >= 4 && !isVideoHeader(head, n);
        } catch (IOException e) {
            return false;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
        }
    }

    private static boolean isVideoHeader(byte[] b, int n) {
        boolean mp4 = n >= 8 && b[4] == 'f' && b[5] == 't' && b[6] == 'y' && b[7] == 'p';
        boolean flv = b[0] == 'F' && b[1] == 'L' && b[2] == 'V';
        boolean ts = (b[0] & 0xFF) == 0x47;
        boolean mkv = (b[0] & 0xFF) == 0x1A && (b[1] & 0xFF) == 0x45 && (b[2] & 0xFF) == 0xDF && (b[3] & 0xFF) == 0xA3;
        boolean avi = b[0] == 'R' && b[1] == 'I' && b[2] == 'F' && b[3] == 'F';
        return mp4 || flv || ts || mkv || avi;
    }

    private static byte[] xor(byte[] header) {
        if (header == null) {
            return new byte[0];
        }
        byte[] out = new byte[header.length];
        for (int i = 0; i < header.length; i++) {
            out[i] = (byte) (header[i] ^ KEY);
        }
        return out;
    }

    public static byte[] encodeHeader(byte[] header) {
        return xor(header);
    }

    public static byte[] decodeHeader(byte[] header) {
        return xor(header);
    }
}

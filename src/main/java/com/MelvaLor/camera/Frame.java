package com.MelvaLor.camera;

/**
 * One captured picture: its image format (256 is JPEG), the number of planes, the rotation in
 * degrees, its size and the encoded bytes.
 */
public final class Frame {
    public final int format;
    public final int planes;
    public final int rotation;
    public final int width;
    public final int height;
    public final byte[] data;

    public Frame(int format, int planes, int rotation, int width, int height, byte[] data) {
        this.format = format;
        this.planes = planes;
        this.rotation = rotation;
        this.width = width;
        this.height = height;
        this.data = data;
    }
}

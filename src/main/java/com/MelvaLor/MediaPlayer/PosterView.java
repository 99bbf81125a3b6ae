package com.MelvaLor.MediaPlayer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

/** The picture shown in place of a video that is not playing: a poster or a frame of it. */
public class PosterView extends ImageView {
    public PosterView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
    }

    /** Shows the encoded frame; data that does not decode leaves the picture as it was. */
    public void setFrameData(byte[] data) {
        if (data == null || data.length == 0) {
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        if (bitmap != null) {
            setImageBitmap(bitmap);
        }
    }
}

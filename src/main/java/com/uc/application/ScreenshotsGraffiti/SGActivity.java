/*
 * Opens a picture from a file path given in the launching intent, lets the user draw red finger
 * strokes over it, and on Save writes the picture with the strokes back over the same file as PNG.
 * onCreate applies window options from the intent, decodes the picture and builds a full-screen
 * GraffitiView with a Cancel/Save bar at the bottom. GraffitiView shows the picture stretched to
 * the view and keeps every stroke in one Path in view coordinates. render scales that path onto a
 * copy at the picture's own size. The activity result is RESULT_OK only when the write succeeded.
 */
package com.uc.application.ScreenshotsGraffiti;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Screenshot graffiti: shows the picture given by "imgpath" and lets the user draw on it with a
 * finger, then saves the drawing over the picture. Extras: "isFullScreen", "brightness" (0-255,
 * -1 to follow the system) and "orientation".
 */
public class SGActivity extends Activity {
    private GraffitiView graffitiView;
    private String imagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Without an intent or this extra the path stays null, which disables Save below.
        imagePath = intent == null ? null : intent.getStringExtra("imgpath");
        if (intent != null && intent.getBooleanExtra("isFullScreen", false)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // -1 is the default, and any negative value leaves the window brightness to the system.
        int brightness = intent == null ? -1 : intent.getIntExtra("brightness", -1);
        if (brightness >= 0) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            // Values above 255 are capped, so 128 gives about 0.50 and 400 gives 1.0.
            lp.screenBrightness = Math.min(brightness, 255) / 255f;
            getWindow().setAttributes(lp);
        }

        // decodeFile yields null for an unreadable file; the view then shows only its dark grey
        // background, render returns null and Save reports failure.
        Bitmap picture = imagePath == null ? null : BitmapFactory.decodeFile(imagePath);
        graffitiView = new GraffitiView(this, picture);

        Button save = new Button(this);
        save.setText("Save");
        save.setEnabled(imagePath != null);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result code tells the caller whether the file was rewritten; the activity
                // closes either way.
                setResult(save() ? RESULT_OK : RESULT_CANCELED);
                finish();
            }
        });
        Button cancel = new Button(this);
        cancel.setText("Cancel");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER);
        bar.addView(cancel);
        bar.addView(save);

        FrameLayout root = new FrameLayout(this);
        // Added first so that the button bar, added next, is drawn over the picture at the bottom
        // edge.
        root.addView(graffitiView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setContentView(root);
    }

    /** Writes the picture with its drawing back to its file as PNG. */
    private boolean save() {
        // render is null while the view has no size or no picture, which makes save return false.
        Bitmap drawn = graffitiView.render();
        if (drawn == null || imagePath == null) {
            return false;
        }
        FileOutputStream out = null;
        try {
            // The output goes to the picture's own path, replacing its contents rather than
            // writing a separate file.
            out = new FileOutputStream(new File(imagePath));
            // PNG is lossless, so the quality argument 100 has no effect here.
            return drawn.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /** The picture scaled to fit, with the strokes drawn over it. */
    static final class GraffitiView extends View {
        private final Bitmap picture;
        private final Path strokes = new Path();
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        GraffitiView(Context context, Bitmap picture) {
            super(context);
            this.picture = picture;
            setBackgroundColor(Color.DKGRAY);
            paint.setColor(Color.RED);
            paint.setStyle(Paint.Style.STROKE);
            // Six density-independent pixels, e.g. 18 px on a screen of density 3.0.
            paint.setStrokeWidth(6f * context.getResources().getDisplayMetrics().density);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (picture != null) {
                // A null source rect draws the whole bitmap, stretched to the view's size without
                // keeping its aspect ratio; render relies on this same mapping to place the
                // strokes.
                canvas.drawBitmap(picture, null, new android.graphics.Rect(0, 0, getWidth(), getHeight()), null);
            }
            canvas.drawPath(strokes, paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Each touch-down starts a new subpath, so separate strokes are not joined; other
            // actions such as ACTION_UP add no point.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                strokes.moveTo(event.getX(), event.getY());
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                strokes.lineTo(event.getX(), event.getY());
            }
            invalidate();
            // Returning true keeps the gesture's later MOVE events coming to this view.
            return true;
        }

        /** The picture at its own size with the strokes scaled onto it; null without a picture. */
        Bitmap render() {
            if (picture == null || getWidth() == 0 || getHeight() == 0) {
                return null;
            }
            // The copy is mutable so the strokes can be drawn onto it, and the picture shown on
            // screen is left unchanged.
            Bitmap out = picture.copy(Bitmap.Config.ARGB_8888, true);
            Canvas canvas = new Canvas(out);
            // Maps view coordinates to picture pixels: a 2000x1000 picture shown in a 1000x500
            // view gives a factor of 2 on each axis, so the stroke width doubles too.
            canvas.scale(out.getWidth() / (float) getWidth(), out.getHeight() / (float) getHeight());
            canvas.drawPath(strokes, paint);
            return out;
        }
    }
}

/*
 * Fits a source bitmap to a target size, optionally lays a wallpaper gradient over it, and writes
 * the result to a file as JPEG. scaleAndSave picks a scale mode by comparing the source size with
 * the target size. It then draws through a canvas and paint kept in static fields, which cropScale
 * and tileBitmap reuse, so those helpers work only after scaleAndSave has set them. The theme type
 * from ThemeManager changes the height used both to choose the mode and to crop.
 */
package com.uc.browser.core.skinmgmt;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;

import com.uc.base.util.assistant.ErrorReporter;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;
import com.uc.util.BitmapUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public final class BitmapScaler
{
  private static WallpaperGradientDrawable gradientDrawable = null;
  public static Bitmap sharedBitmap;
  /**
   * Replaced with a fresh Canvas and an antialiased, filtering Paint at the start of every
   * scaleAndSave call; cropScale and tileBitmap draw through these.
   */
  private static Canvas canvas;
  private static Paint paint;
  
  /**
   * Returns the bitmap that was written, or null when no bitmap could be created or any step
   * threw. In mode 1 the returned bitmap is srcBitmap itself. keepRatio reaches cropScale as its
   * crop flag.
   */
  static Bitmap scaleAndSave(Bitmap srcBitmap, Bitmap.Config config, boolean keepRatio, boolean needAddGradient, int dstW, int dstH, String filePath)
  {
    Bitmap dstBitmap = null;
    try
    {
      // 1: keep as is, 2: stretch, 3: choose the closer axis, 4: fit to width, 5: fit to height, 6-8: tile
      int scaleMode = 0;
      int srcW = srcBitmap.getWidth();
      int srcH = srcBitmap.getHeight();
      int currentOrientation = ThemeManager.getInstance().getTheme().getThemeType();
      int dstHTmp;
      // For theme types 0 and 1 the mode is chosen against only part of the target height: with a
      // split ratio of 0.6, dstH 1920 becomes 1152. The bitmaps created below still receive dstH.
      if ((currentOrientation == 0) || (currentOrientation == 1)) {
        dstHTmp = (int)(dstH * WallpaperGradientDrawable.getSplitRatio());
      } else {
        dstHTmp = dstH;
      }
      if ((srcW == dstW) && (srcH == dstHTmp))
      {
        scaleMode = 1;
      }
      else if ((srcW >= dstW) && (srcH >= dstHTmp))
      {
        double srcRatio = (double) srcH / srcW;
        double dstRatio = (double) dstHTmp / dstW;
        if (Math.abs(srcRatio - dstRatio) < 0.1D) {
          scaleMode = 2;
        } else {
          scaleMode = 3;
        }
      }
      else
      {
        double scaleX;
        double scaleY;
        double restW = 0.0D;
        double restH = 0.0D;
        if (dstW > srcW) {
          scaleX = (double) srcW / dstW;
        } else {
          scaleX = (double) dstW / srcW;
        }
        if (dstHTmp > srcH) {
          scaleY = (double) srcH / dstHTmp;
        } else {
          scaleY = (double) dstHTmp / srcH;
        }
        if (scaleX - 0.6D > 0.0D) {
          restW = scaleX - 0.6D;
        }
        if (scaleY - 0.6D > 0.0D) {
          restH = scaleY - 0.6D;
        }
        // Here both scales are at most 0.6, or both are above it. When both axes are short, fit
        // the axis with the smaller scale; when only one axis is short, fit that one. Example:
        // 800x1000 against 1080x1152 gives restW 0.141 and restH 0.268, so mode 4.
        if ((restW == 0.0D) && (restH == 0.0D))
        {
          if ((srcW < dstW) && (srcH < dstHTmp)) {
            scaleMode = scaleX <= scaleY ? 4 : 5;
          } else if (srcW < dstW) {
            scaleMode = 4;
          } else {
            scaleMode = 5;
          }
        }
        else if ((restW > 0.0D) && (restH > 0.0D))
        {
          if ((srcW < dstW) && (srcH < dstHTmp)) {
            scaleMode = restW > restH ? 5 : 4;
          } else if (srcW < dstW) {
            scaleMode = 4;
          } else {
            scaleMode = 5;
          }
        }
        else if (restW > restH)
        {
          if (srcH < dstHTmp) {
            scaleMode = 5;
          } else {
            scaleMode = 4;
          }
        }
        else if (srcW < dstW) {
          scaleMode = 4;
        } else {
          scaleMode = 5;
        }
      }
      canvas = new Canvas();
      paint = new Paint();
      paint.setAntiAlias(true);
      paint.setFilterBitmap(true);
      switch (scaleMode)
      {
      case 1: 
        dstBitmap = srcBitmap;
        break;
      case 2: 
        dstBitmap = BitmapUtils.createBitmap(dstW, dstH, config);
        if (dstBitmap != null)
        {
          canvas.setBitmap(dstBitmap);
          Rect srcRect = new Rect(0, 0, srcW, srcH);
          Rect dstRect = new Rect(0, 0, dstW, dstH);
          canvas.drawBitmap(srcBitmap, srcRect, dstRect, paint);
        }
        break;
      case 3: 
        double scaleX = (double) srcW / dstW;
        double scaleY = (double) srcH / dstHTmp;
        // Fit the axis whose source-to-target ratio is closer to 1. For 1200x1600 against
        // 1080x1152, scaleX is 1.111 and scaleY is 1.389, so the width is fitted.
        if (Math.abs(1.0D - scaleX) < Math.abs(1.0D - scaleY)) {
          dstBitmap = cropScale(srcBitmap, config, dstW, dstH, srcW, srcH, 4, keepRatio);
        } else {
          dstBitmap = cropScale(srcBitmap, config, dstW, dstH, srcW, srcH, 5, keepRatio);
        }
        break;
      case 4: 
        dstBitmap = cropScale(srcBitmap, config, dstW, dstH, srcW, srcH, 4, keepRatio);
        break;
      case 5: 
        dstBitmap = cropScale(srcBitmap, config, dstW, dstH, srcW, srcH, 5, keepRatio);
        break;
      case 6: 
        dstBitmap = tileBitmap(srcBitmap, config, dstW, dstH, Shader.TileMode.REPEAT, null);
        break;
      case 7: 
        dstBitmap = tileBitmap(srcBitmap, config, dstW, dstH, null, Shader.TileMode.REPEAT);
        break;
      case 8: 
        dstBitmap = tileBitmap(srcBitmap, config, dstW, dstH, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        break;
      default: 
        dstBitmap = srcBitmap;
        break;
      }
      if (dstBitmap != null)
      {
        if (needAddGradient)
        {
          if (gradientDrawable == null) {
            gradientDrawable = new WallpaperGradientDrawable();
          }
          ThemeManager.getInstance().getTheme();
          int w = dstBitmap.getWidth();
          int h = dstBitmap.getHeight();
          // The colors are refreshed before setBounds because setBounds builds the gradient from
          // red, green and blue.
          WallpaperGradientDrawable gradient = gradientDrawable;
          int i = ThemeResources.getColor("wallpaper_gradient_base_color");
          gradient.baseColor = i;
          gradient.red = Color.red(gradient.baseColor);
          gradient.green = Color.green(gradient.baseColor);
          gradient.blue = Color.blue(gradient.baseColor);
          gradientDrawable.setBounds(0, 0, w, h);
          
          // In mode 1 dstBitmap is srcBitmap, so the gradient is painted onto the caller's bitmap.
          canvas.setBitmap(dstBitmap);
          gradientDrawable.draw(canvas);
        }
        // The stream is closed in finally even when compress or flush throws, and that exception
        // then lands in the catch below.
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(new File(filePath)));
        try
        {
          dstBitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
          bos.flush();
        }
        finally
        {
          bos.close();
        }
      }
    }
    catch (Exception e)
    {
      ErrorReporter.reportException();
      dstBitmap = null;
    }
    return dstBitmap;
  }
  
  /**
   * Makes a dstW x dstH bitmap covered by srcBitmap repeated along each axis that has a tile mode.
   * Returns null when the bitmap cannot be created.
   */
  private static Bitmap tileBitmap(Bitmap srcBitmap, Bitmap.Config config, int dstW, int dstH, Shader.TileMode tileModeX, Shader.TileMode tileModeY)
  {
    Bitmap dstBitmap = null;
    dstBitmap = BitmapUtils.createBitmap(dstW, dstH, config);
    if (dstBitmap != null)
    {
      canvas.setBitmap(dstBitmap);
      BitmapDrawable drawable = new BitmapDrawable(null, srcBitmap);
      if ((tileModeX != null) && (tileModeY == null)) {
        drawable.setTileModeX(tileModeX);
      } else if ((tileModeX == null) && (tileModeY != null)) {
        drawable.setTileModeY(tileModeY);
      } else {
        drawable.setTileModeXY(tileModeX, tileModeY);
      }
      drawable.setBounds(0, 0, dstW, dstH);
      drawable.setFilterBitmap(true);
      drawable.setDither(true);
      drawable.draw(canvas);
    }
    return dstBitmap;
  }
  
  /**
   * Scales so one axis matches the target (mode 4 width, mode 5 height). When cropping, it takes a
   * centered band of the source along the other axis. A target taller than wide always crops.
   */
  private static Bitmap cropScale(Bitmap srcBitmap, Bitmap.Config config, int dstW, int dstH, int srcW, int srcH, int scaleMode, boolean needCrop)
  {
    boolean cropEnabled = (needCrop) || (dstH > dstW);
    Bitmap dstBitmap = null;
    int currentOrientation = ThemeManager.getInstance().getTheme().getThemeType();
    int srcHTmp;
    // For theme types 0 and 1 the source height is enlarged by the inverse split ratio, so 600
    // becomes 600 / 0.6 = 1000.
    if ((currentOrientation == 0) || (currentOrientation == 1)) {
      srcHTmp = (int)(srcH / WallpaperGradientDrawable.getSplitRatio());
    } else {
      srcHTmp = srcH;
    }
    switch (scaleMode)
    {
    case 4: 
    {
      // Worked: srcW 500, srcHTmp 1500, dstW 1000 and dstH 2000 give ratio 2 and srcScaledH 3000,
      // capped to 2000. startY is (1500 - 1000) / 2 = 250, so the 500x1000 output comes from
      // source rows 250 to 1250.
      double ratio = (double) dstW / srcW;
      double srcScaledH = srcHTmp * ratio;
      if (srcScaledH > dstH) {
        srcScaledH = dstH;
      }
      double startY = srcHTmp - srcScaledH / ratio;
      startY /= 2.0D;
      if (startY < 0.0D) {
        startY = 0.0D;
      }
      // Holds the source height that fits the target once scaled; capped at dstH, it becomes the
      // output height.
      int newDstW = (int)(srcScaledH / ratio);
      int adjustDstW;
      if (srcW <= dstW) {
        adjustDstW = srcW;
      } else {
        adjustDstW = dstW;
      }
      int adjustDstH = newDstW > dstH ? dstH : newDstW;
      dstBitmap = BitmapUtils.createBitmap(adjustDstW, adjustDstH, config);
      if (dstBitmap != null)
      {
        canvas.setBitmap(dstBitmap);
        Rect dstRect = new Rect(0, 0, adjustDstW, adjustDstH);
        Rect srcRect = null;
        if (cropEnabled) {
          srcRect = new Rect(0, (int)startY, srcW, (int)(startY + srcScaledH / ratio));
        } else {
          srcRect = new Rect(0, 0, adjustDstW, adjustDstH);
        }
        canvas.drawBitmap(srcBitmap, srcRect, dstRect, paint);
      }
      break;
    }
    case 5: 
    {
      // Same steps along the other axis. Worked: srcW 1500, srcHTmp 1000, dstW 1000 and dstH 2000
      // give ratio 2, srcScaledW capped to 1000 and startX 500, so the output is 500x1000 from
      // source columns 500 to 1000.
      double ratio = (double) dstH / srcHTmp;
      double srcScaledW = srcW * ratio;
      if (srcScaledW > dstW) {
        srcScaledW = dstW;
      }
      double startX = srcW - srcScaledW / ratio;
      startX /= 2.0D;
      if (startX < 0.0D) {
        startX = 0.0D;
      }
      int newDstW = (int)(srcScaledW / ratio);
      int adjustDstW = newDstW > dstW ? dstW : newDstW;
      int adjustDstH = srcHTmp > dstH ? dstH : srcHTmp;
      dstBitmap = BitmapUtils.createBitmap(adjustDstW, adjustDstH, config);
      if (dstBitmap != null)
      {
        canvas.setBitmap(dstBitmap);
        Rect dstRect = new Rect(0, 0, adjustDstW, adjustDstH);
        Rect srcRect = null;
        if (cropEnabled) {
          srcRect = new Rect((int)startX, 0, (int)(startX + srcScaledW / ratio), srcH);
        } else {
          srcRect = new Rect(0, 0, adjustDstW, srcH);
        }
        canvas.drawBitmap(srcBitmap, srcRect, dstRect, paint);
      }
      break;
    }
    }
    return dstBitmap;
  }
}

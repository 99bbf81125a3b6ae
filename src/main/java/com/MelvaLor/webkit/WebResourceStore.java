/*
 * Caches the resources a web component asks for in five maps, one per kind: texts, bitmaps (held
 * as strings), drawables, colors and resource ids, each keyed by name and filled by its set
 * method. Every getter takes the same three steps. It returns a valid cached entry if there is
 * one, otherwise it asks the shell through notifyValueSet to push a value and looks again, then
 * calls loadDefaultDrawable and looks a third time before returning null or -1. The kind passed
 * along is a code from 0 (text) to 4 (resource id), the same code each setter hands to
 * ResourceEntry. onResourcesChanged empties the chosen maps so later gets go back to the shell.
 */
package com.MelvaLor.webkit;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;

import com.MelvaLor.Public.Interface.IWebResources;
import com.MelvaLor.Public.Interface.IWebResourcesListener;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.HashMap;

public final class WebResourceStore
  implements IWebResources
{
  /**
   * The map must exist before initDefaultDrawables fills it, so it is assigned first; both steps
   * run once when the class loads, and the table is shared by every instance.
   */
  static
  {
    defaultDrawableData = new HashMap();
    initDefaultDrawables();
  }
  
  public WebResourceStore(Resources paramResources)
  {
    resources = paramResources;
    // Records the constructing thread; notifyValueSet compares the current thread against it to
    // decide whether the listener may be called directly.
    ownerThreadId = Thread.currentThread().getId();
  }
  
  // Asks the shell to supply a value: directly on the owner thread, otherwise through a state change.
  private void notifyValueSet(String paramString, int paramInt)
  {
    // On the owner thread with no listener registered, nothing is sent, and the caller's next
    // lookup sees the map unchanged.
    if (Thread.currentThread().getId() == ownerThreadId)
    {
      IWebResourcesListener localIWebResourcesListener = ListenerCenter.getInstance().listeners.webResourcesListener;
      if (localIWebResourcesListener != null)
      {
        localIWebResourcesListener.notifyShellSetValue(paramString, paramInt);
        return;
      }
    }
    else
    {
      // From any other thread the key and kind go to ListenerCenter.onStateChanged with state 4
      // instead of to the listener directly.
      ListenerCenter.onStateChanged(4, paramString, paramInt);
    }
  }
  
  // Built-in fallback image data for the media controls, keyed by drawable name.
  private static void initDefaultDrawables()
  {
    defaultDrawableData.put("media_enterfull_button", new byte[] {});
    defaultDrawableData.put("media_exitfull_button", new byte[] {});
    defaultDrawableData.put("media_pause_button", new byte[] {});
    defaultDrawableData.put("media_play_button", new byte[] {});
    defaultDrawableData.put("seekbar_scrubber_background", new byte[] {});
    defaultDrawableData.put("seekbar_scrubber_control", new byte[] {});
    defaultDrawableData.put("seekbar_scrubber_primary", new byte[] {});
  }
  
  private void loadDefaultDrawable(final String key, final int type)
  {
    // Only kind 2 (drawable) with a key in the default table is handled; every other kind,
    // including the calls from getText, getBitmap, getColor and getResourceId, returns without
    // touching any map.
    if (type == 2 && defaultDrawableData.containsKey(key))
    {
      final byte[] data=(byte[])defaultDrawableData.get(key);
      final Drawable drawable;
      if (null != data)
      {
        InputStream is = new ByteArrayInputStream(data);
        Rect rectPadding=new Rect();
        BitmapFactory.Options opts=new BitmapFactory.Options();
        // Treats the data as 240 dpi and lets BitmapFactory scale it to the screen density: on a
        // 480 dpi display a 20-pixel-wide image decodes 40 pixels wide.
        opts.inDensity=240;
        opts.inTargetDensity=resources.getDisplayMetrics().densityDpi;
        opts.inScaled=true;
        // The decoder fills rectPadding with any nine-patch padding, which is then passed on to
        // NinePatchDrawable below.
        Bitmap bitmap=BitmapFactory.decodeStream(is,rectPadding,opts);
        if(bitmap==null){
            drawable=null;
        }
        else if(bitmap.getNinePatchChunk()!=null){
            drawable=new NinePatchDrawable(resources,bitmap,bitmap.getNinePatchChunk(),rectPadding,null);
        }
        else{
            drawable=new BitmapDrawable(resources,bitmap);
        } 
      }else
      {
        drawable=null;
      }
      // Stores the result even when it is null, so the key is present in drawables even when
      // decoding yielded no image.
      setDrawable(key, drawable);
    }
  }
  
  public final void setText(String key, String value)
  {
    // Kind 0 marks a text entry; a new entry replaces any earlier one under the same key.
    ResourceEntry re = new ResourceEntry(value,0);
    texts.put(key, re);
  }
  
  public final void setText(String key, int resId)
  {
    // Resolves the string resource once, at call time, and stores the resulting text rather than
    // the id.
    setText(key, resources.getString(resId));
  }
  
  @Override
  public final String getText(String key)
  {
    try
    {
      // First pass: an entry is returned here only if its valid flag is set.
      if (texts.containsKey(key))
      {
        ResourceEntry rs = (ResourceEntry)texts.get(key);
        if (rs.valid)
        {
          return rs.getStringValue();
        }
      }
    }
    catch (Exception e)
    {
      new StringBuilder("getText, key = [").append(key).append("], mTexts.get value exception.");
    }
    // Gives the shell a chance to push a value through setText; the recheck below returns the
    // entry whether or not it is marked valid.
    notifyValueSet(key, 0);
    try
    {
      if (texts.containsKey(key)) {
        return ((ResourceEntry)texts.get(key)).getStringValue();
      }
    }
    catch (Exception e)
    {
      new StringBuilder("getText, key = [").append(key).append("], mTexts.get value exception.");
    }
    loadDefaultDrawable(key, 0);
    try
    {
      if (texts.containsKey(key)) {
        return ((ResourceEntry)texts.get(key)).getStringValue();
      }
    }
    catch (Exception e)
    {
      new StringBuilder("getText:default, key = [").append(key).append("], mTexts.get value exception.");
    }
    // Null means neither the cache, the shell nor the defaults produced a text for this key.
    return null;
  }
  
  public final void setBitmap(String key, String value)
  {
    // Kind 1 marks a bitmap entry, which is stored as a string, not as a decoded image.
    ResourceEntry re = new ResourceEntry(value,1);
    bitmaps.put(key, re);
  }
  
  @Override
  public final String getBitmap(String key)
  {
    try
    {
      if (bitmaps.containsKey(key))
      {
        ResourceEntry rs = (ResourceEntry)bitmaps.get(key);
        if (rs.valid)
        {
          return rs.getStringValue();
        }
      }
    }
    catch (Exception e)
    {
      new StringBuilder("getBitmap, key = [").append(key).append("], mBitmaps.get value exception.");
    }
    notifyValueSet(key, 1);
    try
    {
      if (bitmaps.containsKey(key)) {
        return ((ResourceEntry)bitmaps.get(key)).getStringValue();
      }
    }
    catch (Exception e)
    {
      new StringBuilder("getBitmap, key = [").append(key).append("], mBitmaps.get value exception.");
    }
    loadDefaultDrawable(key, 1);
    try
    {
      if (bitmaps.containsKey(key)) {
        return ((ResourceEntry)bitmaps.get(key)).getStringValue();
      }
    }
    catch (Exception e)
    {
      new StringBuilder("getBitmap:default, key = [").append(key).append("], mBitmaps.get value exception.");
    }
    return null;
  }
  
  public final void setDrawable(String key, Drawable value)
  {
    // Drawables use the single-argument ResourceEntry constructor, with no kind code.
    ResourceEntry re = new ResourceEntry(value);
    drawables.put(key, re);
  }
  
  @Override
  public final Drawable getDrawable(String key)
  {
    try
    {
      if (drawables.containsKey(key))
      {
        ResourceEntry rs = (ResourceEntry)drawables.get(key);
        if (rs.valid)
        {
          return rs.getDrawableValue();
        }
      }
    }
    catch (Exception e)
    {
      new StringBuilder("getDrawable, key = [").append(key).append("], mDrawables.get value exception.");
    }
    notifyValueSet(key, 2);
    try
    {
      if (drawables.containsKey(key))
      {
        Drawable drawable = ((ResourceEntry)drawables.get(key)).getDrawableValue();
        // Unlike the other getters, an entry found after the shell request is returned only when
        // its drawable is non-null; otherwise the built-in defaults are tried.
        if (drawable != null) {
          return drawable;
        }
      }
    }
    catch (Exception e)
    {
      new StringBuilder("getDrawable, key = [").append(key).append("], mDrawables.get value exception.");
    }
    // For the media and seekbar scrubber keys listed in the default table this decodes the
    // built-in data and stores the result; other keys leave the map unchanged.
    loadDefaultDrawable(key, 2);
    try
    {
      if (drawables.containsKey(key)) {
        return ((ResourceEntry)drawables.get(key)).getDrawableValue();
      }
    }
    catch (Exception e)
    {
      new StringBuilder("getDrawable:default, key = [").append(key).append("], mDrawables.get value exception.");
      return null;
    }
    return null;
  }
  
  public final void setColor(String key, int value)
  {
    // Kind 3 marks a color entry.
    ResourceEntry re = new ResourceEntry(value,3);
    colors.put(key, re);
  }
  
  @Override
  public final int getColor(String key)
  {
    try
    {
      if (colors.containsKey(key))
      {
        ResourceEntry rs = (ResourceEntry)colors.get(key);
        if (rs.valid)
        {
          return rs.getIntValue();
        }
      }
    }
    catch (Exception e)
    {
      new StringBuilder("getColor, key = [").append(key).append("], mColors.get value exception.");
    }
    notifyValueSet(key, 3);
    try
    {
      if (colors.containsKey(key)) {
        return ((ResourceEntry)colors.get(key)).getIntValue();
      }
    }
    catch (Exception e)
    {
      new StringBuilder("getColor, key = [").append(key).append("], mColors.get value exception.");
    }
    loadDefaultDrawable(key, 3);
    try
    {
      if (colors.containsKey(key)) {
        return ((ResourceEntry)colors.get(key)).getIntValue();
      }
    }
    catch (Exception e)
    {
      new StringBuilder("getColor:default, key = [").append(key).append("], mColors.get value exception.");
      return -1;
    }
    // -1 is returned when no color entry exists after all three lookups.
    return -1;
  }
  
  public final void setResourceId(String key, int value)
  {
    // Kind 4 marks a resource id entry.
    ResourceEntry re = new ResourceEntry(value,4);
    resourceIds.put(key, re);
  }
  
  @Override
  public final int getResourceId(String key)
  {
    try
    {
      if (resourceIds.containsKey(key))
      {
        ResourceEntry rs = (ResourceEntry)resourceIds.get(key);
        if (rs.valid)
        {
          return rs.getIntValue();
        }
      }
    }
    catch (Exception e)
    {
      new StringBuilder("getResourceId, key = [").append(key).append("], mResourceIds.get value exception.");
    }
    notifyValueSet(key, 4);
    try
    {
      if (resourceIds.containsKey(key)) {
        return ((ResourceEntry)resourceIds.get(key)).getIntValue();
      }
    }
    catch (Exception e)
    {
      new StringBuilder("getResourceId, key = [").append(key).append("], mResourceIds.get value exception.");
    }
    loadDefaultDrawable(key, 4);
    try
    {
      if (resourceIds.containsKey(key)) {
        return ((ResourceEntry)resourceIds.get(key)).getIntValue();
      }
    }
    catch (Exception e)
    {
      new StringBuilder("getResourceId:default, key = [").append(key).append("], mResourceIds.get value exception.");
      return -1;
    }
    // -1 is returned when no resource id entry exists after all three lookups.
    return -1;
  }
  
  @Override
  public final void onResourcesChanged(int bits)
  {
    // Each bit selects one map, and the bit positions differ from the kind codes: 0x4 clears
    // drawables, which use kind 2. For bits = 5 (0x1 | 0x4), texts and drawables are cleared and
    // the other three maps are kept.
    if (1 == (bits & 0x1)) {
      texts.clear();
    }
    if (2 == (bits & 0x2)) {
      bitmaps.clear();
    }
    if (4 == (bits & 0x4)) {
      drawables.clear();
    }
    if (8 == (bits & 0x8)) {
      colors.clear();
    }
    if (16 == (bits & 0x10)) {
      resourceIds.clear();
    }
  }
  
  private final HashMap texts = new HashMap();
  private final HashMap bitmaps = new HashMap();
  private final HashMap drawables = new HashMap();
  protected final HashMap colors = new HashMap();
  private final HashMap resourceIds = new HashMap();
  private long ownerThreadId = 0L;
  private final Resources resources;
  /**
   * Static and shared by all instances; loadDefaultDrawable only reads it after the static block
   * has filled it.
   */
  private static HashMap defaultDrawableData;
}

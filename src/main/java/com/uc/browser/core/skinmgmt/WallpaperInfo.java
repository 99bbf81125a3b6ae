/*
 * Wallpaper record that is saved as a JSON string and read back, compared by all its fields, and
 * ordered by level or add time. toJson and fromJson share the same keys. A key that is absent or
 * unreadable comes back as a null string or a zero number, so fromJson does not throw on missing
 * data.
 */
package com.uc.browser.core.skinmgmt;

import com.uc.base.util.assistant.UCAssert;

import org.json.JSONException;
import org.json.JSONObject;

public class WallpaperInfo
  implements Skinnable, Comparable
{
  String iniFileName;
  String fileMd5;
  String fileSize;
  String wallpaperName;
  String sourcePath;
  public String wallpaperFileName;
  public String dirPath;
  public String logoFileName;
  /**
   * addTime and level are set only through fromJson and setLevel; compareTo treats 0 as unset.
   */
  private double addTime;
  private int level;
  
  /**
   * Compares by level when both levels are non-zero (3 against 1 gives 2). Otherwise it compares
   * by add time when both are non-zero, truncating the difference to int (10.9 against 10.2 gives
   * 0). Otherwise it returns 0. Throws ClassCastException for any other type.
   */
  public int compareTo(Object o)
  {
    WallpaperInfo another = (WallpaperInfo)o;
    int i = 0;
    if ((this.level != 0) && (another.level != 0)) {
      i = this.level - another.level;
    } else if ((this.addTime != 0.0D) && (another.addTime != 0.0D)) {
      i = (int)(this.addTime - another.addTime);
    }
    return i;
  }
  
  /**
   * Mixes the same fields that equals compares, hashing addTime by its bit pattern just as equals
   * compares it, so equal objects hash alike.
   */
  public int hashCode()
  {
    int prime = 31;
    int result = 1;
    long temp = Double.doubleToLongBits(this.addTime);
    result = prime * result + (int)(temp ^ temp >>> 32);
    result = prime * result + (this.dirPath == null ? 0 : this.dirPath.hashCode());
    result = prime * result + (this.sourcePath == null ? 0 : this.sourcePath.hashCode());
    result = prime * result + (this.fileMd5 == null ? 0 : this.fileMd5.hashCode());
    result = prime * result + (this.fileSize == null ? 0 : this.fileSize.hashCode());
    result = prime * result + (this.iniFileName == null ? 0 : this.iniFileName.hashCode());
    result = prime * result + this.level;
    result = prime * result + (this.logoFileName == null ? 0 : this.logoFileName.hashCode());
    result = prime * result + (this.wallpaperFileName == null ? 0 : this.wallpaperFileName.hashCode());
    result = prime * result + (this.wallpaperName == null ? 0 : this.wallpaperName.hashCode());
    return result;
  }
  
  /**
   * Requires the exact same class, so a subclass instance never equals a WallpaperInfo. Two null
   * fields count as equal. addTime compares by bits, so 0.0 and -0.0 differ.
   */
  public boolean equals(Object obj)
  {
    if (this == obj) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    if (getClass() != obj.getClass()) {
      return false;
    }
    WallpaperInfo other = (WallpaperInfo)obj;
    if (Double.doubleToLongBits(this.addTime) != Double.doubleToLongBits(other.addTime)) {
      return false;
    }
    if (this.dirPath == null)
    {
      if (other.dirPath != null) {
        return false;
      }
    }
    else if (!this.dirPath.equals(other.dirPath)) {
      return false;
    }
    if (this.sourcePath == null)
    {
      if (other.sourcePath != null) {
        return false;
      }
    }
    else if (!this.sourcePath.equals(other.sourcePath)) {
      return false;
    }
    if (this.fileMd5 == null)
    {
      if (other.fileMd5 != null) {
        return false;
      }
    }
    else if (!this.fileMd5.equals(other.fileMd5)) {
      return false;
    }
    if (this.fileSize == null)
    {
      if (other.fileSize != null) {
        return false;
      }
    }
    else if (!this.fileSize.equals(other.fileSize)) {
      return false;
    }
    if (this.iniFileName == null)
    {
      if (other.iniFileName != null) {
        return false;
      }
    }
    else if (!this.iniFileName.equals(other.iniFileName)) {
      return false;
    }
    if (this.level != other.level) {
      return false;
    }
    if (this.logoFileName == null)
    {
      if (other.logoFileName != null) {
        return false;
      }
    }
    else if (!this.logoFileName.equals(other.logoFileName)) {
      return false;
    }
    if (this.wallpaperFileName == null)
    {
      if (other.wallpaperFileName != null) {
        return false;
      }
    }
    else if (!this.wallpaperFileName.equals(other.wallpaperFileName)) {
      return false;
    }
    if (this.wallpaperName == null)
    {
      if (other.wallpaperName != null) {
        return false;
      }
    }
    else if (!this.wallpaperName.equals(other.wallpaperName)) {
      return false;
    }
    return true;
  }
  
  /**
   * A null, empty or non-numeric string, or a number outside int range, leaves level at 0.
   */
  public final void setLevel(String levelStr)
  {
    try
    {
      this.level = Integer.valueOf(levelStr).intValue();
    }
    catch (NumberFormatException e)
    {
      this.level = 0;
    }
  }
  
  /**
   * Writes every field except sourcePath, under a FUNCTION_TYPE of Wallpaper that fromJson never
   * reads. JSONObject.put removes a key whose value is null, so null strings round-trip as absent
   * keys. Returns null only if a put fails, as with a NaN or infinite add time.
   */
  public final String toJson()
  {
    JSONObject jsonObj = new JSONObject();
    try
    {
      jsonObj.put("FUNCTION_TYPE", "Wallpaper");
      jsonObj.put("DIR_PATH", this.dirPath);
      jsonObj.put("INI_FILE_NAME", this.iniFileName);
      jsonObj.put("WALLPAPER_NAME", this.wallpaperName);
      jsonObj.put("WALLPAPER_FILE_NAME", this.wallpaperFileName);
      jsonObj.put("LOGO_FILE_NAME", this.logoFileName);
      jsonObj.put("FILE_MD5", this.fileMd5);
      jsonObj.put("FILE_SIZE", this.fileSize);
      jsonObj.put("ADD_TIME", this.addTime);
      jsonObj.put("LEVEL", this.level);
      return jsonObj.toString();
    }
    catch (JSONException e)
    {
      UCAssert.fail(e.getMessage());
    }
    return null;
  }
  
  /**
   * Returns null for a null object or a missing key. getString coerces numbers, so ADD_TIME and
   * LEVEL, written as numbers, come back as text.
   */
  private static String getOptString(JSONObject json, String key)
  {
    String value = null;
    if (json != null) {
      try
      {
        value = json.getString(key);
      }
      catch (JSONException e) {}
    }
    return value;
  }
  
  public static WallpaperInfo fromJson(JSONObject json)
  {
    WallpaperInfo info = new WallpaperInfo();
    info.dirPath = getOptString(json, "DIR_PATH");
    info.iniFileName = getOptString(json, "INI_FILE_NAME");
    info.wallpaperName = getOptString(json, "WALLPAPER_NAME");
    info.wallpaperFileName = getOptString(json, "WALLPAPER_FILE_NAME");
    info.logoFileName = getOptString(json, "LOGO_FILE_NAME");
    info.fileMd5 = getOptString(json, "FILE_MD5");
    info.fileSize = getOptString(json, "FILE_SIZE");
    String addTimeStr = getOptString(json, "ADD_TIME");
    try
    {
      // An absent or non-numeric add time becomes 0. For example, 12345.0 written by toJson reads
      // back as the text 12345.0 and parses to 12345.0.
      info.addTime = addTimeStr == null ? 0.0D : Double.valueOf(addTimeStr).doubleValue();
    }
    catch (NumberFormatException e)
    {
      info.addTime = 0.0D;
    }
    info.setLevel(getOptString(json, "LEVEL"));
    return info;
  }
}

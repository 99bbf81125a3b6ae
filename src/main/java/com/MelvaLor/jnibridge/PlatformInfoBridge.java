/*
 * Wraps a PlatformInfo store in typed get and set accessors keyed by byte arrays, alongside native
 * methods of the same shape. Every Java accessor locks on the PlatformInfo object, so calls
 * through this bridge, and any other code locking that object, run one at a time. With no store,
 * getters return 0, false, 0.0 or null and setters return false without storing anything.
 */
package com.MelvaLor.jnibridge;

import com.uc.base.system.platform.PlatformInfo;

public class PlatformInfoBridge
{
  /**
   * Set only in the constructor, so every null check below gives the same answer; passing null
   * makes the bridge answer only with defaults.
   */
  private PlatformInfo mPlatformInfo = null;
  
  public PlatformInfoBridge(PlatformInfo platformInfo)
  {
    mPlatformInfo = platformInfo;
  }
  
  private int getJavaPlatformInfoInt(byte[] key)
  {
    int i;
    if (mPlatformInfo == null) {
      i = 0;
    } else {
      // The lock is taken on the store rather than on this bridge, so several bridges sharing one
      // PlatformInfo also exclude each other.
      synchronized (mPlatformInfo)
      {
        i = mPlatformInfo.getInt(key);
      }
    }
    return i;
  }
  
  private boolean getJavaPlatformInfoBool(byte[] key)
  {
    boolean value;
    if (mPlatformInfo == null) {
      value = false;
    } else {
      synchronized (mPlatformInfo)
      {
        value = mPlatformInfo.getBool(key);
      }
    }
    return value;
  }
  
  private double getJavaPlatformInfoDouble(byte[] key)
  {
    double d;
    if (mPlatformInfo == null) {
      d = 0.0D;
    } else {
      synchronized (mPlatformInfo)
      {
        d = mPlatformInfo.getDouble(key);
      }
    }
    return d;
  }
  
  private byte[] getJavaPlatformInfoString(byte[] key)
  {
    byte[] value;
    if (mPlatformInfo == null) {
      value = null;
    } else {
      synchronized (mPlatformInfo)
      {
        // String values travel as raw byte arrays; no character encoding is applied here.
        value = mPlatformInfo.getString(key);
      }
    }
    return value;
  }
  
  private boolean setJavaPlatformInfoInt(byte[] key, int value)
  {
    boolean result = false;
    if (mPlatformInfo != null) {
      synchronized (mPlatformInfo)
      {
        result = mPlatformInfo.setInt(key, value);
      }
    }
    return result;
  }
  
  private boolean setJavaPlatformInfoBool(byte[] key, boolean value)
  {
    boolean result = false;
    if (mPlatformInfo != null) {
      synchronized (mPlatformInfo)
      {
        result = mPlatformInfo.setBool(key, value);
      }
    }
    return result;
  }
  
  private boolean setJavaPlatformInfoDouble(byte[] key, double value)
  {
    boolean result = false;
    if (mPlatformInfo != null) {
      synchronized (mPlatformInfo)
      {
        result = mPlatformInfo.setDouble(key, value);
      }
    }
    return result;
  }
  
  private boolean setJavaPlatformInfoString(byte[] key, byte[] value)
  {
    boolean result = false;
    if (mPlatformInfo != null) {
      synchronized (mPlatformInfo)
      {
        result = mPlatformInfo.setString(key, value);
      }
    }
    return result;
  }
  
  public native void native_contruct();
  
  public native boolean native_getPlatformBool(byte[] key);
  
  public native double native_getPlatformDouble(byte[] key);
  
  public native int native_getPlatformInt(byte[] key);
  
  public native byte[] native_getPlatformString(byte[] key);
  
  public native boolean native_setPlatformBool(byte[] key, boolean value);
  
  public native boolean native_setPlatformDouble(byte[] key, double value);
  
  public native boolean native_setPlatformInt(byte[] key, int value);
  
  public native boolean native_setPlatformString(byte[] key, byte[] value);
}

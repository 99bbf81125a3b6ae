/*
 * Bridges Java and the native core: instance methods expose device, locale, cookie and
 * configuration values, and static wrappers forward Java events into native functions with
 * unchanged arguments. The lazily created instance registers for the deferred-init notification,
 * sets up its business listener and runs nativeConstructor, so a later DEFER_INIT notification
 * reaches nativeInitDefer through notify. Most device getters first check DeviceInfo.getInstance()
 * and, when it is absent, return placeholders such as the string "null", an empty string or zeroed
 * arrays.
 */
package com.MelvaLor.jnibridge;

import android.location.LocationManager;
import android.os.Build;
import android.text.TextUtils;
import android.content.Context;

import com.MelvaLor.model.CookieManagerAdpater;
import com.uc.base.system.SystemUtil;
import com.uc.base.util.device.DeviceInfo;
import com.uc.base.util.temp.TempPreferences;
import com.uc.base.util.text.StringUtil;
import com.uc.business.BusinessEventListener;
import com.uc.business.ucparam.ConfigManager;
import com.uc.business.ucparam.UcParamChangeType;
import com.uc.business.ucparam.UcParamChangeListener;
import com.uc.framework.NotificationIds;
import com.uc.framework.notification.NotificationCenter;
import com.uc.framework.notification.NotificationEvent;
import com.uc.framework.notification.NotificationObserver;

import java.util.Map;
import java.util.Set;

public class JNIProxy
  extends JNIProxyListener
  implements NotificationObserver
{
  /**
   * Created on the first getInstance call and reused afterwards.
   */
  private static JNIProxy mInstance = null;
  private BusinessEventListener mBusinessListener = null;
  
  private JNIProxy()
  {
    // Any Throwable from these three steps, including a link error from nativeConstructor, is
    // swallowed, so getInstance still caches an instance; the steps after the failing one are
    // skipped.
    try
    {
      NotificationCenter.getInstance().register(this, NotificationIds.DEFER_INIT);
      iniBusinessEventListener();
      nativeConstructor();
    }
    catch (Throwable throwable) {}
  }
  
  private native void nativeConstructor();
  
  private native void nativeExit();
  
  private native void nativeFinalize();
  
  private native void nativeInitDefer();
  
  private static native void nativeLoadHardcodeUcParam(int type, String key, String value);
  
  private static native void nativeLoadRuquiredData();
  
  private static native void nativeNotifyResDataChange(String name, String path, byte[] data);
  
  private static native void nativeOnGetUsDataFailed();
  
  private static native void nativeOnLoadHardcodeUcParamFinish();
  
  private static native void nativeOnUpdateUcParamFinish(boolean success);
  
  private static native void nativeOnUsDataUpdateFinish();
  
  public static native void nativeRunnableCallback(long callback);
  
  private static native void nativeSetIsExiting(boolean exiting);
  
  private native void nativeStartInit(boolean startInit);
  
  private static native void nativeStatsRtt(String rtt);
  
  public static native void nativeTimerCallback(long callback);
  
  private static native boolean nativeUpdateUcParam(int type, String key, String value);
  
  private void iniBusinessEventListener()
  {
    // Creates the listener only once, so repeated calls keep the same object.
    if (mBusinessListener == null) {
      mBusinessListener = new JNIBusinessEventListener(this);
    }
  }
  
  public BusinessEventListener getBusinessEventListener()
  {
    return mBusinessListener;
  }
  
  public static JNIProxy getInstance()
  {
    if (mInstance == null) {
      mInstance = new JNIProxy();
    }
    return mInstance;
  }
  
  public void exit()
  {
    nativeExit();
  }
  
  @Override
  protected void finalize()
  {
    nativeFinalize();
  }
  
  public String getAndroidId()
  {
    String androidId = DeviceInfo.getAndroidId();
    // A null or empty id is reported as the literal string "null", the same fallback several other
    // getters use.
    if (TextUtils.isEmpty(androidId)) {
      return "null";
    }
    return androidId;
  }
  
  public static String getCookie(String url)
  {
    // A null or empty URL returns an empty string without reaching the cookie manager.
    if ((url == null) || ("".equals(url))) {
      return "";
    }
    return CookieManagerAdpater.getInstance().getCookie(url);
  }
  
  /**
   * The result is {found, latitude, longitude}; all three stay 0 when DeviceInfo is absent, the
   * network provider is disabled or no last location is known.
   */
  public int[] getGps(int type, boolean requestUpdates)
  {
    int[] result;
    if (DeviceInfo.getInstance() != null)
    {
      DeviceInfo deviceInfo = DeviceInfo.getInstance();
      result = new int[] { 0, 0, 0 };
      LocationManager locationManager = (LocationManager)DeviceInfo.context.getSystemService(Context.LOCATION_SERVICE);
      if (locationManager.isProviderEnabled("network"))
      {
        // Updates are requested at most once and only when the caller asks: setting the provider
        // here makes later calls see it non-null.
        if ((deviceInfo.locationState.provider == null) && (requestUpdates))
        {
          deviceInfo.locationState.provider = "network";
          locationManager.requestLocationUpdates(deviceInfo.locationState.provider, 0L, 0.0F, deviceInfo.locationListener);
        }
        deviceInfo.locationState.lastLocation = locationManager.getLastKnownLocation("network");
        if (deviceInfo.locationState.lastLocation != null)
        {
          // coordinates in units of 1/360000 degree
          int latitude = (int)(deviceInfo.locationState.lastLocation.getLatitude() * 360000.0);
          int longitude = (int)(deviceInfo.locationState.lastLocation.getLongitude() * 360000.0);
          // Example: latitude 31.5 gives 31.5 × 360000 = 11340000; the cast truncates toward zero,
          // and a fix at exactly 0,0 leaves the found flag at 0 although the coordinates are still
          // copied.
          if ((latitude != 0) || (longitude != 0)) {
            result[0] = 1;
          }
          result[1] = latitude;
          result[2] = longitude;
        }
      }
    }
    else
    {
      result = new int[] { 0, 0, 0 };
    }
    return result;
  }
  
  public void closeGps(int type)
  {
    if (DeviceInfo.getInstance() != null)
    {
      DeviceInfo deviceInfo = DeviceInfo.getInstance();
      if (deviceInfo.locationState.provider != null) {
        // Posts message 1 to the DeviceInfo handler with a 5000 ms delay, and only when getGps has
        // set a provider.
        deviceInfo.handler.sendMessageDelayed(deviceInfo.handler.obtainMessage(1), 5000L);
      }
    }
  }
  
  public String getImei()
  {
    if (DeviceInfo.getInstance() != null) {
      return DeviceInfo.getImei();
    }
    return "null";
  }
  
  public String getImsi()
  {
    if (DeviceInfo.getInstance() != null) {
      return DeviceInfo.getImsi();
    }
    return "null";
  }
  
  /**
   * Calls DeviceInfo directly, without the getInstance check most getters use.
   */
  public String getMacAddress()
  {
    return DeviceInfo.getMacAddress();
  }
  
  public String[] getMccAndMnc()
  {
    if (DeviceInfo.getInstance() != null)
    {
      DeviceInfo.getInstance();
      return DeviceInfo.getMccAndMnc();
    }
    // The fallback is a two-element array of nulls, not placeholder strings.
    return new String[2];
  }
  
  public boolean getNetworkState()
  {
    if (DeviceInfo.getInstance() != null)
    {
      DeviceInfo.getInstance();
      return DeviceInfo.getNetworkState();
    }
    // Without DeviceInfo the network is reported as available.
    return true;
  }
  
  public int[] getPhonetypeAndLacAndCid()
  {
    if (DeviceInfo.getInstance() != null)
    {
      DeviceInfo.getInstance();
      return DeviceInfo.getPhonetypeAndLacAndCid();
    }
    // The fallback is three zeros.
    return new int[3];
  }
  
  public String getPackageName()
  {
    DeviceInfo.getInstance();
    return DeviceInfo.getPackageName();
  }
  
  public String getRomInfo()
  {
    if (DeviceInfo.getInstance() != null)
    {
      DeviceInfo.getInstance();
      return DeviceInfo.getRomInfo();
    }
    return "";
  }
  
  public String getRomVersionCode()
  {
    if (DeviceInfo.getInstance() != null)
    {
      DeviceInfo.getInstance();
      return DeviceInfo.getRomVersionCode();
    }
    return "";
  }
  
  public String getModel()
  {
    return Build.MODEL;
  }
  
  public String getUserSerial()
  {
    // API level 16 and below always yield an empty string; a null serial on newer levels also
    // becomes empty.
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
      return "";
    }
    DeviceInfo.getInstance();
    String serial = DeviceInfo.getUserSerial();
    if (serial != null) {
      return serial;
    }
    return "";
  }
  
  public String getLauncherClassName()
  {
    DeviceInfo.getInstance();
    return DeviceInfo.getLauncherClassName();
  }
  
  public String[] getWifi()
  {
    if (DeviceInfo.getInstance() != null)
    {
      DeviceInfo.getInstance();
      return DeviceInfo.getWifi();
    }
    // The fallback is a pair of "null" strings.
    return new String[] { "null", "null" };
  }
  
  public boolean isUCDefaultBrowser()
  {
    if (DeviceInfo.getInstance() != null)
    {
      DeviceInfo.getInstance();
      return DeviceInfo.isUCDefaultBrowser();
    }
    return false;
  }
  
  public void loadHardcodeParam()
  {
    ConfigManager configManager = ConfigManager.getInstance();
    // Each hardcoded key is offered to its registered listener as a LOAD_HARDCODE change, and keys
    // without a listener are skipped. The native finish callback runs whenever the map exists,
    // even if it is empty, but not when it is null.
    if (configManager.hardcodeParams != null)
    {
      for (Map.Entry entry : (Set<Map.Entry>)configManager.hardcodeParams.entrySet())
      {
        String key = (String)entry.getKey();
        String value = (String)entry.getValue();
        UcParamChangeListener listener = configManager.getListener(key);
        if (listener != null) {
          listener.onUcParamChange(UcParamChangeType.LOAD_HARDCODE, key, value);
        }
      }
      onLoadHardcodeUcParamFinish();
    }
  }
  
  public void setUcParam(String key, String value)
  {
    ConfigManager.getInstance().setParam(key, value);
  }
  
  public String getUcParam(String key)
  {
    return ConfigManager.getInstance().getValue(key);
  }
  
  public void saveUcParam()
  {
    ConfigManager.getInstance().save();
  }
  
  public String getSmsNo()
  {
    if (DeviceInfo.getInstance() != null)
    {
      DeviceInfo.getInstance();
      return DeviceInfo.getSmsNo();
    }
    return "null";
  }
  
  public String getSimNo()
  {
    if (DeviceInfo.getInstance() != null)
    {
      DeviceInfo.getInstance();
      return DeviceInfo.getSimNo();
    }
    return "null";
  }
  
  public String getSystemCountry()
  {
    String country = SystemUtil.getCountry();
    if (TextUtils.isEmpty(country)) {
      // An empty country falls back to "cn", and an empty language, below, to "zh".
      return "cn";
    }
    return country;
  }
  
  public String getSystemLanguage()
  {
    String language = SystemUtil.getLanguage();
    if (TextUtils.isEmpty(language)) {
      return "zh";
    }
    return language;
  }
  
  public String getSystemUserAgent()
  {
    if (DeviceInfo.getInstance() != null)
    {
      DeviceInfo deviceInfo = DeviceInfo.getInstance();
      // cached value is reloaded when missing or stored for another SDK level
      deviceInfo.systemUserAgent = TempPreferences.getString("SystemUserAgent", null);
      if ((deviceInfo.systemUserAgent == null) || (TempPreferences.getInt("SystemUserAgentSDKINT") != Build.VERSION.SDK_INT))
      {
        deviceInfo.systemUserAgent = DeviceInfo.loadSystemUserAgent();
        // Only a non-empty agent is cached along with the current SDK level, so an empty result is
        // returned but reloaded on the next call.
        if (!StringUtil.isEmpty(deviceInfo.systemUserAgent))
        {
          TempPreferences.putString("SystemUserAgent", deviceInfo.systemUserAgent);
          TempPreferences.putInt("SystemUserAgentSDKINT", Build.VERSION.SDK_INT);
        }
      }
      // The field is refilled from preferences on every call, so its earlier in-memory value is
      // never returned directly.
      return deviceInfo.systemUserAgent;
    }
    return "";
  }
  
  public String getUserAgent(int type)
  {
    if (DeviceInfo.getInstance() != null)
    {
      DeviceInfo.getInstance();
      return DeviceInfo.getUserAgent(type);
    }
    return "";
  }
  
  public String getXUCBrowserUserAgent()
  {
    if (DeviceInfo.getInstance() != null) {
      // Unlike the other getters, this one calls an instance method on the DeviceInfo object.
      return DeviceInfo.getInstance().getXUCUserAgent();
    }
    return "";
  }
  
  public void initDefer()
  {
    nativeInitDefer();
  }
  
  @Override
  public void notify(NotificationEvent event)
  {
    // Only DEFER_INIT triggers deferred native initialization; null and other events are ignored.
    if ((event != null) && (event.id == NotificationIds.DEFER_INIT)) {
      initDefer();
    }
  }
  
  public static void setCookie(String url, String cookie)
  {
    // The URL must be non-null and non-empty and the cookie non-null; an empty cookie string is
    // still passed on.
    if ((url != null) && (!"".equals(url)) && (cookie != null)) {
      CookieManagerAdpater.getInstance().setCookie(url, cookie);
    }
  }
  
  public void startInit(boolean startInit)
  {
    nativeStartInit(startInit);
  }
  
  /**
   * This and the following static methods pass their arguments straight to the matching native
   * function.
   */
  public static void loadRuquiredData()
  {
    nativeLoadRuquiredData();
  }
  
  public static void notifyResDataChange(String name, String path, byte[] data)
  {
    nativeNotifyResDataChange(name, path, data);
  }
  
  public static void loadHardcodeUcParam(int type, String key, String value)
  {
    nativeLoadHardcodeUcParam(type, key, value);
  }
  
  public static void onLoadHardcodeUcParamFinish()
  {
    nativeOnLoadHardcodeUcParamFinish();
  }
  
  public static void onUsDataUpdateFinish()
  {
    nativeOnUsDataUpdateFinish();
  }
  
  public static void onGetUsDataFailed()
  {
    nativeOnGetUsDataFailed();
  }
  
  public static boolean updateUcParam(int type, String key, String value)
  {
    return nativeUpdateUcParam(type, key, value);
  }
  
  public static void onUpdateUcParamFinish(boolean success)
  {
    nativeOnUpdateUcParamFinish(success);
  }
  
  public static void statsRtt(String rtt)
  {
    nativeStatsRtt(rtt);
  }
  
  public static void setIsExiting(boolean exiting)
  {
    try
    {
      // Every Throwable from the native call is swallowed, so an UnsatisfiedLinkError or native
      // failure never reaches the caller.
      nativeSetIsExiting(exiting);
    }
    catch (Error | Exception exception) {}
    catch (Throwable throwable) {}
  }
}

/*
 * Turns each known message id from native code into an Android Message posted to the dispatcher's
 * handler, with decoded text and level carried in a Bundle. Ids 10040 to 10043 decode the byte
 * payload as UTF-8 and map to codes 1326 to 1329, 10050 maps to 1504 with no payload, and any
 * other id is ignored. Posting with zero delay queues the work on the handler's looper rather than
 * running it inline.
 */
package com.MelvaLor.jnibridge;

import android.os.Bundle;
import android.os.Message;

import com.uc.base.data.service.EventDispatcher;
import com.uc.base.util.assistant.UCAssert;
import com.uc.base.util.assistant.ErrorReporter;

import java.io.UnsupportedEncodingException;

public class EventDispatcherBridge
{
  private EventDispatcher mEventDispatcher = null;
  
  public EventDispatcherBridge(EventDispatcher eventDispatcher)
  {
    UCAssert.check(eventDispatcher != null, null);
    mEventDispatcher = eventDispatcher;
  }
  
  public void dispatchNativeMessage(int messageId, int level, byte[] data)
  {
    EventDispatcher dispatcher = mEventDispatcher;
    switch (messageId)
    {
    case 10040:
    {
      String text;
      try
      {
        // If UTF-8 is unsupported the text falls back to empty and an error is reported, so a
        // message is still posted with empty values.
        text = new String(data, "UTF-8");
      }
      catch (UnsupportedEncodingException exception)
      {
        text = "";
        ErrorReporter.reportError();
      }
      String url;
      String tip;
      if (!text.equals(""))
      {
        // url and tip are joined by a fixed separator
        String[] parts = text.split("hgjfkdls;ayturieowpq");
        // More than two parts drops the message; zero parts happens when the text holds only
        // separators, because split discards trailing empty strings. For example, text a gives url
        // a and an empty tip, a and b joined by one separator give url a and tip b, and three
        // parts post nothing.
        if ((parts.length > 2) || (parts.length <= 0)) {
          break;
        }
        if (parts.length == 2)
        {
          url = parts[0];
          tip = parts[1];
        }
        else
        {
          url = parts[0];
          tip = "";
        }
      }
      else
      {
        url = "";
        tip = "";
      }
      Message message = Message.obtain();
      message.what = 1326;
      Bundle bundle = new Bundle();
      bundle.putString("bundle_pre_safe_url_msg", url);
      bundle.putString("bundle_pre_safe_tip_msg", tip);
      // The level is forwarded only for ids 10040 and 10042.
      bundle.putInt("bundle_pre_safe_level_msg", level);
      message.obj = bundle;
      dispatcher.messageHandler.sendMessageDelayed(message, 0L);
      break;
    }
    case 10041:
    {
      String text;
      try
      {
        text = new String(data, "UTF-8");
      }
      catch (UnsupportedEncodingException exception)
      {
        text = "";
        ErrorReporter.reportError();
      }
      Message message = Message.obtain();
      message.what = 1327;
      Bundle bundle = new Bundle();
      bundle.putString("bundle_pre_safe_url_msg", text);
      message.obj = bundle;
      dispatcher.messageHandler.sendMessageDelayed(message, 0L);
      break;
    }
    case 10042:
    {
      String text;
      try
      {
        text = new String(data, "UTF-8");
      }
      catch (UnsupportedEncodingException exception)
      {
        text = "";
        ErrorReporter.reportError();
      }
      Message message = Message.obtain();
      message.what = 1328;
      Bundle bundle = new Bundle();
      bundle.putString("bundle_file_safe_scan_url_msg", text);
      bundle.putInt("bundle_file_safe_scan_lever_msg", level);
      message.obj = bundle;
      dispatcher.messageHandler.sendMessageDelayed(message, 0L);
      break;
    }
    case 10043:
    {
      String text;
      try
      {
        text = new String(data, "UTF-8");
      }
      catch (UnsupportedEncodingException exception)
      {
        text = "";
        ErrorReporter.reportError();
      }
      Message message = Message.obtain();
      message.what = 1329;
      Bundle bundle = new Bundle();
      bundle.putString("bundle_file_safe_scan_url_msg", text);
      message.obj = bundle;
      dispatcher.messageHandler.sendMessageDelayed(message, 0L);
      break;
    }
    case 10050:
    {
      Message message = Message.obtain();
      message.what = 1504;
      dispatcher.messageHandler.sendMessageDelayed(message, 0L);
      break;
    }
    default:
      break;
    }
  }
  
  public native void nativeConstructEventDispatcher();
  
  public native void nativeConvertFileName();
  
  public native void sendNativeMessage(int messageId, int arg, byte[] data);
  
  public void dumpSmoothStats(int key, int value)
  {
    new StringBuilder().append(key).append(" = ").append(value);
  }
}

/*
 * Relays events from native code to the Java side through the message handler held in
 * zoomListener, and declares the native calls that go the other way. Each @Jni method packs its
 * arguments into a Message with an integer code, using obj, arg1/arg2 or a Bundle of named keys,
 * and posts it. Most of them first check that the matching client (webViewClient, webChromeClient
 * or downloadListener) is set and drop the event if it is not. safeWifiProxy,
 * postExtProtocolMessage with isSyncCall true, and shellJsCommand block for an answer: they put a
 * holder or buffer in obj for the handling side to fill. A few methods skip messaging and call
 * zoomListener or injectJSListener directly on the caller's thread.
 */
package com.MelvaLor.webkit;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import com.MelvaLor.Public.Annotation.Jni;
import com.MelvaLor.Public.Interface.IWebViewU3Called;
import com.MelvaLor.Public.Interface.WebChromeClient;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class BrowserFrameEx extends BrowserFrame {

	/**
	 * Hands all arguments to BrowserFrame. The only state this subclass adds is statisticState and
	 * injectJSListener, both set inline.
	 */
	public BrowserFrameEx(Context context, WebViewCore w, ZoomListener zoomListener, UCWebSettings settings, Map javascriptInterfaces) {
		super(context, w, zoomListener, settings, javascriptInterfaces);
	}

	/**
	 * Returns -1 when no webViewClient is set. Otherwise the holder starts at -1 before the
	 * blocking send, so if the handler never stores a value the caller still gets -1 rather than
	 * an undefined number.
	 */
	@Jni
	public int safeWifiProxy() {
		int result = -1;
		if (zoomListener.webViewClient != null) {
			IntResultHolder holder = new IntResultHolder(zoomListener);
			holder.value = -1;
			Message message = zoomListener.obtainMessage(227);
			message.obj = holder;
			// blocks until the message has been handled and the result is set
			zoomListener.sendMessageSync(message);
			result = holder.getIntResult();
		}
		return result;
	}

	/**
	 * Sends without waiting: url travels in obj and type in arg1, and the method returns before
	 * the message is handled.
	 */
	@Jni
	public void hostSafeTypeNotify(String url, int type) {
		if (zoomListener.webViewClient != null) {
			Message message = zoomListener.obtainMessage(228, url);
			message.arg1 = type;
			zoomListener.sendMessage(message);
		}
	}
	
	/**
	 * Holds the state from the latest sendStatisticInformation call, and 0 before the first one.
	 */
	int statisticState = 0;
	/**
	 * Has no client check and posts no Message: it calls zoomListener directly, so the callback
	 * runs on the native caller's thread before this method returns.
	 */
	@Jni
	public void sendStatisticInformation(int state, int phase, int errorCode, double mainDocLoadTime, int statusCode, String webAppInfo)
	{		
		statisticState = state;
		zoomListener.onStatisticInformation(state, phase, errorCode, mainDocLoadTime, statusCode, webAppInfo);
	}
	
	/**
	 * The order text travels only in the Bundle, under the key alipayorderinfo. The message's obj
	 * and arg fields stay unset.
	 */
	@Jni	
	void SumbmitAlipay(String orderInfo){
		if (zoomListener.webViewClient != null) {
			Message message = zoomListener.obtainMessage(400);
			message.getData().putString("alipayorderinfo", orderInfo);
			zoomListener.sendMessage(message);
		}
	}
	
	/**
	 * The same HashMap object goes into obj without being copied, so changes the caller makes
	 * after sending are visible to the handler.
	 */
	@Jni
	public void updateExtMap(HashMap extMap){
		if (zoomListener.webViewClient != null) {
			if (ZoomListener.DEBUG) {
				new StringBuilder("TEST_INTERFACE==WebViewClient==onUpdateExpMap==extMap:").append(extMap);
			}
			Message message = zoomListener.obtainMessage(500);
			message.obj = extMap;
			zoomListener.sendMessage(message);
		}
	}
	/**
	 * As with updateExtMap, the Vector is passed by reference in obj.
	 */
	@Jni
	public void saveFoxyServerParam(Vector vec){
		if (zoomListener.webViewClient != null) {
			if (ZoomListener.DEBUG) {
				new StringBuilder("TEST_INTERFACE==WebViewClient==onSaveFoxyServerParam==vec:").append(vec);
			}
			Message message = zoomListener.obtainMessage(501);
			message.obj = vec;
			zoomListener.sendMessage(message);
		}
	}
    /**
     * Uses the native frame handle inherited from BrowserFrame.
     */
    public final boolean shouldStatistic() {		
		return nativeShouldStatistic(mNativeFrame);
	}
	private native boolean nativeShouldStatistic(int nativeFrame);
	
	/**
	 * Sent with no client check and no payload, so the message code alone carries the event.
	 */
	@Jni
	public void didLoadFromCachedPage(){
		zoomListener.sendMessage(zoomListener.obtainMessage(306));
	}
    /**
     * Sent whether or not any client is set. fileAmount and fileIndex go in as ints, and fileSize
     * and uploadSize as longs, under keys that match the parameter names.
     */
    @Jni
    public void postUploadProgress(int fileAmount, int fileIndex, long fileSize, long uploadSize) {
        if (ZoomListener.DEBUG) {
            new StringBuilder("TEST_INTERFACE==WebChromeClient==onPostUploadProgress==fileAmount:").append(fileAmount)
                    .append(", fileIndex:").append(fileIndex).append(", fileSize:").append(fileSize).append(", uploadSize:")
                    .append(uploadSize);
        }
        Message message = zoomListener.obtainMessage(305);
        Bundle data = message.getData();
        data.putInt("fileAmount", fileAmount);
        data.putInt("fileIndex", fileIndex);
        data.putLong("fileSize", fileSize);
        data.putLong("uploadSize", uploadSize);
        zoomListener.sendMessage(message);
    }
	/**
	 * Calls zoomListener.onBlockWindows directly with a first argument of 0, so the call is
	 * synchronous and has no client check.
	 */
	@Jni
    public void notifyBlockWindows(String url, String frameName, String windowFeatures) {
		WebChromeClient.BlockWindowMsg msg = new WebChromeClient.BlockWindowMsg();
		msg.url = url;
		msg.frameName = frameName;
		msg.windowFeatures = windowFeatures;
		zoomListener.onBlockWindows(0, msg);
	}
	/**
	 * In effect the message goes out only when isBrowserPreread is true, whatever errorCode is.
	 * For example, isBrowserPreread false with errorCode 0 sends nothing. url travels in obj and
	 * isReaderPrereadFinish in the Bundle under inReader.
	 */
	@Jni
	public void prereadFinished(String url, boolean isReaderPrereadFinish, int errorCode, boolean isBrowserPreread){
		if ((isBrowserPreread || errorCode == 0) && isBrowserPreread) {
			if (ZoomListener.DEBUG) {
				new StringBuilder("TEST_INTERFACE==WebViewClient==onPrereadFinished==url:").append(url)
						.append(", inReader:").append(isReaderPrereadFinish);
			}
			Message message = zoomListener.obtainMessage(300, url);
			message.getData().putBoolean("inReader", isReaderPrereadFinish);
			zoomListener.sendMessage(message);
		}
	}
	/**
	 * Only reason 0 produces a message. Any other reason is dropped without notice.
	 */
	@Jni
	public void prereadPageOpened(String url, int reason){
		if (reason == 0) {
			zoomListener.sendMessage(zoomListener.obtainMessage(301, url));
		}
	}
	/**
	 * Also filtered on reason 0. isPreread is stored under the key isPrereadPage.
	 */
	@Jni
	public void canDeciseIfAlreadyPrereadOrNot(String url, int reason, boolean isPreread){
		if (reason == 0) {
			new StringBuilder("canDeciseIfAlreadyPrereadOrNot, URL:").append(url).append("isPrereadPage: ").append(isPreread);
			if (ZoomListener.DEBUG) {
				new StringBuilder("TEST_INTERFACE==WebViewClient==onCanDeciseIfAlreadyPrereadOrNot==url:").append(url)
						.append(", isPrereadPage:").append(isPreread);
			}
			Message message = zoomListener.obtainMessage(302, url);
			message.getData().putBoolean("isPrereadPage", isPreread);
			zoomListener.sendMessage(message);
		}
	}
	/**
	 * The same five-key Bundle is attached in both branches. When isSyncCall is true, a
	 * ResultHolder that starts at false is placed in obj, the send blocks, and its value is
	 * unboxed as the result. When isSyncCall is false, the message is queued and false is returned
	 * at once, whatever the handler later decides.
	 */
	@Jni
	public boolean postExtProtocolMessage(String from, String message, int extCmdType, int groupId, boolean isSyncCall){
		boolean result = false;
		if (ZoomListener.DEBUG) {
			new StringBuilder("TEST_INTERFACE==WebViewClient==onPostExtProtocolMessage==extCmdType:").append(extCmdType)
					.append(", xhtml2Url:").append(from).append(", extCmd:").append(message).append(", paramFlag:").append(groupId)
					.append(", syn:").append(isSyncCall);
		}
		Bundle bundle = new Bundle();
		bundle.putInt("extCmdType", extCmdType);
		bundle.putString("xhtml2Url", from);
		bundle.putString("extCmd", message);
		bundle.putInt("paramFlag", groupId);
		bundle.putBoolean("syn", isSyncCall);
		Message msg = zoomListener.obtainMessage(330);
		if (isSyncCall) {
			ResultHolder holder = new ResultHolder(false);
			msg.obj = holder;
			msg.setData(bundle);
			zoomListener.sendMessageSync(msg);
			result = (Boolean) holder.getValue();
		} else {
			msg.setData(bundle);
			zoomListener.sendMessage(msg);
		}
		return result;
	}
	/**
	 * Guarded by webChromeClient, whereas didReceiveResponse just below is guarded by
	 * webViewClient.
	 */
	@Jni
	private void didReceiveMIMEType(String mimeType){
		if (zoomListener.webChromeClient != null) {
			zoomListener.sendMessage(zoomListener.obtainMessage(303, mimeType));
		}
	}
	@Jni
	private void didReceiveResponse(String contentDisposition){
		if (zoomListener.webViewClient != null) {
			zoomListener.sendMessage(zoomListener.obtainMessage(304, contentDisposition));
		}
	}
	/**
	 * Posted with no client check.
	 */
	@Jni
	public void sendWebContent(String webContent, String htmlSource){
		if (ZoomListener.DEBUG) {
			new StringBuilder("TEST_INTERFACE==WebChromeClient==sendWebContent==webContent:").append(webContent)
					.append(", htmlSource:").append(htmlSource);
		}
		Bundle bundle = new Bundle();
		bundle.putString("webContent", webContent);
		bundle.putString("htmlSource", htmlSource);
		Message message = zoomListener.obtainMessage(331);
		message.setData(bundle);
		zoomListener.sendMessage(message);
	}
    /**
     * Posted with no client check. param is carried as obj.
     */
    @Jni
    public void sendSomeStuff(String param) {
        zoomListener.sendMessage(zoomListener.obtainMessage(332, param));
    }
	/**
	 * Joins directory and file name with exactly one slash. For example, file /tmp/pics with
	 * fileName a.jpg gives /tmp/pics/a.jpg, and /tmp/pics/ with a.jpg gives the same path. The int
	 * msg is stored as functionType.
	 */
	@Jni
	public void savePagePictureResult(String file, String fileName, String imageUrl, boolean isSavePicSuc, int msg){
		if (zoomListener.webChromeClient != null) {
			if (ZoomListener.DEBUG) {
				new StringBuilder("TEST_INTERFACE==WebChromeClient==onSavePagePictureResult==filePath:").append(file)
						.append(", fileName:").append(fileName).append(", imageUrl:").append(imageUrl).append(", isSavePicSuc:")
						.append(isSavePicSuc).append(", functionType:").append(msg);
			}
			String path = file.endsWith("/") ? file + fileName : file + "/" + fileName;
			Message message = zoomListener.obtainMessage(310);
			message.getData().putString("file", path);
			message.getData().putString("url", imageUrl);
			message.getData().putBoolean("isSavePicSuc", isSavePicSuc);
			message.getData().putInt("functionType", msg);
			zoomListener.sendMessage(message);
		}
	}
	/**
	 * Sends the success flag and msg, stored as functionType, only when webChromeClient is set.
	 */
	@Jni
	public void savePageResult(boolean isSavePageSuc, int msg){
		if (zoomListener.webChromeClient != null) {
			if (ZoomListener.DEBUG) {
				new StringBuilder("TEST_INTERFACE==WebChromeClient==onSavePageResult==isSavePageSuc:").append(isSavePageSuc)
						.append(", functionType:").append(msg);
			}
			Message message = zoomListener.obtainMessage(311);
			message.getData().putBoolean("isSavePageSuc", isSavePageSuc);
			message.getData().putInt("functionType", msg);
			zoomListener.sendMessage(message);
		}
	}
	/**
	 * promptType is placed in the Bundle and posted only when webChromeClient is set.
	 */
	@Jni
	public void formSavePrompt(int promptType){
		if (zoomListener.webChromeClient != null) {
			Message message = zoomListener.obtainMessage(312);
			message.getData().putInt("promptType", promptType);
			zoomListener.sendMessage(message);
		}
	}
	/**
	 * host and iconPath go into the Bundle under their own names, and only while webChromeClient
	 * is set.
	 */
	@Jni
	public void onFaviconChanged(String host, String iconPath){
		if (zoomListener.webChromeClient != null) {
			if (ZoomListener.DEBUG) {
				new StringBuilder("TEST_INTERFACE==WebChromeClient==onFaviconChanged==host:").append(host)
						.append(", iconPath:").append(iconPath);
			}
			Message message = zoomListener.obtainMessage(313);
			message.getData().putString("host", host);
			message.getData().putString("iconPath", iconPath);
			zoomListener.sendMessage(message);
		}
	}
	/**
	 * The map is passed by reference in obj rather than copied into a Bundle.
	 */
	@Jni
	public void onAllIconsReceived(HashMap iconsRect){
		if (zoomListener.webChromeClient != null) {
			if (ZoomListener.DEBUG) {
				new StringBuilder("TEST_INTERFACE==WebChromeClient==onAllIconsReceived==iconMap:").append(iconsRect);
			}
			Message message = zoomListener.obtainMessage(314);
			message.obj = iconsRect;
			zoomListener.sendMessage(message);
		}
	}
	/**
	 * Posted with no client check. state goes in arg1 and progress in arg2.
	 */
	@Jni
	public void willLoadResourceFrom(int state, int progress){
		if (ZoomListener.DEBUG) {
			new StringBuilder("TEST_INTERFACE==WebViewClient==willLoadResourceFrom==location:").append(state)
					.append(", type:").append(progress);
		}
		Message message = zoomListener.obtainMessage(307);
		message.arg1 = state;
		message.arg2 = progress;
		zoomListener.sendMessage(message);
	}
	/**
	 * fileName is stored under the key pathName.
	 */
	@Jni
	public void saveAllPictureOfPictureModeResult(String fileName, int count){
		if (zoomListener.webChromeClient != null) {
			if (ZoomListener.DEBUG) {
				new StringBuilder("TEST_INTERFACE==WebChromeClient==hasSavedPictureCountOfPictureMode==pathName:")
						.append(fileName).append(", count:").append(count);
			}
			Message message = zoomListener.obtainMessage(315);
			message.getData().putString("pathName", fileName);
			message.getData().putInt("count", count);
			zoomListener.sendMessage(message);
		}
	}
    /**
     * Calls from Java into native code. Of these, only nativeGetDataLen takes a frame handle as an
     * argument.
     */
    native void nativeSavePagePicture(String fileName, String url, String title, int msg);
    native void nativeSavePage(String fileName, String url, int type, int msg);
    native void nativeRequestAllIcons();
    native int nativeGetDataLen(int frame);
    native void nativePostDataForUCCamera(String url, Vector fileNames);
    native void nativePostDataWithForm(String url, String method, Vector names, Vector values);
    native void nativeLoadNetErrInfoPage(String json);
    native void nativeSaveAllPictureOfPictureMode(String pathName);
    native void nativeShowPluginAds(Vector vector);
    native void nativeSaveFormDataCallBack(int check);
    
    /**
     * Package-private ten-argument form, sent only when downloadListener is set. Several Bundle
     * keys differ from the parameter names: webViewRef goes under textEncoding, prompt under
     * isPost, haveAvss under isMultiPart, avssName under postBody and corpName under userAgent.
     */
    @Jni
    void download(String url, String refUrl, String contentDisposition, String mimetype, String webViewRef, long contentLength,
            boolean prompt, boolean haveAvss, String avssName, String corpName){
        if (zoomListener.downloadListener != null) {
            Message message = zoomListener.obtainMessage(118);
            Bundle data = message.getData();
            data.putString("url", url);
            data.putString("refUrl", refUrl);
            data.putString("contentDisposition", contentDisposition);
            data.putString("mimetype", mimetype);
            data.putString("textEncoding", webViewRef);
            data.putLong("contentLength", contentLength);
            data.putBoolean("isPost", prompt);
            data.putBoolean("isMultiPart", haveAvss);
            data.putString("postBody", avssName);
            data.putString("userAgent", corpName);
            zoomListener.sendMessage(message);
        }
    }
    /**
     * Posted with no client check. The text goes under the key message.
     */
    @Jni
    public void showToastMessage(String msg){
        Message message = zoomListener.obtainMessage(508);
        message.getData().putString("message", msg);
        zoomListener.sendMessage(message);
    }
    @Jni
    public void startLayoutTests(String url) {
        Message message = zoomListener.obtainMessage(509);
        message.getData().putString("url", url);
        zoomListener.sendMessage(message);
    }
    native void nativeSetInjectJSListenerType(int iListener);
    /**
     * The request map is passed by reference in obj, and only when webChromeClient is set.
     */
    @Jni
    public void onDispatchWillSendRequest(HashMap willSendReqMap) {
        if (zoomListener.webChromeClient != null) {
            Message message = zoomListener.obtainMessage(550);
            message.obj = willSendReqMap;
            zoomListener.sendMessage(message);
        }
    }
    /**
     * Guarded by webChromeClient rather than webViewClient.
     */
    @Jni
    public void onDispatchDidReceiveResponse(HashMap didReceiveResponseMap) {
        if (zoomListener.webChromeClient != null) {
            if (ZoomListener.DEBUG) {
                new StringBuilder("TEST_INTERFACE==WebViewClient==onDispatchDidReceiveResponse==param:").append(didReceiveResponseMap);
            }
            Message message = zoomListener.obtainMessage(551);
            message.obj = didReceiveResponseMap;
            zoomListener.sendMessage(message);
        }
    }
    /**
     * Wraps both vectors in a new two-element Vector, with URLs at index 0 and sizes at index 1,
     * so the receiver has to unpack them by position.
     */
    @Jni
    public void onWebAppIconObtained(Vector iconUrlsVec, Vector iconSizesVec) {
        if (zoomListener.webViewClient != null) {
            Message message = zoomListener.obtainMessage(231);
            Vector pair = new Vector<>();
            pair.add(iconUrlsVec);
            pair.add(iconSizesVec);
            message.obj = pair;
            zoomListener.sendMessage(message);
        }
    }
    @Jni
    public void onPageUIControlParamsChanged(HashMap params) {
        if (zoomListener.webViewClient != null) {
            Message message = zoomListener.obtainMessage(232);
            message.obj = params;
            zoomListener.sendMessage(message);
        }
    }
    /**
     * Answered directly on the calling thread, not through a message. It returns an empty string
     * while injectJSListener is null.
     */
    @Jni
    public String getInjectJSContent(int content) {
        return injectJSListener != null ? injectJSListener.getInjectJSContent(content) : "";
    }
    native void nativeDownloadWebAppIcon();
    native void nativeGetWebContent();
    /**
     * Package-private and null until assigned. getInjectJSContent reads it.
     */
    IWebViewU3Called.InjectJSListener injectJSListener = null;
    @Jni
    public void checkPluginAds() {
        if (zoomListener.webChromeClient != null) {
            zoomListener.sendMessage(zoomListener.obtainMessage(410));
        }
    }
    /**
     * Returns an empty string when no webViewClient is set. Otherwise the result is whatever text
     * the handler appended to the buffer, which is also empty if it appended nothing.
     * StringBuffer's methods are synchronized, so the handler's writes go through the buffer's
     * lock.
     */
    @Jni
    public String shellJsCommand(String method, String url, String[] arg) {
        String result;
        if (zoomListener.webViewClient == null) {
            result = "";
        } else {
            Message message = zoomListener.obtainMessage(415);
            message.getData().putString("function", method);
            message.getData().putString("url", url);
            message.getData().putStringArray("arg", arg);
            StringBuffer buffer = new StringBuffer();
            message.obj = buffer;
            // the handler writes its answer into the buffer before returning
            zoomListener.sendMessageAndWait(message);
            result = buffer.toString();
        }
        return result;
    }
    /**
     * The start time is stored as a double under the key starttime.
     */
    @Jni
    public void didReceiveMainResourceResponse(double startTime) {
        if (zoomListener.webViewClient != null) {
            Message message = zoomListener.obtainMessage(350);
            message.getData().putDouble("starttime", startTime);
            zoomListener.sendMessage(message);
        }
    }
    /**
     * Posted with no client check.
     */
    @Jni
    public void postUCFMessage(String ucfType, String ucfValue) {
        Bundle bundle = new Bundle();
        bundle.putString("ucfType", ucfType);
        bundle.putString("ucfValue", ucfValue);
        Message message = zoomListener.obtainMessage(506);
        message.setData(bundle);
        zoomListener.sendMessage(message);
    }
    /**
     * title is stored under the key oldUrl, not under a title key.
     */
    @Jni
    public void updateSmartReaderHistory(String url, String title) {
        Message message = zoomListener.obtainMessage(507);
        message.getData().putString("url", url);
        message.getData().putString("oldUrl", title);
        zoomListener.sendMessage(message);
    }
    /**
     * The load-info string travels in obj, and only when webViewClient is set.
     */
    @Jni
    public void notifyLoadInfo(String loadinfo) {
        if (zoomListener.webViewClient != null) {
            Message message = zoomListener.obtainMessage(552);
            message.obj = loadinfo;
            zoomListener.sendMessage(message);
        }
    }
    /**
     * Calls zoomListener directly, with no message and no client check.
     */
    @Jni
    public void notifyLoadingStatus(int status, HashMap open) {
        zoomListener.onLoadingStatus(status, open);
    }
    @Jni
    public void dispatchSmartReaderNotification(int status) {
        Message message = zoomListener.obtainMessage(557);
        message.getData().putInt("notification", status);
        zoomListener.sendMessage(message);
    }
    /**
     * The int flag travels in arg1.
     */
    @Jni
    public void notifyRemoteInspectorAttached(int is) {
        if (zoomListener.webViewClient != null) {
            Message message = zoomListener.obtainMessage(530);
            message.arg1 = is;
            zoomListener.sendMessage(message);
        }
    }
    /**
     * Uses the same message code as the ten-argument form but sets only five keys. On the
     * receiving side, Bundle getters return null, 0 or false for keys that are absent, such as
     * refUrl or isPost.
     */
    @Jni
    public void download(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        if (zoomListener.downloadListener != null) {
            Message message = zoomListener.obtainMessage(118);
            Bundle data = message.getData();
            data.putString("url", url);
            data.putString("userAgent", userAgent);
            data.putString("mimetype", mimetype);
            data.putLong("contentLength", contentLength);
            data.putString("contentDisposition", contentDisposition);
            zoomListener.sendMessage(message);
        }
    }
    native void nativeScheduleV8ExecutionTermination();
    private native void nativeSetLoadingFlag(int mainFrame, int stage);
    /**
     * Passes the inherited native frame handle, with flag as the stage argument.
     */
    public final void setLoadingFlag(int flag){
        nativeSetLoadingFlag(mNativeFrame, flag);
    }
}

/*
 * Shows incoming broadcast messages either in an in-app dialog window or as a single status-bar
 * notification. onNotify handles notifier 29. It either posts message 1303 with the next title or
 * builds a notification through showNotification. handleMessage, for message 1302, pushes the
 * lazily built BcMessageDialog and refreshes it, and the dialog calls back here through
 * MessageCallbackImpl for counts and notification updates. The shared state is the dialog (dropped
 * on window exit), the NotificationManager that cancelNotification needs, and showInAppMessage,
 * which event5 sets; event17 cancels the notification and clears the stored messages.
 */
package com.uc.browser.core.message;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Message;

import com.MelvaLor.Row.R;
import com.MelvaLor.model.BcMsgModel;
import com.MelvaLor.model.StatsModel;
import com.uc.base.system.NotificationBuilder;
import com.uc.base.util.assistant.ErrorReporter;
import com.uc.browser.InnerUCMobile;
import com.uc.framework.EmptyWindowListener;
import com.uc.framework.LayoutMode;
import com.uc.framework.NotificationIds;
import com.uc.framework.core.FrameworkContext;
import com.uc.framework.notification.NotificationCenter;
import com.uc.framework.notification.NotificationEvent;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;

import java.util.List;

public final class BasePlayer extends EmptyWindowListener
{
	/**
	 * Built on the first 1302 message and reused until onWindowExitEvent drops it; the next 1302
	 * then builds a fresh dialog.
	 */
	private BcMessageDialog dialog;
	/**
	 * Only showNotification sets this, so until a notification has been posted it stays null and
	 * cancelNotification does nothing.
	 */
	NotificationManager notificationManager = null;

	/**
	 * Starts true and is overwritten by each event5 notification; when false, type-2 message
	 * events go to the status bar instead of the dialog.
	 */
	private boolean showInAppMessage = true;	
	
	private MessageCallback callback;
	
    public BasePlayer(FrameworkContext ctx) {
        super(ctx);
        dialog = null;
        this.callback = new MessageCallbackImpl(this);
        NotificationCenter.getInstance().register(this, NotificationIds.event17);
        NotificationCenter.getInstance().register(this, NotificationIds.event5);
    }
    
    @Override
    public final void handleMessage(Message msg) {
    	if (msg.what == 1302) {
            if (dialog == null) {
                dialog = new BcMessageDialog(mContext, this, LayoutMode.DEFAULT, callback);
            }
            mWindowMgr.pushWindow(dialog, false);
            if (msg.obj != null) {
                // Only a Boolean payload triggers refresh; with any other or missing obj the
                // window is pushed without reloading its content.
                if (msg.obj instanceof Boolean == true) {
                    dialog.refresh(((Boolean) msg.obj).booleanValue());
                }
            }
            
            //add stats for message.
            StatsModel.addFunStateStats("msg_0");
        }
    }
    
    @Override
    public final void notify(NotificationEvent notification) {
    	if(notification.id == NotificationIds.event17){
    		this.cancelNotification();
    		BcMsgModel.clearBcMsg();
    	}
		if(notification.id == NotificationIds.event5){
			showInAppMessage = (Boolean)notification.data;
		}
    }
    
    @Override
    public final void onNotify(int notifierId, int dataType, Object data) {
        // Runs for each type-29 event, so every new message posts or refreshes the notification.
        if (notifierId == 29) {
            // Data type 1 always goes to the status bar, type 2 depends on showInAppMessage, and
            // any other type is ignored.
            if (dataType == 1)
                showStatusBarMessage();
            else
            if (dataType == 2)
            {
                if (showInAppMessage) {
                    String title = BcMsgModel.getNextMessageTitle();
                    Message message = new Message();
                    message.what = 1303;
                    message.obj = title;
                    mDispatcher.sendMessageDelayed(message, 0L);
                } else{
                    showStatusBarMessage();
                }
            }
        }
    }

    private void showStatusBarMessage() {
    	List messages = BcMsgModel.getStatusBarMessage();
        
    	// The model must return at least two entries, title then text; a null or shorter list
    	// posts nothing.
    	if(messages != null && messages.size() >= 2){

        	String title = (String)messages.get(0);
        	String text = (String)messages.get(1);
        	
        	// Ticker mode "0" adds the resource-676 ticker text; MessageCallbackImpl passes "1",
        	// which leaves the ticker unset.
        	showNotification(title, text, "0");
        }
    }

        
    final void showNotification(String title, String text, String tickerMode) {
    	ThemeManager.getInstance().getCurrentTheme();
    	String headSpan = ThemeResources.getString(676);
    	
    	// Example: a title of "3" becomes the resource-676 string followed by "(3)".
    	title = headSpan + "(" + title + ")";
    	
        if(mContext == null || title == null || text == null) {
            return;
        }

        // Tapping the notification starts InnerUCMobile as a new task, clearing activities above
        // it, with action and type "ucmMessage" and the message text under "content".
        Intent intent = new Intent(mContext, InnerUCMobile.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("type", "ucmMessage");
        intent.putExtra("id", "1");
        intent.putExtra("content", text);
        intent.setAction("ucmMessage");

        // R.string.app_name serves as the request code and also
        // as the notification id that cancelNotification() removes.
        PendingIntent pendingIntent = PendingIntent.getActivity(mContext, R.string.app_name, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        
        int notificationId = R.string.app_name;
        notificationManager = (NotificationManager)mContext.getSystemService("notification");
        NotificationBuilder notificationBuilder = new NotificationBuilder(mContext);
        // FLAG_AUTO_CANCEL removes the notification once the user taps it.
        notificationBuilder.setFlags(Notification.FLAG_AUTO_CANCEL);
        notificationBuilder.title = title;
        notificationBuilder.text = text;
        notificationBuilder.contentIntent = pendingIntent;
        if (tickerMode.equals("0")) {
        	ThemeManager.getInstance().getCurrentTheme();
        	notificationBuilder.tickerText = ThemeResources.getString(676);
        }
  
        Notification notification = notificationBuilder.build();
        
        // Every call uses the same id, so a later notification replaces the earlier one instead of
        // adding another.
        notificationManager.notify(notificationId, notification);
    }
    
    @Override
    public final void onWindowExitEvent(boolean byKey) {
        // Stored messages are cleared only when getMsgCount reports zero; otherwise they remain
        // for the next dialog or notification.
        if (BcMsgModel.getMsgCount() == 0) {
            BcMsgModel.clearBcMsg();
        }
        // Dropping the reference makes the next 1302 message construct a new dialog.
        dialog = null;
        super.onWindowExitEvent(byKey);
    }
    
	public final void cancelNotification() {
		try{
    	  if(notificationManager != null){
    	    notificationManager.cancel(R.string.app_name);
    	  }
		}catch(Exception e){
		  // Any exception from cancel goes to ErrorReporter instead of propagating.
		  ErrorReporter.report();
		}  
	}		
	
}

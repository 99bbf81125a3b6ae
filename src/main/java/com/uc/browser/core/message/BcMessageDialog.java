/*
 * Shows one broadcast message at a time in a window holding a web view and two toolbar buttons.
 * refresh pulls the top message through MessageCallback, labels the send and next buttons, loads
 * the content and updates the status-bar notification. The send button forwards the message's text
 * through callback.sendMessage and closes the window. The next button refreshes again, or closes
 * when no messages remain, and links tapped in the web view reach sendText through
 * DialogWebListener. Every close goes through the window event listener's onWindowExitEvent.
 */
package com.uc.browser.core.message;

import android.content.Context;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.uc.browser.webwindow.ShellWebView;
import com.uc.browser.webwindow.ShellWebViewBuilder;
import com.uc.framework.TitleToolbarWindow;
import com.uc.framework.WindowEventListener;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.widget.toolbar.ToolBarConfig;
import com.uc.framework.ui.widget.toolbar.ToolBarEvent;

import java.util.List;

public final class BcMessageDialog extends TitleToolbarWindow
{
	private String detailText;
	  
	/**
	 * Remembered from the last refresh so the next button refreshes with the same flag; when true
	 * and messages remain, refresh posts the notification.
	 */
	private boolean expanded;
	
	private RelativeLayout container;
	private ToolBarEvent sendButton;
	private ToolBarEvent nextButton;
	
	private ToolBarConfig toolBarConfig;
	
	/**
	 * Text the send button forwards, taken from entry 1 of the top message; when null or empty the
	 * send button does nothing.
	 */
	private String textNeedSend;
	private MessageCallback callback;

	private ShellWebView webWindow;
	
    public BcMessageDialog(Context context, WindowEventListener windowEventListener, int layoutType, MessageCallback callback) {
        super(context, windowEventListener, layoutType);
        this.callback = null;
        this.webWindow = null;
        textNeedSend = null;
        detailText = null;
        expanded = false;
        this.callback = callback;
        {
          ThemeManager.getInstance().getCurrentTheme();
          super.setTitleText(ThemeResources.getString(676));
        }
	}
	
	@Override
	protected final void onConfigureToolBar(ToolBarConfig toolbarConfig) {
        super.onConfigureToolBar(toolbarConfig);
        // Kept so refresh can reapply it after changing the button labels.
        toolBarConfig = toolbarConfig;
        // Both buttons start with empty labels; refresh gives them their text.
        this.sendButton = new ToolBarEvent(this.getContext(), 9527, null, "");
        toolbarConfig.addItem(this.sendButton);
        this.nextButton = new ToolBarEvent(this.getContext(), 9528, null, "");
        toolbarConfig.addItem(this.nextButton);
    }


	@Override
	protected final View createPlaceholderView() {
          // The same lazily created container is added to baseLayer and returned, and refresh
          // later places the web view inside it.
          baseLayer.addView(this.getContainer(), this.createContentLayoutParams());
		  return this.getContainer();
	}
	
	private ViewGroup getContainer() {
		if (this.container == null) {
			this.container = new RelativeLayout(this.getContext());
		}
		
		return this.container;
	}
	
	private ShellWebView getWebWindow() {
	  if (this.webWindow == null) {
		  this.webWindow = new ShellWebViewBuilder(this.getContext()).build();
		  // Link loads in this web view are routed back through DialogWebListener to sendText.
		  this.webWindow.setWebViewListener(new DialogWebListener(this, (byte)0));
		  this.webWindow.initialize();
	  }
	  
	  return this.webWindow;
	}
	
  public final void refresh(boolean expanded) {
  	
  	// Without a callback there is no message source, so the window is left as it is.
  	if (callback == null) return;
  	
    this.expanded = expanded;
    List criticalInfo = callback.getTopMessages();
    
	// The top message needs at least five entries: 0 send label, 1 text to send, 2 next label, 3
	// kept in detailText, 4 web content; a null or shorter list closes the window.
	if (criticalInfo != null && 5 <= criticalInfo.size()) {  
		Object statusBarData = criticalInfo.get(1);
		textNeedSend = statusBarData == null ? null : (String)statusBarData;

		Object doodleUrl = criticalInfo.get(3);
		detailText = doodleUrl == null ? null : (String)doodleUrl;

		String sendLabel;
		// An empty label falls back to resource 678; entries 0 and 2 are used directly as Strings.
		if (((String)criticalInfo.get(0)).length() > 0) {
			sendLabel = (String)criticalInfo.get(0);
		} else {
			ThemeManager.getInstance().getCurrentTheme();
			sendLabel = ThemeResources.getString(678);
		}
		this.sendButton.setText(sendLabel);

		String nextLabel;
		if (((String)criticalInfo.get(2)).length() > 0) {
			nextLabel = (String)criticalInfo.get(2);
		} else if (callback.getMessageCount() <= 0) {
			ThemeManager.getInstance().getCurrentTheme();
			nextLabel = ThemeResources.getString(680);
		} else {
			ThemeManager.getInstance().getCurrentTheme();
			nextLabel = ThemeResources.getString(679);
		}
		this.nextButton.setText(nextLabel);

		this.getToolBar().applyConfig(this.toolBarConfig);
		
		// The web view is attached only once, so repeated refreshes reload the same view.
		if (this.getContainer().getChildCount() <= 0) {
			this.getContainer().addView(this.getWebWindow().getView(), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		}
		
        this.getWebWindow().loadContent((String)criticalInfo.get(4));
        
	    // The notification is posted only in expanded mode with a positive count and cancelled in
	    // every other case.
	    if (this.expanded && callback.getMessageCount() > 0) {
	    	callback.showNotification();
	    } else {
	    	callback.cancelNotification();
	    }
	    
	} else {
			// The listener is the one given at construction; for BasePlayer this drops its dialog
			// reference, so the next open builds a new dialog.
			windowEventListener.onWindowExitEvent(false);
	}
  }
  
  void sendText(final String msg){
  	if(callback != null){
  		callback.sendMessage(msg);
  	}
  }
  
  @Override
  public final void onToolBarItemClick(ToolBarEvent toolBarEvent) {
  	if (callback == null) {
  		return;
  	}
	if (this.sendButton == toolBarEvent) {
  		if (textNeedSend != null && textNeedSend.length() > 0) {
			this.sendText(this.textNeedSend);
          // Closes with byKey true, unlike the other exits, and then updates the notification from
          // the count that remains.
          windowEventListener.onWindowExitEvent(true);
          
          if (callback.getMessageCount() > 0) {
        	  callback.showNotification();
          } else {
        	  callback.cancelNotification();
          }
  		}
  	} else {
          if (this.nextButton == toolBarEvent) {
              // Next closes the window when the count is zero; otherwise it reruns refresh, which
              // reads the model's current top message.
              if (callback.getMessageCount() == 0) {
                  windowEventListener.onWindowExitEvent(false);
              } else {
                  this.refresh(expanded);
              }
          }
  	}
  }
  
  @Override
  public final void draw(Canvas canvas) {
    // Each draw, measure, layout and key pass forces windowState to 1 before the superclass runs.
    this.windowState = 1;
    super.draw(canvas);
    
  }
  
  @Override
  protected final void dispatchDraw(Canvas canvas) {
    this.windowState = 1;
    super.dispatchDraw(canvas);
  }
  
  @Override
  public final boolean dispatchKeyEvent(KeyEvent keyEvent) {
    this.windowState = 1;
    return super.dispatchKeyEvent(keyEvent);
  }
  
  @Override
  protected final void onMeasure(int i, int j) {
    this.windowState = 1;
    super.onMeasure(i, j);
  }
  
  @Override
  protected final void onLayout(boolean onMeasure, int left, int top, int right, int bottom) {
    this.windowState = 1;
    super.onLayout(onMeasure, left, top, right, bottom);
  }
  
}

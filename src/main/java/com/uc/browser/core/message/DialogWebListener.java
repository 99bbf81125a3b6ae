/*
 * Routes links tapped in the message dialog's web view back to the dialog as text to send, and
 * forwards sync results to MessagePackerController as message 1357.
 */
package com.uc.browser.core.message;

import com.MelvaLor.Public.Interface.IGenenalSyncResult;
import com.uc.browser.webwindow.ShellWebView;
import com.uc.browser.webwindow.WebViewListener;
import com.uc.uidl.bridge.MessagePackerController;

final class DialogWebListener extends WebViewListener
{	
	final BcMessageDialog owner;

	
	private DialogWebListener(BcMessageDialog owner){
		this.owner = owner;
	}
	
	DialogWebListener(BcMessageDialog owner, byte flag){
		this(owner);
	}
	
	@Override
	public final boolean shouldOverrideUrlLoading(final ShellWebView webWindow, final String url){
		
	    owner.sendText(url);

		// Returning true keeps the web view from loading the link itself.
		return true;
	}

	
	@Override
	public final void onSyncResult(IGenenalSyncResult iGenenalSyncResult){
        MessagePackerController.getInstance().sendMessage(1357, 0, 0, iGenenalSyncResult);
	}

}

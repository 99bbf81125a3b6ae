/*
 * Adapts BasePlayer and the BcMsgModel store to the calls BcMessageDialog makes: counts and top
 * messages come straight from the model, and notification calls go back to the owner.
 */
package com.uc.browser.core.message;

import com.MelvaLor.model.BcMsgModel;
import com.uc.framework.PanelMessageData;

import java.util.List;

final class MessageCallbackImpl implements MessageCallback
{
	final BasePlayer owner;
	
	MessageCallbackImpl(BasePlayer owner){
		this.owner = owner;
	}
	
	@Override
	public final void sendMessage(String text){
		PanelMessageData message = new PanelMessageData();
		message.url = text;
		message.type = 31;
		message.enabled = true;
		// The message's address goes out through the owner's dispatcher as message 1155, which
		// opens it, wrapped in PanelMessageData of type 31.
		owner.mDispatcher.sendMessage(1155, 0, 0, message);
	}
	
	@Override
	public final void showNotification(){
          // The title is the message count, so a count of 3 shows the resource-676 text followed
          // by "(3)"; tickerMode "1" leaves the ticker unset.
          owner.showNotification(String.valueOf(BcMsgModel.getMsgCount()), 
                                 BcMsgModel.getNextMessageTitle(), 
                                 "1");
	}
	
	@Override
	public final int getMessageCount(){
		return BcMsgModel.getMsgCount();
	}
	
	@Override
	public final List getTopMessages(){
		return BcMsgModel.getTopMessage();
	}
	
	@Override
	public final void cancelNotification(){
          owner.cancelNotification();
	}
}

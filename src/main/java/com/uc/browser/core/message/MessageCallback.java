/*
 * Operations the message dialog needs from its host, implemented by MessageCallbackImpl.
 */
package com.uc.browser.core.message;

import java.util.List;

interface MessageCallback{
	void sendMessage(String text);
	int getMessageCount();
	List getTopMessages();
	void showNotification();
	void cancelNotification();
}

/*
 * Runs deferred work on a named handler by passing only each message's what code to
 * InvokeLaterRunnableHandler.doRun.
 */
package com.MelvaLor.jnibridge;

import android.os.Message;

import com.uc.framework.NamedHandler;

final class InvokeLaterHandler extends NamedHandler {
	
    InvokeLaterHandler(String threadName) {
    	super(threadName);
    }
  	public final void handleMessage(Message message) {
  		InvokeLaterRunnableHandler.doRun(message.what);
  	}
}

/*
 * Dispatches model-agent messages on a named handler bound to a caller-supplied looper. Codes 1
 * and 2 unpack an Object array from msg.obj and forward it to ModelAgent's native data and command
 * calls. Code 3 fans a notification out to every registered ModelAgentListener. Any other code, or
 * an array that is too short, is dropped silently.
 */
package com.MelvaLor.jnibridge;

import android.os.Looper;
import android.os.Message;

import com.uc.framework.NamedHandler;

final class ModelAgentHandler extends NamedHandler {
	
    ModelAgentHandler(String threadName, Looper msgLooper) {
    	super(threadName, msgLooper);
    }
	 
	public final void handleMessage(Message msg)
	{
		if (msg == null) {
			return;
		}
		Object[] params = null;
		switch(msg.what){
		case 1:
			params = (Object[])msg.obj;
    		if(params == null || params.length<2)
    			return;
    		ModelAgent.getInstance().nativeGetData((Integer)params[0], params[1]);
    		break;
    		
        case 2:
        	params = (Object[])msg.obj;
        	if(params == null || params.length<3)
    			return;
        	ModelAgent.getInstance().nativeExecuteCommand((Integer)params[0], (Integer)params[1], params[2]);
        	break;
        	
        case 3:
        	params = (Object[])msg.obj;
        	if(params.length < 3)
    			return;
        	// Both ids are parsed from their text form, so an Integer or a numeric String is
        	// accepted here.
        	int notifierId = Integer.valueOf(params[0].toString());
    		int dataType = Integer.valueOf(params[1].toString());
    		Object obj = params[2];
    		
    		ModelAgentListener modelListener = null;
    		// Listeners are read by index from ModelAgent's shared list, and null slots are
    		// skipped.
    		for(int i=0;i<ModelAgent.gListeners.size();i++){
    			modelListener = (ModelAgentListener) ModelAgent.gListeners.get(i);
    			if (modelListener != null) {
    			    modelListener.onNotify(notifierId, dataType, obj);
    			}
    		}
        	break;
		}
	}
}

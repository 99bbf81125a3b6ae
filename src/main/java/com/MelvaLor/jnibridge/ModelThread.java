/*
 * A low-priority thread that, when started, sends one stored message code and argument array
 * through the given ModelAgent.
 */
package com.MelvaLor.jnibridge;

final class ModelThread extends Thread {
	
	private int msgWhat = 0;
	private Object[] msgArgs = null;
    final ModelAgent modelAgent;
                      
    public ModelThread(ModelAgent modelAgent, int what, Object[] args) {
    	super("ModelThread");
    	this.modelAgent = modelAgent;
        msgWhat = what;
        msgArgs = args;
        // 3 is below Thread.NORM_PRIORITY (5).
        setPriority(3);
    }
    
    public final void run() {
        modelAgent.sendMessage(msgWhat, msgArgs);
    }
}

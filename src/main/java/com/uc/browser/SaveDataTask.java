/*
 * Persists three kinds of state in a fixed order: stats data, the smart-URI input URIs, then the
 * stat manager with argument 2. Each step has its own catch, so a failure in one does not stop the
 * next.
 */
package com.uc.browser;

import com.MelvaLor.model.SmartUriModel;
import com.MelvaLor.model.StatsModel;
import com.uc.base.wa.StatManager;

final class SaveDataTask implements Runnable {
    final BrowserController owner;

    SaveDataTask(BrowserController owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        try {
            StatsModel.saveData();
        } catch (Throwable t) {
        }
        
        try {
            SmartUriModel.saveInputUri();
        } catch (Throwable t) {
        	
        }
        
        try{
        	StatManager.save(2);
        }catch(Throwable t){
        	
        }
    }
}

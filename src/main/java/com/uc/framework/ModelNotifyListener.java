/*
 * Routes a model notification to its handler. The type selects a ListenerEntry from the registry's
 * entries, the registry resolves that entry to a handler, and the type, code and data pass through
 * unchanged.
 */
package com.uc.framework;

import com.MelvaLor.jnibridge.ModelAgentListener;
import com.uc.framework.core.AbstractHandler;
import com.uc.framework.core.ConfigRegistry;
import com.uc.framework.core.ListenerEntry;

public final class ModelNotifyListener implements ModelAgentListener {
  private ConfigRegistry dispatcher;
  
  public ModelNotifyListener(ConfigRegistry dispatcher) {
    this.dispatcher = dispatcher;
  }
  
  @Override
  public final void onNotify(int type, int code, Object data) {
    ConfigRegistry registry = dispatcher;
    ListenerEntry entry = (ListenerEntry) registry.entries.get(type);
    AbstractHandler handler;
    if(entry != null) {
      handler = registry.getHandler(entry);
    } else {
      handler = null;
    }
    // The notification is dropped if the type has no entry or no handler.
    if(handler != null) {
      handler.onNotify(type, code, data);
    }
  }
}

package com.uc.addon.adapter;

import android.content.Context;
import android.content.Intent;

import com.uc.addon.engine.Addon;
import com.uc.addon.engine.AddonContext;
import com.uc.addon.engine.AddonInfo;

import java.util.ArrayList;

/**
 * An adapter for one action that add-ons can take over (take a photo, pick a file): it offers its
 * built-in items and the add-ons that answer the action's intent, and falls back to its own way
 * when there are none.
 */
public abstract class AddonActionAdapter extends AddonAdapterBase {
    /** Does the action without an add-on. */
    public abstract void launchFallback(Intent intent);

    /** The entries offered before the add-ons; none unless the adapter has its own. */
    public ArrayList getBuiltInItems() {
        return new ArrayList();
    }

    /** Shows the built-in items and then the add-ons; the listener hears the choice. */
    public void showChooser(ArrayList addons, AddonChooserListener listener) {
        Context context = AddonContext.appContext;
        if (context == null) {
            launchFallback(null);
            return;
        }
        ArrayList<String> names = new ArrayList<String>();
        for (Object o : listener.builtInItems) {
            names.add(((AddonItem) o).title);
        }
        for (Object o : addons) {
            AddonInfo info = ((Addon) o).getInfo();
            names.add(info == null || info.name == null ? String.valueOf(o) : info.name);
        }
        dialog = new AddonChooserDialog(context, names.toArray(new CharSequence[names.size()]), listener);
        dialog.show();
    }
}

package com.uc.addon.adapter;

import com.uc.addon.engine.Addon;

import java.util.ArrayList;

/**
 * Takes the choice made in an adapter's chooser: a built-in item hears it itself; an add-on is
 * asked to do the action, and its answer goes through the relay.
 */
public final class AddonChooserListener {
    final ArrayList builtInItems;
    private final ArrayList addons;
    private final AddonResultRelay relay;

    public AddonChooserListener(AddonActionAdapter adapter, ArrayList addons, AddonResultRelay relay) {
        this.builtInItems = adapter.getBuiltInItems();
        this.addons = addons;
        this.relay = relay;
    }

    public void onSelected(int index) {
        if (index < builtInItems.size()) {
            AddonItem item = (AddonItem) builtInItems.get(index);
            if (item.listener != null) {
                item.listener.onItemSelected(index);
            }
            return;
        }
        int addonIndex = index - builtInItems.size();
        if (addonIndex < addons.size()) {
            relay.start((Addon) addons.get(addonIndex));
        }
    }
}

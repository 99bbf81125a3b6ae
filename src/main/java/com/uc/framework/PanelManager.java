package com.uc.framework;

import android.content.Context;
import android.util.Log;
import android.util.SparseArray;

import com.uc.framework.ui.widget.panel.PanelCallback;
import com.uc.framework.ui.widget.panel.menupanel.MainMenuView;
import com.uc.framework.ui.widget.panel.menupanel.MenuAnchor;

/**
 * The panels of the main activity, by id. A panel is made the first time its id is asked for:
 * 1 is the main menu, 4 a menu panel, 202 the action panel; other ids are bubbles. Panels are
 * looked up by name, so one that cannot be loaded leaves its id empty instead of stopping the
 * others.
 */
public class PanelManager {
    private static final String BUBBLE_PANEL = "com.uc.browser.core.guide.BubblePanel";

    public final Context context;
    /** Knows the main menu panel once it is made, for those that switch its items. */
    public final MenuPanelFactory menuFactory;
    private final SparseArray<BasePanel> panels = new SparseArray<BasePanel>();

    public PanelManager(Context context) {
        this.context = context;
        this.menuFactory = new MenuPanelFactory(context);
    }

    private static String panelClass(int id) {
        switch (id) {
            case 1:
                return "com.uc.framework.MainMenuPanel";
            case 4:
                return "com.uc.framework.ui.widget.panel.menupanel.MainMenuView";
            case 202:
                return "com.uc.framework.MoreActionPanel";
            default:
                return BUBBLE_PANEL;
        }
    }

    private BasePanel newPanel(int id) {
        String name = panelClass(id);
        try {
            return (BasePanel) Class.forName(name).getConstructor(Context.class).newInstance(context);
        } catch (Exception e) {
            Log.w("PanelManager", "cannot create panel " + id, e);
            return null;
        }
    }

    public BasePanel getPanel(int id) {
        return panels.get(id);
    }

    /** The panel with the id, made if there is none yet. */
    public BasePanel getPanel(int id, PanelCallback callback) {
        BasePanel panel = panels.get(id);
        if (panel == null) {
            panel = createPanel(id, callback);
        }
        return panel;
    }

    /** The panel with the id, made if needed, tied to the anchor. */
    public BasePanel obtainPanel(int id, MenuAnchor anchor) {
        BasePanel panel = getPanel(id, (PanelCallback) null);
        if (panel != null) {
            panel.anchor = anchor;
        }
        return panel;
    }

    /** Makes the panel with the id for the listener (also its anchor, or its menu block listener, when it is one). */
    public BasePanel createPanel(int id, Object listener) {
        // The tips of the settings' and Facebook's rows have titles: the factory's bubbles show them.
        String title = MenuPanelFactory.getTitleById(id);
        BasePanel panel = title.length() > 0 ? menuFactory.createBubbleItem(null, title) : newPanel(id);
        if (panel != null) {
            panel.panelListener = listener;
            if (panel instanceof MainMenuView) {
                menuFactory.menuPanel = (MainMenuView) panel;
            }
            if (listener instanceof MenuAnchor) {
                panel.anchor = (MenuAnchor) listener;
            }
            if (panel instanceof MenuPanelBase && listener instanceof MenuPanelBase.MenuBlockListener) {
                ((MenuPanelBase) panel).listener = (MenuPanelBase.MenuBlockListener) listener;
            }
            addPanel(id, panel);
        }
        return panel;
    }

    public void addPanel(int id, BasePanel panel) {
        BasePanel old = panels.get(id);
        if (old != null && old != panel) {
            old.close();
        }
        panels.put(id, panel);
    }

    public void removePanel(int id) {
        BasePanel panel = panels.get(id);
        if (panel != null) {
            panel.close();
            panels.remove(id);
        }
    }

    public void showPanel(int id, boolean animated) {
        BasePanel panel = panels.get(id);
        if (panel != null) {
            panel.show(animated);
        }
    }

    public void show(int id, boolean animated) {
        showPanel(id, animated);
    }

    public void hidePanel(int id, boolean animated) {
        BasePanel panel = panels.get(id);
        if (panel != null) {
            panel.hide(animated);
        }
    }

    public void hide(int id, boolean animated) {
        hidePanel(id, animated);
    }

    public boolean isPanelShowing(int id) {
        BasePanel panel = panels.get(id);
        return panel != null && panel.isShowing();
    }

    public boolean isShowing(int id) {
        return isPanelShowing(id);
    }

    public boolean isPanelVisible(int id) {
        return isPanelShowing(id);
    }

    /** Hides every showing panel; true if one was showing. */
    public boolean hideAll(boolean animated) {
        boolean hidden = false;
        for (int i = 0; i < panels.size(); i++) {
            BasePanel panel = panels.valueAt(i);
            if (panel.isShowing()) {
                panel.hide(animated);
                hidden = true;
            }
        }
        return hidden;
    }

    public void hideAllPanels(boolean animated) {
        hideAll(animated);
    }

    public void hidePanels(boolean animated) {
        hideAll(animated);
    }

    public boolean dismissPanels(boolean animated) {
        return hideAll(animated);
    }

    /** Hides the last shown panel; true if one was showing. */
    public boolean dismissPanel() {
        for (int i = panels.size() - 1; i >= 0; i--) {
            BasePanel panel = panels.valueAt(i);
            if (panel.isShowing()) {
                panel.hide(true);
                return true;
            }
        }
        return false;
    }
}

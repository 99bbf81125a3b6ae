/*
 * Creates the menu's panels from the stored Context: a bubble holding one themed line of text, and
 * an empty action list that MoreActionPanel.setItems fills. Both are created hidden, tied to the
 * given anchor and do not dim the screen. getTitleById is static and maps a menu id to a title
 * string through ThemeResources. The public fields menuPanel, menuItems and itemsEnabled are only
 * initialised here, and no method of this class reads them.
 */
package com.uc.framework;

import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;

import com.MelvaLor.Row.R;
import com.uc.browser.core.guide.BubblePanel;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.widget.panel.menupanel.MenuAnchor;
import com.uc.framework.ui.widget.panel.menupanel.MenuItemView;
import com.uc.framework.ui.widget.panel.menupanel.MainMenuView;

/**
 * Builds menu panels. menuItems has four fixed slots.
 */
public final class MenuPanelFactory {
  /**
   * Shared by every view and panel the factory builds; it is set once, in the constructor.
   */
  Context context;
  public MainMenuView menuPanel;
  public MenuItemView[] menuItems;
  public boolean itemsEnabled;
  
  public MenuPanelFactory(Context context) {
    // Four null slots; nothing in this class fills them.
    menuItems = new MenuItemView[4];
    itemsEnabled = false;
    this.context = context;
  }
  
  /**
   * Ids 16 to 25, 27 and 28 have titles; 26 and any other id return "".
   */
  static String getTitleById(int id) {
    String title = "";
    ThemeManager instance = ThemeManager.getInstance();
    instance.getResources();
    // Each case looks up one fixed string resource id, e.g. id 18 resolves to getStringById(883).
    switch (id) {
    case 16:
      title = ThemeResources.getStringById(787);
      break;
    case 17:
      title = ThemeResources.getStringById(771);
      break;
    case 18:
      title = ThemeResources.getStringById(883);
      break;
    case 19:
      title = ThemeResources.getStringById(800);
      break;
    case 20:
      title = ThemeResources.getStringById(818);
      break;
    case 21:
      title = ThemeResources.getStringById(861);
      break;
    case 22:
    	title = ThemeResources.getStringById(1933);
    	break;
    case 23:
      title = ThemeResources.getStringById(792);
      break;
    case 24:
      title = ThemeResources.getStringById(859);
      break;
    case 25:
      title = ThemeResources.getStringById(2596);
      break;
    case 27:
        title = ThemeResources.getStringById(2657);
        break;
    case 28:
        title = ThemeResources.getStringById(2658);
        break;
    }
    return title;
  }
  
  /**
   * A bubble with undimmed background, created hidden and tied to anchor; the caller shows it.
   */
  final BasePanel createBubbleItem(MenuAnchor anchor, String text) {
    BubblePanel panel = new BubblePanel(context);
    panel.setDimBackground(false);
    TextView view = new TextView(context);
    view.setPadding(0, 0, 0, 0);
    view.setText(text);
    // Resources.getDimension returns pixels, so the size is set in PX.
    view.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)context.getResources().getDimension(R.dimen.bubble_guide_text_content_size));
    ThemeManager instance = ThemeManager.getInstance();
    instance.getResources();
    // The colour is read once, here; nothing in this method changes it on a later theme change.
    view.setTextColor(ThemeResources.getColor("bubble_text"));
    panel.setContent(view,true);
    panel.hide(false);
    panel.anchor=anchor;
    return panel;
  }
  
  /**
   * The panel has no rows until setActions is called on it.
   */
  public final BasePanel createActionPanel(MenuAnchor anchor) {
    // The return type is BasePanel, so a caller needs a cast to MoreActionPanel to reach setItems.
    BasePanel panel = new MoreActionPanel(context);
    panel.setDimBackground(false);
    panel.anchor=anchor;
    panel.hide(false);
    return panel;
  }
}

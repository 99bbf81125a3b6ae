/*
 * Shows a settings screen with a user info header, a list of on/off settings and a hint line, and
 * sets the header, login button and push switch to match a numbered state. The constructor relies
 * on createPlaceholderView having built the views, then fills the list from values the callback
 * supplies and registers itself as the adapter's listener. Item changes go back to the callback
 * through onPushItemChanged, and showItemTip computes a tip position and hands it to the callback.
 * Theme colours are applied once on construction and again on every refreshLayout.
 */
package com.MelvaLor.facebook;

import android.content.Context;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.util.TypedValue;
import android.view.Gravity;

import com.MelvaLor.Row.R;
import com.uc.base.system.NetworkUtil;
import com.uc.base.system.PackageUtil;
import com.uc.base.util.text.StringUtil;
import com.uc.browser.CloudConfig;
import com.uc.browser.core.setting.model.SettingAdapter;
import com.uc.browser.core.setting.model.SettingItem;
import com.uc.browser.core.setting.view.ItemTipInfo;
import com.uc.browser.core.setting.view.PreloadItemView;
import com.uc.browser.core.setting.view.SettingListView;
import com.uc.browser.core.setting.view.SettingViewListener;
import com.uc.business.ucparam.ConfigManager;
import com.uc.framework.TitleToolbarWindow;
import com.uc.framework.WindowEventListener;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class FacebookSettingsWindow extends TitleToolbarWindow implements SettingViewListener {
    private ScrollView scrollView;
    private LinearLayout contentLayout;
    private SettingListView settingsList;
    private UserInfoView userInfoView;
    private SettingAdapter settingsAdapter;
    private TextView hintText;

    PushPanelCallback callback;
    private PreloadItemView pushItem;

    /**
     * Last value passed to setState; in this class it is only read inside setState itself.
     */
    private int state;
    /** Set to 1 whenever drawing, measuring, layout or a key is handed to the window. */
    int activeFlag;

    public FacebookSettingsWindow(Context context, WindowEventListener windowEventListener, PushPanelCallback callback) {
        super(context, windowEventListener);
        this.callback = callback;
        // userInfoView and hintText are dereferenced here, so createPlaceholderView must already
        // have built them; the header view reports to the same callback as the window.
        userInfoView.listener = callback;
        hintText.setOnClickListener(new WindowClickListener(this));

        settingsAdapter = new SettingAdapter(mContext);
        settingsAdapter.listener = this;

        List<SettingItem> list = new ArrayList<>();
        String fbliteParam = CloudConfig.getValue("fblite");
        ThemeManager.getInstance().getTheme();

        // The user agent item is shown only when the cloud value is non-empty and not "0": with
        // "1" the list has two items, while with "0" or an empty value only the push item is
        // added.
        if (!StringUtil.isEmpty(fbliteParam) && !"0".equals(fbliteParam)) {
            list.add(new SettingItem(0, (byte) 1, "FLAG_ENABLE_FACEBOOK_UA", callback.getSettingValue("FLAG_ENABLE_FACEBOOK_UA"),
                    ThemeResources.getString(2654), ThemeResources.getString(2657), null, true, true));
        }

        // The push item is always added, and setPushEnabled later finds its view by this same
        // "enable_push" key.
        list.add(new SettingItem(0, (byte) 1, "enable_push", callback.getSettingValue("enable_push"),
                ThemeResources.getString(2655), ThemeResources.getString(2658), null, true, true));

        settingsAdapter.setItems(list);
        settingsList.setAdapter(settingsAdapter);

        ThemeManager.getInstance().getTheme();
        setTitleText(ThemeResources.getString(2653));
        loadShadowDrawable();
    }

    @Override
    protected final View createPlaceholderView() {
        ThemeManager.getInstance().getTheme();

        // Stacks the header, the settings list and the hint line top to bottom, all horizontally
        // centred.
        contentLayout = new LinearLayout(mContext);
        contentLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        contentLayout.setOrientation(LinearLayout.VERTICAL);

        userInfoView = new UserInfoView(mContext);
        LinearLayout.LayoutParams userinfo_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) ThemeResources.getDimension(R.dimen.fb_push_window_user_info_height));
        contentLayout.addView(userInfoView, userinfo_params);

        LinearLayout.LayoutParams list_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        settingsList = new SettingListView(mContext);
        int paddingLeft = (int) ThemeResources.getDimension(R.dimen.setting_item_padding_left_right);
        int paddingTop = (int) ThemeResources.getDimension(R.dimen.setting_item_padding_top_bottom);
        settingsList.setItemPadding(paddingLeft, paddingLeft, paddingTop);
        contentLayout.addView(settingsList, list_params);

        hintText = new TextView(mContext);
        hintText.setText(ThemeResources.getString(2656));
        hintText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) ThemeResources.getDimension(R.dimen.fb_push_window_ajust_hint_text));
        hintText.setPadding((int) ThemeResources.getDimension(R.dimen.setting_item_padding_left), 0, 0, paddingTop);
        contentLayout.addView(hintText);

        scrollView = new ScrollView(mContext);
        // fillViewport stretches the content to at least the scroll view's height, so the
        // background colour covers the whole window even when the list is short.
        scrollView.setFillViewport(true);
        scrollView.setVerticalFadingEdgeEnabled(false);
        scrollView.addView(contentLayout);
        // The scroll view is both attached to baseLayer here and returned to the caller.
        baseLayer.addView(scrollView, createContentLayoutParams());
        return scrollView;
    }

    /**
     * Colours only; it is called from the constructor and from refreshLayout, so a theme change
     * recolours the same three views.
     */
    private void loadShadowDrawable() {
        ThemeManager.getInstance().getTheme();
        contentLayout.setBackgroundColor(ThemeResources.getColor("skin_window_background_color"));
        userInfoView.setBackgroundColor(ThemeResources.getColor("window_fb_push_user_info_bg"));
        hintText.setTextColor(ThemeResources.getColor("window_fb_ajust_hint_text"));
    }

    @Override
    public final void refreshLayout() {
        // The superclass refresh runs first, then local colours, then the list and header redraw
        // with the current theme.
        super.refreshLayout();
        loadShadowDrawable();
        settingsList.refreshTheme();
        userInfoView.refreshViews();
    }

    @Override
    public void onStateChanged2(int offset) {

    }

    @Override
    public void onPushItemChanged(PreloadItemView itemView) {
        // Forwards the changed item's key and value unchanged; the window itself keeps no copy of
        // setting values.
        callback.onAccountInfo(itemView.key, itemView.value);
    }

    @Override
    public void onUnbind() {

    }

    public final void bindCallback() {
        // Reloads every item's displayed value from the callback, for use after the stored
        // settings change outside this window.
        settingsList.refreshValues(callback);
    }

    /**
     * state is 1-based, indexing StateSwitchMap.caseIndex at state - 1, so 0 or a value past the
     * array's end throws ArrayIndexOutOfBoundsException. Cases ending in break fall through to the
     * final hiding of hintText; cases ending in return keep whatever they set (3 to 5 show it, 6
     * hides it), and the default changes nothing.
     */
    public final void setState(int state) {
        this.state = state;

        // maps the state to its switch case
        switch (StateSwitchMap.caseIndex[this.state - 1]) {
            case 1: // fall through
            case 2: {
                ThemeManager.getInstance().getTheme();
                userInfoView.setAvatarUrl("fb_user_img_default.png");
                // The same button gets loginButtonId here and closeButtonId in case 6, along with
                // a different label.
                userInfoView.loginButton.setId(userInfoView.loginButtonId);
                userInfoView.loginButton.setText(ThemeResources.getString(2659));
                userInfoView.setLoginButtonVisible(true);
                userInfoView.hintView.setText(ThemeResources.getString(2660));
                setPushEnabled(false);
                break;
            }

            case 3: {
                setPushEnabled(true);
                ThemeManager.getInstance().getTheme();
                userInfoView.setAvatarUrl("fb_user_img_login_default.png");
                userInfoView.setLoginButtonVisible(false);
                userInfoView.hintView.setText(ThemeResources.getString(2662));
                hintText.setVisibility(View.VISIBLE);
                return;
            }

            case 4: {
                // Push is off for a logged-in user: the switch stays usable to turn it on again.
                setPushEnabled(true);
                ThemeManager.getInstance().getTheme();
                userInfoView.setAvatarUrl("fb_user_img_login_default.png");
                userInfoView.setLoginButtonVisible(false);
                userInfoView.hintView.setText(ThemeResources.getString(2663));
                hintText.setVisibility(View.VISIBLE);
                return;
            }

            case 5: {
                setPushEnabled(true);
                ThemeManager.getInstance().getTheme();
                userInfoView.setAvatarUrl("fb_user_img_login_default.png");
                userInfoView.setLoginButtonVisible(false);
                userInfoView.hintView.setText(ThemeResources.getString(2661));
                hintText.setVisibility(View.VISIBLE);
                return;
            }

            case 6: {
                setPushEnabled(false);
                ThemeManager.getInstance().getTheme();
                userInfoView.setAvatarUrl("fb_user_img_default.png");
                userInfoView.loginButton.setId(userInfoView.closeButtonId);
                userInfoView.loginButton.setText(ThemeResources.getString(2664));
                userInfoView.setLoginButtonVisible(true);
                // Which of the two hint strings appears depends only on NetworkUtil.checkVersion.
                if (NetworkUtil.checkVersion()) {
                    userInfoView.hintView.setText(ThemeResources.getString(2666));
                } else {
                    userInfoView.hintView.setText(ThemeResources.getString(2665));
                }
                hintText.setVisibility(View.GONE);
                return;
            }

            case 7: {
                setPushEnabled(false);
                ThemeManager.getInstance().getTheme();
                userInfoView.setAvatarUrl("fb_user_img_default.png");
                userInfoView.setLoginButtonVisible(false);
                userInfoView.hintView.setText(ThemeResources.getString(2667));
                break;
            }

            case 8: {
                userInfoView.setAvatarUrl("fb_user_img_default.png");
                userInfoView.setLoginButtonVisible(false);
                // The hint text comes from the remote config value "fb_off_why" instead of a
                // resource string, and this case skips the theme lookup the other cases do.
                userInfoView.hintView.setText(ConfigManager.getInstance().getValue("fb_off_why"));
                setPushEnabled(false);
                break;
            }

            case 9: // fall through
            case 10: {
                setPushEnabled(false);
                ThemeManager.getInstance().getTheme();
                userInfoView.setAvatarUrl("fb_user_img_default.png");
                userInfoView.setLoginButtonVisible(false);
                PackageUtil.getInstance();
                // The hint differs depending on whether the Google Play Store package is installed
                // on the device.
                if (PackageUtil.isPackageInstalled("com.android.vending")) {
                    userInfoView.hintView.setText(ThemeResources.getString(2669));
                } else {
                    userInfoView.hintView.setText(ThemeResources.getString(2668));
                }
                break;
            }

            default:
                return;
        }

        // Reached only from cases 1, 2, 7, 8, 9 and 10, which end in break.
        hintText.setVisibility(View.GONE);
    }

    private void setPushEnabled(boolean enabled) {
        // Looks up the push item view once and caches it; a later call reuses the cached view
        // without searching again.
        if (pushItem == null) {
            Iterator iterator = settingsList.itemGroup.itemViews.iterator();
            while (iterator.hasNext()) {
                PreloadItemView item = (PreloadItemView) iterator.next();
                if (item.key != null && item.key.equals("enable_push")) {
                    pushItem = item;
                    break;
                }
            }
        }

        // If no item has the "enable_push" key the call does nothing, and the search is repeated
        // on the next call.
        if (pushItem != null) {
            pushItem.setEnabled(enabled);
        }
    }

    @Override
    public final void showItemTip(String id, int type, int xPos) {
        ThemeManager.getInstance().getTheme();
        ItemTipInfo tipInfo = new ItemTipInfo();
        tipInfo.key = id;
        tipInfo.type = type;
        // Converts the item's position into window coordinates by summing each container's top and
        // subtracting each scroll offset, then adds one item height to point just below the item
        // and subtracts xPos. Example: scroll view top 0, scrollY 50, content top 0, item top 120,
        // list scrollY 0, list top 200, item height 60, xPos 10 gives 0 - 50 + 0 + 120 - 0 + 200 +
        // 60 - 10 = 320. The float dimension is added before the cast, so any fraction is
        // truncated.
        tipInfo.y = (int) (scrollView.getTop() - scrollView.getScrollY()
                + contentLayout.getTop()
                + settingsList.getItemTop(id) - settingsList.getScrollY()
                + settingsList.getTop() + ThemeResources.getDimension(R.dimen.setting_item_height)) - xPos;
        callback.setListener(tipInfo);
    }

    @Override
    public final void draw(Canvas canvas) {
        // The flag is set before the superclass call, so it already reads 1 while drawing runs;
        // nothing in this class sets it back to 0.
        activeFlag = 1;
        super.draw(canvas);
    }

    @Override
    protected final void dispatchDraw(Canvas canvas) {
        activeFlag = 1;
        super.dispatchDraw(canvas);
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent keyEvent) {
        activeFlag = 1;
        return super.dispatchKeyEvent(keyEvent);
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Set on measuring as well, so the flag turns on even before the first draw happens.
        activeFlag = 1;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        activeFlag = 1;
        super.onLayout(changed, left, top, right, bottom);
    }
}

package com.uc.browser.business.appmanager;

import android.graphics.Bitmap;

/**
 * 应用管理向外抛出的事件回调
 * 
 */
public interface AppManagerCallback {

    /**
     * 读取应用图标
     * 
     * @param packageName 应用包名
     * @return
     */
    public Bitmap loadIcon(String packageName);

    /**
     * 标题分组按钮点击的回调
     * 
     */
    public void onButtonClick();

    /**
     * 列表数据重新加载的时候调用
     * 
     */
    public void onRefreshList();

    /**
     * item选中
     * 
     * @param item
     */
    public void onItemSelected(AppListItemView item);

    /**
     * 获取label
     * 
     * @param packageName
     * @return
     */
    public String getAppLabel(String packageName);

    /**
     * 判断item是否可操作
     * 
     * @param item
     * @return
     */
    public boolean isItemActionable(AppListItemView item);

    /**
     * app manager 页面消失
     */
    public void onDismiss();
}

/*
 * Links the share_doodle_group_enable_list config key to a DoodleGroupManager. getEnabledGroups
 * splits the key's value on ^^^ into non-empty group names, which buildItemMap reads on each
 * rebuild. onUcParamChange clears the owner's loaded flag when that key changes, so the next
 * getGroupedItems call rebuilds.
 */
package com.uc.browser.business.share.doodle;

import com.uc.business.ucparam.ConfigManager;
import com.uc.business.ucparam.UcParamChangeListener;
import com.uc.business.ucparam.UcParamChangeType;
import com.uc.base.util.text.StringUtil;

import java.util.ArrayList;

/**
* 获取通过参数设置的变量
*/
public final class DoodleParamListener implements UcParamChangeListener {
   private DoodleGroupManager owner;

   public DoodleParamListener(DoodleGroupManager owner) {
       this.owner = owner;

       // 监听组分割的内容，如果改变直接把加载标志为false，这样再次获取组列表的时候会重新加载
       ConfigManager.getInstance().registerListener("share_doodle_group_enable_list", this);
   }

   /**
    * 获取可用的分组
    */
   static ArrayList getEnabledGroups() {
       ArrayList enabledGroups = new ArrayList();
       String enableList = ConfigManager.getInstance()
               .getValue("share_doodle_group_enable_list");
       if (StringUtil.isNotEmpty(enableList)) {
           // For example, "india^^^indonesia" enables two groups, and buildItemMap ignores names
           // it does not know.
           String array[] = StringUtil.split(enableList, "^^^");
           for (int i = 0; i < array.length; i++) {
               if (StringUtil.isNotEmpty(array[i])) {
                   enabledGroups.add(array[i]);
               }
           }
       }
       return enabledGroups;
   }
   @Override
   public final boolean onUcParamChange(UcParamChangeType p, String key, String value) {
       if ("share_doodle_group_enable_list".equals(key)) {
           // Clearing the flag makes the next getGroupedItems call rebuild everything. Changes to
           // other keys are ignored.
           owner.loaded = false;
       }
       // False is returned for every key, including the enable list.
       return false;
   }
}

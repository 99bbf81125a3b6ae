/*
 * Lazily creates one shared instance, with the null check repeated under the class lock. Its
 * buildItemMap puts a "default" item in a "default" group first and then appends the inherited
 * items.
 */
package com.uc.browser.doodle;

import com.uc.browser.business.share.doodle.DoodleGroup;
import com.uc.browser.business.share.doodle.DoodleGroupManager;
import com.uc.browser.business.share.doodle.DoodleItem;

import java.util.LinkedHashMap;

public class ShareDoodleGroupManager extends DoodleGroupManager
{
    private static ShareDoodleGroupManager sharedInstance = null;
    
    protected ShareDoodleGroupManager() {
    }
    
    public static ShareDoodleGroupManager getInstance() {
        if (sharedInstance == null) {
            synchronized(ShareDoodleGroupManager.class) {
            	if(sharedInstance == null){
                    sharedInstance = new ShareDoodleGroupManager();
            	}
            }
        }
        
        return sharedInstance;
    }
    
    @Override
    protected final LinkedHashMap buildItemMap() {
        LinkedHashMap result = new LinkedHashMap();

        //default.
        DoodleGroup group = new DoodleGroup();
        group.groupId = "default";
        group.imageName = "share_doodle_no_group.png";

        DoodleItem item = new DoodleItem();
        item.itemId = "default";
        item.group =  group;
        result.put(item.itemId, item);
        
        //other emotions.
        result.putAll(super.buildItemMap());

        return result;
    }
}

/*
 * Plain data holder for one doodle style entry, tied to the group it belongs to.
 */
package com.uc.browser.business.share.doodle;

public final class DoodleItem {
    public String itemId;// 条目主键
    public String imageName;// 条目图片文件名称
    public String text;// 条目文字描述
    public DoodleGroup group;// 条目所在的组的信息
    
    @Override
    public final String toString() {
        // The group is printed through DoodleGroup.toString, adding its id and text.
        return "id : " + this.itemId + " text : " + this.text + " group : " 
                + this.group;
    }
}

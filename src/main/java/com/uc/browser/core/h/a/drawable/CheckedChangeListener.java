package com.uc.browser.core.h.a.drawable;

/**
 * Called after each click toggles the box, with the new value.
 */
public interface CheckedChangeListener {  
    /**   
     * 选中的状态改变时触发.  
     * @param checked 改变后的状态   
     */  
    void onCheckedChanged(boolean checked);   
}

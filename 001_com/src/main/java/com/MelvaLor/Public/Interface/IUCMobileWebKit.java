package com.MelvaLor.Public.Interface;

import com.MelvaLor.Public.Annotation.Reflection;

/**
 * The web engine as the shell sees it.
 */
@Reflection
public interface IUCMobileWebKit {
    /**
     * infoType 1 business info, 2 business event, 3 business key; operationType as the stores
     * define it.
     */
    void updateBussinessInfo(int infoType, int operationType, String key, Object value);

    void onScreenLock();

    void onScreenUnLock();
}

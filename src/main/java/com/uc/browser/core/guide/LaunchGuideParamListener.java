/*
 * Mirrors the parameter launch_guide_switch into the setting flag of the same name. The value "1"
 * stores true, any other value stores false, and other parameters are ignored. It always returns
 * false. A null param, or a null value for this param, throws NullPointerException on equals.
 */
package com.uc.browser.core.guide;

import com.MelvaLor.model.SettingFlags;

final class LaunchGuideParamListener implements com.uc.business.ucparam.UcParamChangeListener {
    final GuideController window;

    LaunchGuideParamListener(GuideController controller) {
        this.window = controller;
    }

    @Override
    public final boolean onUcParamChange(com.uc.business.ucparam.UcParamChangeType batchChange, String param, String value) {
        if (param.equals("launch_guide_switch")) {
            if (value.equals("1")) {
                SettingFlags.setFlag("launch_guide_switch", true);
            } else {
                SettingFlags.setFlag("launch_guide_switch", false);
            }
        }
        return false;
    }
}

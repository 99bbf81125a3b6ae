/*
 * Starts, updates or stops the cricket background service when either of two remote config keys
 * changes. The constructor registers for both keys. The live-score switch is handled by
 * updateService: when the switch and the user's push preference are both on, it sets a flag and
 * starts the service; otherwise it clears the flag, cancels the notification and sends a stop
 * action. A new refresh interval is stored in milliseconds and, when both are on, sent to the
 * service with the update action. Message 1843 reapplies the currently stored switch.
 */
package com.uc.browser.cricketnotify;

import android.content.Intent;
import android.os.Message;

import com.MelvaLor.model.SettingFlags;
import com.MelvaLor.model.SettingModel;
import com.uc.base.system.app.AppContextHolder;
import com.uc.base.util.assistant.UCAssert;
import com.uc.base.util.text.StringUtil;
import com.uc.business.ucparam.ConfigManager;
import com.uc.business.ucparam.UcParamChangeListener;
import com.uc.business.ucparam.UcParamChangeType;
import com.uc.framework.core.AbstractHandler;
import com.uc.framework.core.FrameworkContext;

public final class CricketSettingsListener extends AbstractHandler implements UcParamChangeListener {
    public CricketSettingsListener(FrameworkContext frameworkContext) {
        super(frameworkContext);
        // Registration happens in the constructor, so changes are heard as soon as an instance
        // exists.
        ConfigManager.getInstance().registerListener("switch_cricketlivescore", this);
        ConfigManager.getInstance().registerListener("switch_cricketlive_refresh", this);
    }

    @Override
    public final boolean onUcParamChange(UcParamChangeType type, String key, String value) {
        // Every call must carry a non-empty key.
        UCAssert.mustOk(StringUtil.isNotEmpty(key));
        if ("switch_cricketlivescore".equals(key)) {
            // A missing value counts as "0", so a switch without a value stops the service.
            if (value == null) {
                value = "0";
            }
            // An update always brings a new value (ConfigManager has stored it already and
            // announces no repeat); a replayed value acts only when it differs from the stored one.
            if (type == UcParamChangeType.UPDATE || !value.equals(ConfigManager.getInstance().getValue("switch_cricketlivescore"))) {
                // The user preference "is_show_cricket_push" defaults to true when it has never
                // been set.
                updateService(value, SettingModel.getBooleanValueByKey("is_show_cricket_push", true));
            }
        }
        if ("switch_cricketlive_refresh".equals(key) && StringUtil.isNotEmpty(value)) {
            // The config value is in seconds and the stored value in milliseconds, e.g. "30"
            // becomes 30000. A non-numeric value is left out, as updateService does.
            long intervalMillis;
            try {
                intervalMillis = Long.valueOf(value).longValue() * 1000L;
            } catch (NumberFormatException e) {
                return true;
            }
            // Work happens only when the interval changes. For example, with 30000 stored, a value
            // of "30" does nothing.
            if (SettingFlags.getLongValue("dbd04c9e6100bd1c24d60de61b45baa7") != intervalMillis) {
                SettingFlags.setLongValue("dbd04c9e6100bd1c24d60de61b45baa7", intervalMillis);
                String liveScoreSwitch = ConfigManager.getInstance().getValue("switch_cricketlivescore");
                boolean booleanValueByKey = SettingModel.getBooleanValueByKey("is_show_cricket_push", true);
                // Any non-empty value other than "0" counts as on.
                boolean switchOn = StringUtil.isNotEmpty(liveScoreSwitch) && !liveScoreSwitch.equals("0");
                if (switchOn && booleanValueByKey) {
                    Intent intent = new Intent(this.mContext, CricketBackgroundService.class);
                    intent.setAction("cricket.intent.action.update");
                    intent.putExtra("high_interval", intervalMillis);
                    // The update action carries only the new interval; the switch state is not
                    // sent.
                    this.mContext.startService(intent);
                }
            }
        }
        // Returns true for every key, including ones it ignored.
        return true;
    }

    /**
     * Both outcomes go through startService: without an action when turning on, and with the stop
     * action when turning off.
     */
    private void updateService(String switchValue, boolean pushEnabled) {
        if ((StringUtil.isNotEmpty(switchValue) && !switchValue.equals("0")) && pushEnabled) {
            SettingFlags.setFlag("2601349DEBFF065A037F61ECFFCC2461", true);
            Intent intent = new Intent(this.mContext, CricketBackgroundService.class);
            String refreshInterval = ConfigManager.getInstance().getValue("switch_cricketlive_refresh");
            // With no stored interval the extra is left out.
            if (refreshInterval != null) {
                try {
                    intent.putExtra("high_interval", Long.valueOf(refreshInterval).longValue() * 1000L);
                } catch (NumberFormatException e) {
                    // An empty or non-numeric value also leaves the interval extra out.
                }
            }
            this.mContext.startService(intent);
            return;
        }
        SettingFlags.setFlag("2601349DEBFF065A037F61ECFFCC2461", false);
        // The card is removed, using the application context, before the stop request is sent.
        CricketNotifier.cancelNotification(AppContextHolder.getContext());
        Intent intent2 = new Intent(this.mContext, CricketBackgroundService.class);
        intent2.setAction("cricket.intent.action.stop");
        this.mContext.startService(intent2);
    }

    @Override
    public final void handleMessage(Message message) {
        // Re-reads the stored switch and preference and applies them exactly as a config change
        // would.
        if (1843 == message.what) {
            updateService(ConfigManager.getInstance().getValue("switch_cricketlivescore"), SettingModel.getBooleanValueByKey("is_show_cricket_push", true));
        }
    }
}

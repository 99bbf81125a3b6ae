/*
 * Runs a scale guide animation for a LinkTarget. Message 1770 carries the target, and its cid
 * extra picks the guide type. A positive integer cid gives a speed-dial guide; any other cid gives
 * a famous-site or navigation guide, chosen by isExpired and put off until message 1771 reports
 * speed dial ready. The guide is requested synchronously with message 1841, with this handler as
 * its listener. The guide callbacks then scroll the icon into view, report the outcome with
 * message 1777 and clear linkTarget, which holds the one pending request.
 */
package com.uc.browser.scaleguide;

import android.graphics.Rect;
import android.os.Message;

import com.MelvaLor.Row.R;
import com.uc.base.push.PushMessage;
import com.uc.base.push.PushMessageManager;
import com.uc.base.push.PushMessageParser;
import com.uc.base.system.SystemUtil;
import com.uc.base.util.assistant.ErrorReporter;
import com.uc.base.util.device.ScreenMetrics;
import com.uc.base.util.text.StringUtil;
import com.uc.browser.business.appcenter.AppCenterCard;
import com.uc.browser.core.guide.GuideListener;
import com.uc.browser.core.guide.ScaleType;
import com.uc.browser.core.launcher.model.appcenter.LauncherAppCenterModel;
import com.uc.browser.link.LinkTarget;
import com.uc.framework.core.AbstractHandler;
import com.uc.framework.core.FrameworkContext;
import com.uc.framework.notification.NotificationEvent;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;

import java.util.HashMap;
import java.util.Map;

public final class ScaleGuideHandler extends AbstractHandler implements GuideListener {
    /**
     * Set when message 1771 arrives and never cleared here; until then, non-speed-dial targets
     * wait.
     */
    private boolean speedDialReady = false;
    /**
     * True while a 1770 target is held back waiting for 1771.
     */
    private boolean waitingForSpeedDial = false;
    /**
     * Screen index sent with message 1772; it is 0 unless the final guide type is speed dial.
     */
    private int speedDialIndex = 0;
    /**
     * The final guide type from onGuideShowWith; clearPending uses it to choose the result
     * message, and it is not reset.
     */
    private ScaleType scaleGuideType = null;
    /**
     * The one pending target. A new 1770 replaces it, and it is set to null after a failure or
     * when the guide ends.
     */
    private LinkTarget linkTarget;

    public ScaleGuideHandler(FrameworkContext frameworkcontext) {
        super(frameworkcontext);
    }

    @Override
    public final void notify(NotificationEvent notificationevent) {
    }

    @Override
    public final void handleMessage(Message message) {
        if (message != null)
            if (message.what == 1770) {
                if (message.obj != null && (message.obj instanceof LinkTarget)) {
                    // A new target cancels any earlier wait before its type is decided.
                    waitingForSpeedDial = false;
                    linkTarget = (LinkTarget) message.obj;
                    String cid = getCid(linkTarget);
                    if (StringUtil.isNotEmpty(cid))
                        if (parseSpeedDialId(cid) > 0) {
                            if (StringUtil.isNotEmpty(linkTarget.url))
                                notifyScaleGuide(ScaleType.SCALE_SPEEDDIAL, cid);
                        } else if (speedDialReady)
                            if (isExpired(linkTarget))
                                notifyScaleGuide(ScaleType.SCALE_FAMOUSSITE, cid);
                            else
                                notifyScaleGuide(ScaleType.SCALE_NAVIGATION, cid);
                        else
                            waitingForSpeedDial = true;
                    else {
                        // A missing or empty cid fails at once: result 0 goes out for the target's
                        // URL and the target is dropped.
                        sendScaleResult(false);
                        linkTarget = null;
                    }
                }
            } else if (message.what == 1771) {
                // Only a target held back by 1770 is handled here. The flags are updated in every
                // case, so later targets no longer wait.
                if (waitingForSpeedDial && linkTarget != null) {
                    String cid = getCid(linkTarget);
                    if (isExpired(linkTarget))
                        notifyScaleGuide(ScaleType.SCALE_FAMOUSSITE, cid);
                    else
                        notifyScaleGuide(ScaleType.SCALE_NAVIGATION, cid);
                }
                speedDialReady = true;
                waitingForSpeedDial = false;
            }
    }

    /**
     * Puts the cid, the type and this listener into a map under the SCALE_GUIDE_ keys and sends it
     * synchronously as message 1841.
     */
    private void notifyScaleGuide(ScaleType scaleType, String cid) {
        java.util.Map map = new HashMap();
        map.put("SCALE_GUIDE_ID", cid);
        map.put("SCALE_GUIDE_TYPE", scaleType);
        map.put("SCALE_GUIDE_LISTENER", this);
        Message message = new Message();
        message.what = 1841;
        message.obj = map;
        sendMessageSync(message);
    }

    /**
     * Sends 1777 with arg1 set to 1 for success or 0 for failure and the URL as obj. Nothing is
     * sent when there is no target or its URL is empty.
     */
    private void sendScaleResult(boolean success) {
        if (linkTarget != null && !StringUtil.isEmpty(linkTarget.url))
            if (success)
                sendMessage(1777, 1, 0, linkTarget.url);
            else
                sendMessage(1777, 0, 0, linkTarget.url);
    }

    /**
     * Returns -1 when the string is not a decimal integer, null included, after reporting the
     * exception; for example "7" gives 7 and "x7" gives -1.
     */
    private static int parseSpeedDialId(String s) {
        int id = -1;
        Integer parsed;
        try {
            parsed = Integer.valueOf(s);
            id = parsed.intValue();
        } catch (Exception exception) {
            ErrorReporter.onException();
        }
        return id;
    }

    /**
     * Returns null when the target has no extras or no cid entry.
     */
    private static String getCid(LinkTarget target) {
        String cid = null;
        if (target.extras != null)
            cid = (String) target.extras.get("cid");
        return cid;
    }

    // A target counts as expired when it was received more than three hours ago
    // or its receive time is missing or lies in the future.
    private static boolean isExpired(LinkTarget target) {
        // A target without extras is never expired.
        boolean expired = false;
        if (target.extras != null) {
            int now;
            String receiveTimeText = (String) target.extras.get("recv_time");
            int receiveTime;
            Integer parsed;
            try {
                parsed = Integer.valueOf(receiveTimeText);
                receiveTime = parsed.intValue();
            } catch (Exception exception) {
                ErrorReporter.onException();
                receiveTime = -1;
            }
            // Example: received at 1000 with now at 12000 is 11000 s old, over 10800, so it is
            // expired; with now at 5000 it is 4000 s old and passes this check.
            if (receiveTime > 0 && SystemUtil.getCurrentTimeSeconds() - receiveTime > 10800)
                expired = true;
            else
                expired = false;
            if (!expired) {
                now = SystemUtil.getCurrentTimeSeconds();
                // A receive time of exactly 0 passes both checks and is not expired, while a parse
                // failure leaves -1 and counts as expired.
                if (receiveTime >= 0 && receiveTime <= now)
                    expired = false;
                else
                    expired = true;
            }
        }
        return expired;
    }

    /**
     * Copies the target before clearPending sets it to null, which also reports the outcome. Then,
     * if the target has a push_msg extra whose parsed message id is non-empty, it reports event 7
     * for both the parsed message and its id.
     */
    @Override
    public final void onGuideShow() {
        LinkTarget target = linkTarget;
        clearPending();
        if (target != null && target.extras != null) {
            String pushMsg = (String) target.extras.get("push_msg");
            if (pushMsg != null) {
                PushMessage pushMessage = PushMessageParser.parse(pushMsg);
                if (StringUtil.isNotEmpty(pushMessage.msgId)) {
                    PushMessageManager.getInstance().report(7, pushMessage);
                    PushMessageManager.getInstance().report(7, pushMessage.msgId);
                }
            }
        }
    }

    /**
     * Reports the outcome for the current guide type and drops the target.
     */
    @Override
    public final void onGuideHide() {
        clearPending();
    }

    /**
     * When the icon was found, it sends the screen index (1772), asks for the icon rect by cid
     * (1775) and, if the rect has height, asks for a scroll with 1776. When the icon was not
     * found, it reports failure but keeps linkTarget. A missing result key does nothing.
     */
    @Override
    public final void onGuideShowWith(Map map) {
        Boolean found = (Boolean) map.get("FIND_BUSSINESS_ICON_RESULT");
        scaleGuideType = (ScaleType) map.get("FINAL_SCALE_GUIDE_TYPE");
        if (found != null)
            if (found.booleanValue()) {
                boolean notSpeedDial = scaleGuideType != ScaleType.SCALE_SPEEDDIAL;
                int index = 0;
                if (!notSpeedDial)
                    index = ((Integer) map.get("SPEEDDIAL_SCERRN_INDEX")).intValue();
                speedDialIndex = index;
                sendMessageSync(1772, Integer.valueOf(speedDialIndex));
                Object result = sendMessageSync(1775, getCid(linkTarget));
                if (result != null && (result instanceof Rect)) {
                    Rect rect = (Rect) result;
                    if (rect.height() > 0) {
                        ThemeManager.getInstance().getResources();
                        int toolbarHeight = (int) ThemeResources.getDimension(R.dimen.toolbar_height);
                        ThemeManager.getInstance().getResources();
                        int titlebarHeight = (int) ThemeResources.getDimension(R.dimen.titlebar_height);
                        int height = rect.height();
                        // Scroll so that the icon is not covered by the toolbar or the title bar
                        int offset = 0;
                        // Example: screen 1000, toolbar 100, title bar 60, icon height 50. A
                        // bottom of 900 exceeds 850, so the offset is 900 - 850 = 50. A top of 80
                        // is below 110, so the offset is 80 - 110 = -30.
                        if (rect.bottom > ScreenMetrics.height - height - toolbarHeight)
                            offset = rect.bottom - (ScreenMetrics.height - toolbarHeight - height);
                        else if (rect.top < height + titlebarHeight)
                            offset = rect.top - (height + titlebarHeight);
                        if (offset != 0)
                            sendMessageSync(1776, Integer.valueOf(offset));
                    }
                }
            } else {
                sendScaleResult(false);
            }
    }

    @Override
    public final void onGuideHideWith(Map map) {
        Boolean animated = (Boolean) map.get("FIND_AND_ANIMATION_RESULT");
        if (animated != null && !animated.booleanValue()) {
            sendScaleResult(false);
            linkTarget = null;
        }
    }

    /**
     * Famous-site and speed-dial guides report success through 1777, and a folding-bar guide sends
     * 1778 with the cid instead. Navigation and unset types send nothing. The target is cleared
     * whenever one is pending.
     */
    private void clearPending() {
        if (linkTarget != null) {
            if (scaleGuideType == ScaleType.SCALE_FAMOUSSITE)
                sendScaleResult(true);
            else if (scaleGuideType == ScaleType.SCALE_FOLDINGBAR)
                sendMessage(1778, 0, 0, getCid(linkTarget));
            else if (scaleGuideType == ScaleType.SCALE_SPEEDDIAL)
                sendScaleResult(true);
            linkTarget = null;
        }
    }

    /**
     * For 1782, fetches the current target with 1783 and returns the app center card matching a
     * positive integer cid. Any other message, and any miss, returns null.
     */
    @Override
    public final Object handleMessageSync(Message message) {
        if (message == null)
            return null;
        if (message.what == 1782) {
            Object target = mDispatcher.sendMessageSync(1783);
            if (target == null || !(target instanceof LinkTarget))
                return null;
            int id = parseSpeedDialId(getCid((LinkTarget) target));
            if (id > 0) {
                AppCenterCard card = LauncherAppCenterModel.getCardById(id);
                if (card != null)
                    return card;
            }
        }
        return null;
    }
}

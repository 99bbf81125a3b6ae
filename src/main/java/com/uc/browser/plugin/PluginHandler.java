/*
 * Framework handler that sets plugin states on web views and reports plugin results back to them.
 * Message 1228 sets a view's plugin state from whether the plugin is enabled for a given host.
 * Message 1231 maps a MIME type to a plugin id and reports a state code at once. For deferred
 * requests it instead verifies the plugin, shows a GuidePanel prompt and records the verify
 * result. Notification 27 later delivers results by client id; ids in the pending set get delayed
 * delivery, a dialog and a panel update, and every id is then removed.
 */
package com.uc.browser.plugin;

import android.os.Message;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.MelvaLor.model.PluginModel;
import com.uc.base.util.shellnetwork.URLUtil;
import com.uc.browser.core.guide.GuideContent;
import com.uc.browser.core.guide.GuideHost;
import com.uc.browser.core.guide.GuidePanel;
import com.uc.browser.webwindow.ShellWebView;
import com.uc.framework.core.AbstractHandler;
import com.uc.framework.core.FrameworkContext;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.widget.dialog.BaseKeyDialog;
import com.uc.framework.ui.widget.dialog.BaseListDialog;
import com.uc.framework.ui.widget.toast.ToastManager;

import java.util.HashSet;
import java.util.Set;

public final class PluginHandler extends AbstractHandler implements GuideHost {
    /**
     * Holds strings returned by verifyPlugin for deferred requests. onNotify checks client ids
     * against this set and removes each id once its result 4 arrives.
     */
    private Set pendingPlugins = new HashSet();
    /**
     * The one prompt panel currently pushed. It is replaced on each deferred request and cleared
     * on window exit.
     */
    private GuidePanel promptView = null;

    public PluginHandler(FrameworkContext frameworkContext) {
        super(frameworkContext);
    }

    /**
     * Recreates the set if the field is ever null, so callers always get a usable set.
     */
    private Set getPendingPlugins() {
        if (this.pendingPlugins == null) {
            this.pendingPlugins = new HashSet();
        }
        return this.pendingPlugins;
    }

    /**
     * Posts a PluginActionTask that delivers the result after 1000 ms through the client's view.
     * Nothing is posted when the client or its view is null, so the result is dropped.
     */
    private void postPluginAction(String mimeType, String detail, int state, ShellWebView client) {
        if (client != null) {
            View view = client.getView();
            if (view != null) {
                view.postDelayed(new PluginActionTask(this, client, mimeType, state, detail), 1000L);
            }
        }
    }

    /**
     * GuideHost callbacks need no action in this handler.
     */
    @Override
    public final void onGuideEvent(int id) {
    }

    @Override
    public final void onGuideClosed(int id) {
    }

    @Override
    public final void handleMessage(Message message) {
        // message.obj must be an Object[] of client, MIME type and host. Shorter arrays, a null
        // client, or a MIME type with no plugin id are ignored.
        if (message.what == 1228 && message.obj != null) {
            Object obj = message.obj;
            if (obj != null && 3 <= ((Object[]) obj).length) {
                Object[] args = (Object[]) message.obj;
                ShellWebView client = (ShellWebView) args[0];
                String mimeType = (String) args[1];
                String pluginId = PluginModel.getPluginIdByMimeType(mimeType);
                String host = (String) args[2];
                if (!(client == null || pluginId == null || "".equals(pluginId))) {
                    // For the ids wtamsfslite and adbfs10, matched ignoring case, a toast from
                    // resource 2635 is shown instead of any state change.
                    if (!"wtamsfslite".equalsIgnoreCase(pluginId) && !"adbfs10".equalsIgnoreCase(pluginId)) {
                        // State 1 when the plugin is enabled for the host passed in the message,
                        // otherwise 0.
                        boolean checkEnablePlugin = PluginModel.checkEnablePlugin(pluginId, host);
                        if (client != null) {
                            client.setPluginState(mimeType, checkEnablePlugin ? 1 : 0);
                        }
                    } else {
                        ToastManager toastManager = ToastManager.getInstance();
                        ThemeManager.getInstance().getTheme();
                        toastManager.show(ThemeResources.getString(2635), 0);
                    }
                }
            }
        } else if (message.what == 1231) {
            // arg1 == 0 reports the result to the client directly, otherwise it is posted with a delay
            boolean immediate = message.arg1 == 0;
            if (message.obj != null) {
                Object obj = message.obj;
                // Expects an Object[] of client, MIME type, source and detail with at least four
                // elements.
                if (obj != null && 4 <= ((Object[]) obj).length) {
                    Object[] args = (Object[]) message.obj;
                    ShellWebView client = (ShellWebView) args[0];
                    String mimeType = (String) args[1];
                    String pluginId = PluginModel.getPluginIdByMimeType(mimeType);
                    String source = (String) args[2];
                    String detail = (String) args[3];
                    if (client == null) {
                        return;
                    }
                    // With no MIME type, the client gets state 1 without any plugin lookup.
                    if (mimeType == null || "".equals(mimeType)) {
                        if (!immediate) {
                            postPluginAction(mimeType, detail, 1, client);
                        } else {
                            client.onPluginResult(mimeType, 1, detail);
                        }
                    } else if ((detail == null || "".equals(detail)) && immediate) {
                        int missingPlugin = (pluginId == null || "".equals(pluginId)) ? 1 : 0;
                        client.onPluginResult(mimeType, missingPlugin != 0 ? 7 : 6, detail);
                    } else if (!PluginModel.checkEnablePlugin(pluginId, URLUtil.getHostFromUrl(client.getUrl()))) {
                        if (immediate) {
                            client.onPluginResult(mimeType, 5, detail);
                        } else {
                            postPluginAction(mimeType, detail, 5, client);
                        }
                    } else {
                        // verifyPlugin runs for immediate requests too, but only deferred requests
                        // show the prompt and keep the returned string.
                        String verifyPlugin = PluginModel.verifyPlugin(client, pluginId, source, detail);
                        if (!immediate) {
                            // Dismisses any previous panel first, so the handler holds at most one
                            // prompt at a time.
                            if (this.promptView != null) {
                                this.promptView.dismiss();
                                this.promptView = null;
                            }
                            this.promptView = new GuidePanel(this.mContext, this);
                            this.promptView.setGravity(Gravity.CENTER);
                            this.mWindowMgr.pushWindow(this.promptView, false);
                            GuidePanel panel = this.promptView;
                            // Sets the message text from resource 707, hides the action view,
                            // stops the indicator and redraws. promptShown is set whenever content
                            // exists, even without an indicator.
                            if (panel.content != null) {
                                panel.promptShown = true;
                                GuideContent content = panel.content;
                                if (content.indicator != null) {
                                    TextView messageView = content.messageView;
                                    ThemeManager.getInstance().getTheme();
                                    messageView.setText(ThemeResources.getString(707));
                                    content.actionView.setVisibility(View.INVISIBLE);
                                    content.indicator.running = false;
                                }
                                panel.invalidate();
                            }
                            // An empty or null verify result is not recorded in the pending set.
                            if (verifyPlugin != null && verifyPlugin.length() != 0) {
                                getPendingPlugins().add(verifyPlugin);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onNotify(int notifyId, int subType, Object data) {
        int state;
        // Only notification 27 with non-null data is handled. data must be an Object[] of client
        // id, plugin id and result text. Result 4 also needs result plugin id, detail and state
        // text at indexes 3 to 5.
        if (notifyId != 27 || data == null) {
            return;
        }
        switch (subType) {
            case 1:
                if (data != null && 3 <= ((Object[]) data).length) {
                    String clientId = (String) ((Object[]) data)[0];
                    String pluginId = (String) ((Object[]) data)[1];
                    String mimeTypeByPluginId = PluginModel.getMimeTypeByPluginId(pluginId);
                    String result = (String) ((Object[]) data)[2];
                    if (!(pluginId == null || "".equals(pluginId))) {
                        // An empty result only unregisters the client. A non-empty result is
                        // parsed with Integer.parseInt, which throws on non-numeric text, and only
                        // 4 and 5 act.
                        if (result == null || "".equals(result)) {
                            PluginModel.removeClient(clientId);
                        } else {
                            int parseInt = Integer.parseInt(result);
                            switch (parseInt) {
                                case 4:
                                    // With fewer than six elements, delivery and the dialog are
                                    // skipped, but the client is still removed below.
                                    if (data != null && ((Object[]) data).length >= 6) {
                                        String resultPluginId = (String) ((Object[]) data)[3];
                                        String detail = (String) ((Object[]) data)[4];
                                        String stateText = (String) ((Object[]) data)[5];
                                        // Example: empty state text becomes 3. For a pending
                                        // client that shows a dialog with one button, text 651,
                                        // and message 662.
                                        if (stateText == null || "".equals(stateText)) {
                                            state = 3;
                                        } else {
                                            state = Integer.parseInt(stateText);
                                        }
                                        ShellWebView client = (ShellWebView) PluginModel.findClient(clientId);
                                        // Pending ids, which come from deferred requests, get the
                                        // result posted after a second plus the dialog; other ids
                                        // get the result at once. A destroyed or unknown client
                                        // gets nothing, yet a pending id still gets the dialog.
                                        boolean contains = getPendingPlugins().contains(clientId);
                                        if (client != null && !client.isDestroyed()) {
                                            if (contains) {
                                                postPluginAction(mimeTypeByPluginId, detail, state, client);
                                            } else {
                                                client.onPluginResult(mimeTypeByPluginId, state, detail);
                                            }
                                        }
                                        if (contains) {
                                            String positiveText = null;
                                            String negativeText = null;
                                            String dialogMessage = null;
                                            // Only state 1 gets two buttons (650 and 261). States
                                            // 2 to 4 get the single positive text 651 with
                                            // messages 661 to 663. Any other state shows no
                                            // dialog.
                                            switch (state) {
                                                case 1:
                                                    ThemeManager.getInstance().getTheme();
                                                    positiveText = ThemeResources.getString(650);
                                                    ThemeManager.getInstance().getTheme();
                                                    negativeText = ThemeResources.getString(261);
                                                    ThemeManager.getInstance().getTheme();
                                                    dialogMessage = ThemeResources.getString(660);
                                                    break;
                                                case 2:
                                                    ThemeManager.getInstance().getTheme();
                                                    positiveText = ThemeResources.getString(651);
                                                    ThemeManager.getInstance().getTheme();
                                                    dialogMessage = ThemeResources.getString(661);
                                                    break;
                                                case 3:
                                                    ThemeManager.getInstance().getTheme();
                                                    positiveText = ThemeResources.getString(651);
                                                    ThemeManager.getInstance().getTheme();
                                                    dialogMessage = ThemeResources.getString(662);
                                                    break;
                                                case 4:
                                                    ThemeManager.getInstance().getTheme();
                                                    positiveText = ThemeResources.getString(651);
                                                    ThemeManager.getInstance().getTheme();
                                                    dialogMessage = ThemeResources.getString(663);
                                                    break;
                                            }
                                            if (state >= 1 && state <= 4) {
                                                BaseListDialog dialog = BaseKeyDialog.create(this.mContext, dialogMessage);
                                                if (positiveText != null && negativeText != null) {
                                                    dialog.setButtons(positiveText, negativeText);
                                                } else {
                                                    if (positiveText != null) {
                                                        dialog.setPositiveButton(positiveText);
                                                    }
                                                    if (negativeText != null) {
                                                        dialog.setNegativeButton(negativeText);
                                                    }
                                                }
                                                // The listener starts a download only for the
                                                // positive button of a state 1 dialog.
                                                dialog.setClickInterceptor(new PluginDialogListener(this, state, pluginId));
                                                dialog.show();
                                            }
                                            // Tells the panel the outcome was a success only when
                                            // the state is 0.
                                            if (this.promptView != null) {
                                                this.promptView.showResult(resultPluginId, state == 0);
                                            }
                                        }
                                    }
                                    // Runs for every result 4 whatever the array length, so the
                                    // client id is cleared from both the model and the pending
                                    // set.
                                    PluginModel.removeClient(clientId);
                                    getPendingPlugins().remove(clientId);
                                    return;
                                case 5:
                                    if (data == null || ((Object[]) data).length < 2) {
                                        return;
                                    }
                                    // Result 5 only updates the shown panel, if any, using the
                                    // plugin id from index 1.
                                    if (this.promptView != null) {
                                        this.promptView.showResult(pluginId, parseInt == 0);
                                        return;
                                    }
                                    return;
                                default:
                                    return;
                            }
                        }
                    }
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return false;
    }

    @Override
    public final void onWindowExitEvent(boolean animated) {
        super.onWindowExitEvent(animated);
        this.promptView = null;
    }
}

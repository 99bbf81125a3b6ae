/*
 * Asks whether a page may play sound by itself; PermissionDialog does all the work, and only the
 * prompt string differs.
 */
package com.uc.framework.ui.prompt;

import android.content.Context;

import com.MelvaLor.Public.Interface.IGeneralPermisionCallback;

import java.util.Map;

/** Asks whether a page may play sound by itself. */
public class AudioPermissionDialog extends PermissionDialog {
    public AudioPermissionDialog(Context context, Map params, IGeneralPermisionCallback callback) {
        super(context, params, callback);
    }

    @Override
    protected String promptName() {
        // The string key that open() looks up and shows under the page's origin.
        return "permission_audio_prompt";
    }
}

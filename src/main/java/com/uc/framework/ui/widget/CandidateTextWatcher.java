/*
 * Forwards the three TextWatcher callbacks to the owner's textCallback, dropping the position and
 * count arguments.
 */
package com.uc.framework.ui.widget;

import android.text.Editable;
import android.text.TextWatcher;

final class CandidateTextWatcher implements TextWatcher {
        final EditTextCandidate owner;

        CandidateTextWatcher(EditTextCandidate editTextCandidate) {
            owner = editTextCandidate;
        }

        public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            // textCallback is checked on every call, so it may be set or cleared at any time, and
            // null just mutes the events.
            if (owner.textCallback != null) {
                owner.textCallback.onTextChanged(charSequence);
            }
        }

        public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            if (owner.textCallback != null) {
                owner.textCallback.beforeTextChanged();
            }
        }

        public final void afterTextChanged(Editable editable) {
            if (owner.textCallback != null) {
                // The Editable is turned into a String, a snapshot that later edits do not change.
                owner.textCallback.afterTextChanged(editable.toString());
            }
        }
    }

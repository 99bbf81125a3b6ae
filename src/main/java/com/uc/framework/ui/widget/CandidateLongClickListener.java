/*
 * Hides the candidate view when it is long-pressed while not gone.
 */
package com.uc.framework.ui.widget;

import android.view.View;

final class CandidateLongClickListener implements View.OnLongClickListener {
            final EditTextCandidate owner;
    
            CandidateLongClickListener(EditTextCandidate editTextCandidate) {
                owner = editTextCandidate;
            }

            public final boolean onLongClick(View view) {
                if (view == owner.candidateView && View.GONE != owner.candidateView.getVisibility()) {
                    owner.setCandidateVisible(false);
                }
                // Returning false leaves the long press unconsumed, so the framework treats it as
                // unhandled.
                return false;
            }
        }

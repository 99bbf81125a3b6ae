/*
 * Routes clicks for an EditTextCandidate while its candidate view is showing. A click on that view
 * goes to the owner's handleCandidateClick, and a click on any other view hides the candidate
 * view.
 */
package com.uc.framework.ui.widget;

import android.view.View;

final class CandidateClickListener implements View.OnClickListener {
            final EditTextCandidate owner;
    
            CandidateClickListener(EditTextCandidate editTextCandidate) {
                owner = editTextCandidate;
            }

            public final void onClick(View view) {
                if (owner.candidateView.getVisibility() == View.GONE) {
                    return;
                }
                if (view == owner.candidateView) {
                    owner.handleCandidateClick();
                } else {
                    owner.setCandidateVisible(false);
                }
            }
        }

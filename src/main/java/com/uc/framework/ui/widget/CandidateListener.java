/*
 * Applies dropdown events to an EditTextCandidate. A chosen item becomes the candidate view's text
 * and selected index, and dismissing the dropdown shows the candidate view again.
 */
package com.uc.framework.ui.widget;

import com.uc.browser.business.dropdown.DropdownListener;

final class CandidateListener implements DropdownListener {
            final EditTextCandidate owner;
    
            CandidateListener(EditTextCandidate editTextCandidate) {
                owner = editTextCandidate;
            }

            @Override
			public final void onItemSelected(int index) {
                // Out-of-range indexes, including -1, change nothing. Text and index are set
                // before the owner is notified, so its handler sees the new selection.
                if (index >= 0 && index < owner.candidates.size()) {
                    owner.candidateView.setText((CharSequence) owner.candidates.get(index));
                    owner.selectedIndex = index;
                    owner.notifySelectionChanged();
                }
            }

            @Override
			public final void onDismiss() {
                owner.setCandidateVisible(true);
            }

            @Override
			public final void onShow() {
            }
        }

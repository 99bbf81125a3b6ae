/*
 * Lays a TextView over the right end of a single-line EditText to show the current entry of
 * candidates. setCandidates fills the list and shows its first entry. handleCandidateClick builds
 * a modal ListPopupWindow once, anchored to the whole layout, gives it a fresh adapter over the
 * list and hides the candidate view while the popup is open. Picks and dismissals go to one shared
 * CandidateListener. notifySelectionChanged copies the entry at selectedIndex into the field and
 * puts the cursor at its end.
 */
package com.uc.framework.ui.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListPopupWindow;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.uc.framework.theme.ThemeResources;

import java.util.ArrayList;
import java.util.List;

/**
 * An edit field with a candidate shown over its right end. A click on the candidate opens the
 * list of candidates; a pick puts it in the field. A long click on the candidate, or a click on
 * the field, hides it.
 */
public class EditTextCandidate extends FrameLayout {

    /** Hears the field's text. */
    public interface TextListener {
        void beforeTextChanged();

        void onTextChanged(CharSequence text);

        void afterTextChanged(String text);
    }

    public final EditText editText;
    final TextView candidateView;
    final List<String> candidates = new ArrayList<String>();
    /**
     * -1 means no candidate; setCandidates resets it to 0 whenever the list is not empty.
     */
    int selectedIndex = -1;
    public TextListener textCallback;
    /**
     * One instance for the life of the view, so every popup callback reaches the same listener.
     */
    private final CandidateListener dropdownListener = new CandidateListener(this);
    private ListPopupWindow dropdown;

    public EditTextCandidate(Context context) {
        super(context);
        editText = new EditText(context);
        editText.setSingleLine();
        // Text set later, including by notifySelectionChanged, also passes through this watcher.
        editText.addTextChangedListener(new CandidateTextWatcher(this));
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        candidateView = new TextView(context);
        candidateView.setGravity(Gravity.CENTER_VERTICAL);
        candidateView.setSingleLine();
        candidateView.setTextColor(ThemeResources.getColor("dialog_text_color"));
        candidateView.setVisibility(GONE);
        // The same listener instance handles clicks on both the candidate and the field.
        View.OnClickListener clickListener = new CandidateClickListener(this);
        candidateView.setOnClickListener(clickListener);
        candidateView.setOnLongClickListener(new CandidateLongClickListener(this));
        editText.setOnClickListener(clickListener);
        // Added after the field, so it draws over the field's right end.
        addView(candidateView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                Gravity.RIGHT | Gravity.CENTER_VERTICAL));
    }

    /** The candidates; the first one is shown. */
    public void setCandidates(List<String> list) {
        candidates.clear();
        if (list != null) {
            candidates.addAll(list);
        }
        // For example, [a, b] gives index 0 and shows a; a null or empty list gives -1, clears the
        // text and hides the view.
        selectedIndex = candidates.isEmpty() ? -1 : 0;
        candidateView.setText(selectedIndex >= 0 ? candidates.get(0) : null);
        setCandidateVisible(selectedIndex >= 0);
    }

    void setCandidateVisible(boolean visible) {
        // The flag alone can't show the view: an empty list always leaves it gone.
        candidateView.setVisibility(visible && !candidates.isEmpty() ? VISIBLE : GONE);
    }

    /** Opens the list of candidates under the field. */
    void handleCandidateClick() {
        // With no candidates nothing opens, and no popup is created.
        if (candidates.isEmpty()) {
            return;
        }
        // Built on the first click and reused; the listeners set here serve every later opening.
        if (dropdown == null) {
            dropdown = new ListPopupWindow(getContext());
            dropdown.setAnchorView(this);
            dropdown.setModal(true);
            dropdown.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    dropdownListener.onItemSelected(position);
                    // This dismissal also fires the dismiss listener, so a pick reaches both
                    // onItemSelected and onDismiss.
                    dropdown.dismiss();
                }
            });
            dropdown.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    dropdownListener.onDismiss();
                }
            });
        }
        // A new adapter on each opening reflects the current list; ArrayAdapter wraps the list
        // itself rather than a copy.
        dropdown.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, candidates));
        setCandidateVisible(false);
        dropdown.show();
        dropdownListener.onShow();
    }

    /** The picked candidate goes into the field. */
    void notifySelectionChanged() {
        // An index out of range, such as -1, leaves the field unchanged. Index 1 of [a, bc] writes
        // bc and puts the cursor at 2.
        if (selectedIndex >= 0 && selectedIndex < candidates.size()) {
            String text = candidates.get(selectedIndex);
            editText.setText(text);
            editText.setSelection(editText.length());
        }
    }
}

/*
 * Builds the dialog's view tree in the root layout from three parts made once: the title row, the
 * content column and the button row. attachParts puts any detached part back, and row(), newRow
 * and addButton each call it first. Content calls end in row(), which opens a vertical row on
 * first use; button calls end in addButton, which keys each button by its id. Theme-dependent
 * pieces go into components as Refreshable objects. finishBuild, run from onReady and onStart,
 * resolves the default button into highlightViewId and lays out the button row, and onClick sends
 * each click to one interceptor before deciding whether to dismiss.
 */
package com.uc.framework.ui.widget.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.widget.CheckBox;
import com.uc.framework.ui.widget.DialogButton;
import com.uc.framework.ui.widget.EditText;

/**
 * The dialog that the builders fill: a title row, the content rows and a row of buttons, each
 * shown once something is put in it. Content goes into the current row; addViewWithParams and
 * addViewWithLinearParams start a new row.
 */
public class RollDialogBuilder extends BaseDialog {
    /**
     * These aliases hold BaseDialog's positive and negative ids under the names other callers use.
     */
    public static final int ID_CONFIRM = positiveButtonId;
    public static final int ID_BUTTON_YES = positiveButtonId;
    public static final int BUTTON_YES = positiveButtonId;
    public static final int ID_CANCEL = negativeButtonId;
    public static final int BUTTON_NO = negativeButtonId;

    /** The id of the button drawn as the default one; -1 for none. */
    public int defaultButtonId = -1;
    /** The default button: its id, or its position BaseDialog.BUTTON_LEFT or BUTTON_RIGHT; -1 for none. */
    public int defaultButton = -1;
    /** Same as defaultButtonId. */
    public int highlightButton = -1;
    /** BUTTON_STYLE_NORMAL, or BUTTON_STYLE_WARNING to draw the positive button as a warning. */
    public int buttonStyle = BUTTON_STYLE_NORMAL;
    /** DialogStyles.DEFAULT, LIST (buttons one under another) or CONFIRM_STYLE. */
    public int style = DialogStyles.DEFAULT;
    /** When false, a click on a button only reaches the click interceptor. */
    public boolean dismissOnClick = true;
    /** When set, hears the negative button instead of the click interceptor. */
    public ClickInterceptor cancelListener;

    /**
     * The parts are made once in the constructor and reused; attachParts tests getParent to re-add
     * them instead of making new ones.
     */
    private final LinearLayout titleRow;
    private final ImageView titleIcon;
    private final TextView titleView;
    private final LinearLayout contentLayout;
    private final LinearLayout buttonRow;
    /**
     * The row content goes into; null until the first add, and reset by removeAllContentViews so
     * the next add opens a fresh row.
     */
    private LinearLayout currentRow;
    /**
     * The text view setMessage reuses; dropped when content is cleared so the next setMessage adds
     * a new one.
     */
    private TextView messageView;
    /**
     * Set by useFullWidth; makes computeWidth return the full screen width instead of the shorter
     * side less margins.
     */
    private boolean fullWidth;

    public RollDialogBuilder(Context context) {
        super(context);
        titleRow = new LinearLayout(context);
        titleRow.setOrientation(LinearLayout.HORIZONTAL);
        titleRow.setGravity(Gravity.CENTER_VERTICAL);
        titleRow.setPadding(contentLeftPadding, 0, contentRightPadding, 0);
        // Stays gone until setTitle, notifyText, useTitleBar or setTitleVisible shows it, so a
        // dialog without a title takes no space.
        titleRow.setVisibility(View.GONE);
        // A long title wraps: the row is the title height at least, and grows with its lines.
        titleRow.setMinimumHeight(titleLayoutParams.height);
        // Overwritten only after the minimum height has been read from it; swapping the two lines
        // would set the minimum from WRAP_CONTENT, which is -2.
        titleLayoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        titleIcon = new ImageView(context);
        titleIcon.setVisibility(View.GONE);
        titleRow.addView(titleIcon, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        titleView = new TextView(context);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemTextSize);
        // Registering the title with its colour name lets a theme refresh recolour it.
        components.add(new TextItem(this, titleView, "dialog_title_color"));
        // Zero width with weight 1 gives the title all space left beside the icon and any close
        // button, so a long title wraps instead of pushing them out.
        titleRow.addView(titleView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));

        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);

        buttonRow = new LinearLayout(context);
        buttonRow.setOrientation(LinearLayout.HORIZONTAL);
        buttonRow.setVisibility(View.GONE);
        // On this first call all three parents are null, so the parts go into the root as title,
        // content, buttons, top to bottom.
        attachParts();
    }

    /** Puts the three parts back into the root after clearContent took them out. */
    private void attachParts() {
        if (titleRow.getParent() == null) {
            rootLayout.addView(titleRow, titleLayoutParams);
        }
        if (contentLayout.getParent() == null) {
            rootLayout.addView(contentLayout, contentLayoutParams);
        }
        if (buttonRow.getParent() == null) {
            // A copy of buttonLayoutParams is used so that setting the top margin does not change
            // the params object it came from.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(buttonLayoutParams);
            params.topMargin = buttonTopMargin;
            rootLayout.addView(buttonRow, params);
        }
    }

    private LinearLayout row() {
        attachParts();
        if (currentRow == null) {
            // On first use the row spans the full width, wraps its height and has no gravity.
            newRow(Gravity.NO_GRAVITY, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        return currentRow;
    }

    private void newRow(int gravity, ViewGroup.LayoutParams params) {
        attachParts();
        // Each row is a vertical layout, so views added to one row stack downwards; later adds
        // land in it until another row is opened.
        currentRow = new LinearLayout(context);
        currentRow.setOrientation(LinearLayout.VERTICAL);
        currentRow.setGravity(gravity);
        contentLayout.addView(currentRow, params);
    }

    /** The dialog itself, for callers that fill its content panel. */
    public final RollDialogBuilder getContentPanel() {
        return this;
    }

    public final EditText getEditor() {
        return editor;
    }

    /** Adds an OK button. */
    public final BaseDialog addConfirmButton() {
        return addButton(themeStringA, positiveButtonId);
    }

    public final BaseDialog createContent() {
        return this;
    }

    public final void addContentView(View view) {
        addView(view);
    }

    public final void removeAllContentViews() {
        // attachParts runs first so the column is in the root again; clearing currentRow and
        // messageView makes the next add open a new row and the next setMessage make a new view,
        // rather than writing into detached ones.
        attachParts();
        contentLayout.removeAllViews();
        currentRow = null;
        messageView = null;
    }

    /** A message text for the caller to add (addContentView). */
    public final TextView createMessageView(String text) {
        return createTextView(text);
    }

    /** Adds an empty message text with the gravity and hands it back. */
    public final TextView createMessageView(int gravity) {
        // An id of 0 leaves the view's id unset; the empty text goes into the current row.
        TextView view = addText(null, 0, null);
        view.setGravity(gravity);
        return view;
    }

    public final void setContentText(String text) {
        setMessage(text);
    }

    /** The dialog, for callers that add buttons. */
    public final RollDialogBuilder getButtonBar() {
        return this;
    }

    public final BaseDialog addCancelButton() {
        return addButton(themeStringB, negativeButtonId);
    }

    public final void addContent(View view) {
        addView(view);
    }

    public final void addContent(View view, LinearLayout.LayoutParams params) {
        addViewWithLayout(view, params);
    }

    /** The dialog, for callers that add content. */
    public final RollDialogBuilder getContentContainer() {
        return this;
    }

    /** Adds the content's view; a theme change reaches the content. */
    public final void addContent(final DialogInvoker invoker) {
        addView(invoker.getView());
        components.add(new Refreshable() {
            @Override
            public void refresh() {
                invoker.onThemeChange();
            }
        });
    }

    public final void setButtonTexts(String positive, String negative) {
        addButtons(positive, negative, null);
    }

    /** Adds a button of the given id with its usual text (OK for positive, cancel for the others). */
    public final BaseDialog addButtons(int style, int id) {
        // The style holds dialog-wide: finishBuild uses it only for the positive button, whichever
        // id is added here.
        buttonStyle = style;
        // Any id other than the positive one gets the cancel text, including neutral or custom
        // ids.
        String text = id == positiveButtonId ? themeStringA : themeStringB;
        return addButton(text, id);
    }

    /** A positive and a negative button. */
    public final BaseDialog addSpace(String positive, String negative) {
        return addButtons(positive, negative, null);
    }

    public final void setMessageTextSize(String text) {
        setMessage(text);
    }

    public final void setTwoButtonsThreeButtonsMargin(int margin) {
        // Insets all buttons by margin on both sides; top and bottom padding are set to zero.
        buttonRow.setPadding(margin, 0, margin, 0);
    }

    /** Shows the soft keyboard for the view that has the focus. */
    public final void showInputMethod() {
        // With no focused view the call does nothing, which is why InputDialog and PromptDialog
        // call it right after show.
        View focus = getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(focus, 0);
        }
    }

    private BaseDialog addButton(CharSequence text, int id) {
        // A null text adds nothing, which lets addButtons skip the buttons it is not given.
        if (text == null) {
            return this;
        }
        attachParts();
        // A view with the same id is relabelled instead of a second button being added; e.g.
        // setPositiveButton("OK") then setPositiveButton("Yes") leaves one button reading Yes.
        View old = buttonRow.findViewById(id);
        if (old instanceof TextView) {
            ((TextView) old).setText(text);
            return this;
        }
        DialogButton button = createButton(text, id);
        // Each button gets its own copy of weightedButtonLayoutParams, so side by side they share
        // the row's width by weight.
        buttonRow.addView(button, new LinearLayout.LayoutParams(weightedButtonLayoutParams));
        buttonRow.setVisibility(View.VISIBLE);
        return this;
    }

    private TextView addText(CharSequence text, int id, ViewGroup.LayoutParams params) {
        TextView view = createTextView(text);
        // Both 0 and -1 (View.NO_ID) mean no id, leaving the view's own id as it is.
        if (id != 0 && id != -1) {
            view.setId(id);
        }
        if (params != null) {
            row().addView(view, params);
        } else {
            row().addView(view);
        }
        return view;
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // The row is shown even for an empty or null title.
        titleView.setText(title);
        titleRow.setVisibility(View.VISIBLE);
    }

    @Override
    public void onTitleChanged(String title) {
        setTitle(title);
    }

    @Override
    public BaseDialog addSpace(int width, int height) {
        // An empty View sized width by height acts as spacing in the current row;
        // CustomDialog.addSpacing passes MATCH_PARENT and buttonRowTopMargin.
        row().addView(new View(context), new LinearLayout.LayoutParams(width, height));
        return this;
    }

    @Override
    public BaseDialog addViewWithParams(int gravity, ViewGroup.LayoutParams params) {
        // Only opens a row with this gravity and params; no view is added until the next content
        // call.
        newRow(gravity, params);
        return this;
    }

    @Override
    public BaseDialog addViewWithLinearParams(int gravity, LinearLayout.LayoutParams params) {
        newRow(gravity, params);
        return this;
    }

    @Override
    public BaseDialog addTextById(int id, CharSequence text) {
        addText(text, id, null);
        return this;
    }

    @Override
    public BaseDialog addCheckableText(int id, CharSequence text, boolean checked) {
        CheckBox box = createCheckBox(text, id);
        // The checked state is set before the box goes into the current row.
        box.setChecked(checked);
        row().addView(box);
        return this;
    }

    @Override
    public BaseDialog addDrawable(Drawable drawable) {
        // Not registered in components, so a theme change leaves the drawable as given.
        ImageView image = new ImageView(context);
        image.setImageDrawable(drawable);
        row().addView(image);
        return this;
    }

    @Override
    public BaseDialog addRichMessage(Spanned title, Spanned message) {
        // Each non-null part becomes its own text view in the current row; with both null nothing
        // is added.
        if (title != null) {
            addText(title, 0, null);
        }
        if (message != null) {
            addText(message, 0, null);
        }
        return this;
    }

    @Override
    public BaseDialog addView(View view) {
        row().addView(view);
        return this;
    }

    @Override
    public BaseDialog addViewWithLayout(View view, LinearLayout.LayoutParams params) {
        row().addView(view, params);
        return this;
    }

    @Override
    public BaseDialog addItem(DialogItem item) {
        return addItemWithLayout(item, null);
    }

    @Override
    public BaseDialog addItemWithLayout(final DialogItem item, LinearLayout.LayoutParams params) {
        View view = item.getView();
        if (params != null) {
            row().addView(view, params);
        } else {
            row().addView(view);
        }
        // The Refreshable forwards to onThemeChanged, so a refresh of the components reaches the
        // item.
        components.add(new Refreshable() {
            @Override
            public void refresh() {
                item.onThemeChanged();
            }
        });
        return this;
    }

    @Override
    public BaseDialog addTextWithSize(CharSequence text, float size, String color) {
        TextView view = addText(text, 0, null);
        // The size is in raw pixels, not scaled units.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        // Without a colour name the text keeps whatever colour createTextView gave it and is not
        // recoloured on theme refreshes.
        if (color != null) {
            components.add(new TextItem(this, view, color));
        }
        return this;
    }

    @Override
    public BaseDialog addTextWithParams(CharSequence text, int id, ViewGroup.LayoutParams params) {
        addText(text, id, params);
        return this;
    }

    @Override
    public BaseDialog addTextChecked(CharSequence text, int id, boolean checked) {
        // Only the order of the arguments differs from addCheckableText.
        return addCheckableText(id, text, checked);
    }

    @Override
    public BaseDialog addDualText(CharSequence left, CharSequence right, int id) {
        // The left text keeps its natural width and the right one takes the rest by weight 1; only
        // the right text gets the id, so findViewById with it finds the value.
        LinearLayout line = new LinearLayout(context);
        line.setOrientation(LinearLayout.HORIZONTAL);
        line.addView(createTextView(left));
        TextView value = createTextView(right);
        if (id != 0 && id != -1) {
            value.setId(id);
        }
        line.addView(value, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
        row().addView(line);
        return this;
    }

    @Override
    public BaseDialog addMessage(String message) {
        // As with setMessage, a second call replaces the text rather than adding another message.
        return setMessage(message);
    }

    @Override
    public BaseDialog addTitledMessage(String title, String message) {
        // Neither view becomes messageView, so a later setMessage adds its own view below them.
        TextView head = addText(title, 0, null);
        head.setTypeface(Typeface.DEFAULT_BOLD);
        addText(message, 0, null);
        return this;
    }

    @Override
    public BaseDialog addButtons(String positive, String negative, String neutral) {
        // addButton skips null texts, so addButtons("OK", null, null) adds only the positive
        // button; new buttons are added positive, negative, neutral, left to right.
        addButton(positive, positiveButtonId);
        addButton(negative, negativeButtonId);
        addButton(neutral, neutralButtonId);
        return this;
    }

    /** Sets the gravity of the title text. */
    @Override
    public BaseDialog setTitleRes(int gravity) {
        titleView.setGravity(gravity);
        return this;
    }

    @Override
    public BaseDialog setTitleText(CharSequence title) {
        setTitle(title);
        return this;
    }

    @Override
    public BaseDialog setTitleString(String title) {
        setTitle(title);
        return this;
    }

    @Override
    public BaseDialog setButtonsWithIcons(String positive, String negative, String neutral) {
        return addButtons(positive, negative, neutral);
    }

    @Override
    public BaseDialog setMessageRes(int resid) {
        // getString throws Resources.NotFoundException for an id it does not know.
        return setMessage(context.getString(resid));
    }

    /** Sets the message text; the first call adds the message view. */
    @Override
    public BaseDialog setMessage(CharSequence message) {
        // A messageView without a parent, as after the content was cleared, is replaced by a fresh
        // view in the current row rather than reused.
        if (messageView == null || messageView.getParent() == null) {
            messageView = addText(message, 0, null);
        } else {
            messageView.setText(message);
        }
        // The message goes on as a String; a null message stays null.
        onMessageChanged(message == null ? null : message.toString());
        return this;
    }

    /** The dialog's positive button, labelled with the given word (the network tip's OK). */
    @Override
    public BaseDialog setMessageString(String message) {
        return setPositiveButton(message);
    }

    @Override
    protected int[] computePadding() {
        return new int[] {0, 0, 0, bottomTipVerticalPadding};
    }

    @Override
    public BaseDialog setPositiveButtonRes(int resid) {
        return addButton(context.getString(resid), positiveButtonId);
    }

    @Override
    public BaseDialog setPositiveButton(CharSequence text) {
        return addButton(text, positiveButtonId);
    }

    @Override
    public BaseDialog setPositiveButtonWithId(CharSequence text, int id) {
        // The id decides the button: a custom id makes a separate button, and onClick does not
        // dismiss for it, since only the four standard ids dismiss.
        return addButton(text, id);
    }

    @Override
    public BaseDialog setNegativeButton(CharSequence text, int id) {
        return addButton(text, id);
    }

    /** Shows the named theme icon before the title. */
    @Override
    public void notifyText(String iconName) {
        // The drawable is looked up once from the name and is not refreshed with the theme.
        titleIcon.setImageDrawable(ThemeResources.getDrawable(iconName));
        titleIcon.setVisibility(View.VISIBLE);
        titleRow.setVisibility(View.VISIBLE);
    }

    @Override
    protected int computeWidth() {
        // Without full width the dialog spans the shorter screen side less dialogMargin on each
        // side, so it keeps its width when the screen turns; e.g. 1080 by 1920 with a margin of 40
        // gives 1080 - 80 = 1000.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        if (fullWidth) {
            return metrics.widthPixels;
        }
        return Math.min(metrics.widthPixels, metrics.heightPixels) - 2 * dialogMargin;
    }

    @Override
    public BaseDialog setNeutralButton(CharSequence text, int id) {
        return addButton(text, id);
    }

    @Override
    public BaseDialog setCancelButton(CharSequence text, int id) {
        return addButton(text, id);
    }

    @Override
    public BaseDialog setExtraButton(CharSequence text, int id) {
        return addButton(text, id);
    }

    /** Applies the default button and the button style, then shows the dialog. */
    @Override
    public void onReady() {
        // onStart runs finishBuild again; a second run sets the same values, since a resolved
        // defaultButtonId stays set.
        finishBuild();
        show();
    }

    @Override
    protected Drawable defaultBackground() {
        // The same theme drawable that DialogRootLayout.refresh sets as the root background.
        return ThemeResources.getDrawable("dialog_box_background.9.png");
    }

    @Override
    public BaseDialog useTitleBar() {
        attachParts();
        titleRow.setVisibility(View.VISIBLE);
        return this;
    }

    public final void setTitleVisible(boolean visible) {
        attachParts();
        titleRow.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public BaseDialog useBottomBar() {
        attachParts();
        buttonRow.setVisibility(View.VISIBLE);
        return this;
    }

    @Override
    public BaseDialog useFullWidth() {
        fullWidth = true;
        return this;
    }

    /** Adds a close button to the title row. */
    @Override
    public BaseDialog useCloseButton() {
        useTitleBar();
        // Added once: a second call finds the button by closeButtonId and adds nothing more.
        if (titleRow.findViewById(closeButtonId) == null) {
            DialogButton close = createButton("\u00d7", closeButtonId);
            // This listener dismisses directly, so the close button never reaches onClick or the
            // click interceptor.
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            titleRow.addView(close, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        return this;
    }

    @Override
    public BaseDialog useCancelable() {
        // Both the back key and a touch outside the window close the dialog.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        return this;
    }

    @Override
    public BaseDialog useDarkStyle() {
        // On the 0 (no dimming) to 1 (black) scale, 0.6 darkens what lies behind the dialog.
        getWindow().setDimAmount(0.6f);
        return this;
    }

    /**
     * As BaseDialog.onClick, but the negative button goes to the cancel listener when there is one,
     * and nothing is dismissed while dismissOnClick is off.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // With cancelListener set, the negative button goes only to it and clickInterceptor never
        // sees that click; all other ids go to clickInterceptor.
        ClickInterceptor interceptor = id == negativeButtonId && cancelListener != null ? cancelListener : clickInterceptor;
        // A null interceptor counts as not intercepted.
        boolean intercepted = interceptor != null && interceptor.onInterceptClick(this, id);
        // Only the positive, negative, neutral and extra ids dismiss; items and custom-id buttons
        // stay open unless their own handler closes the dialog, as IconDialog does for its items.
        if (!intercepted && dismissOnClick
                && (id == positiveButtonId || id == negativeButtonId || id == neutralButtonId || id == extraButtonId)) {
            dismiss();
        }
    }

    /**
     * Resolves the default button into the highlighted view, and lays out the buttons one under
     * another for a list or for more than two of them.
     */
    @Override
    public void finishBuild() {
        int count = buttonRow.getChildCount();
        // Example: three buttons in DEFAULT style are more than two, so the row turns vertical
        // with full-width buttons; two buttons stay side by side unless the style is LIST.
        if (style == DialogStyles.LIST || count > 2) {
            buttonRow.setOrientation(LinearLayout.VERTICAL);
            for (int i = 0; i < count; i++) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                // New params replace the weighted ones and drop the weight; buttonRowTopMargin
                // spaces the stacked buttons.
                params.setMargins(buttonLeftMargin, buttonRowTopMargin, buttonRightMargin, 0);
                buttonRow.getChildAt(i).setLayoutParams(params);
            }
        }
        // highlightButton is not checked here, so in this style the positive button wins over it.
        if (style == DialogStyles.CONFIRM_STYLE && defaultButtonId == -1 && defaultButton == -1) {
            defaultButtonId = positiveButtonId;
        }
        // Precedence: defaultButtonId, then highlightButton, then defaultButton.
        int id = defaultButtonId != -1 ? defaultButtonId : highlightButton;
        // Positions are resolved only when the row holds a button, so getChildAt below has a child
        // to return.
        if (id == -1 && defaultButton != -1 && buttonRow.getChildCount() > 0) {
            // Some callers give the button's id, others its position.
            if (buttonRow.findViewById(defaultButton) != null) {
                id = defaultButton;
            } else {
                // A value other than BUTTON_RIGHT picks the first button; e.g. with OK then
                // Cancel, BUTTON_RIGHT picks Cancel, the last child. The id match above comes
                // first, so a position equal to some button's id is read as that id.
                View button = buttonRow.getChildAt(defaultButton == BUTTON_RIGHT ? buttonRow.getChildCount() - 1 : 0);
                id = button.getId();
            }
        }
        if (id != -1) {
            // When nothing resolves, highlightViewId keeps the value it already had.
            highlightViewId = id;
        }
        View positive = buttonRow.findViewById(positiveButtonId);
        // Only the positive button gets the warning selector, and applyTheme redraws it at once;
        // without a positive DialogButton the style has no effect.
        if (buttonStyle == BUTTON_STYLE_WARNING && positive instanceof DialogButton) {
            ((DialogButton) positive).setBackgroundSelector("dialog_warning_button_bg_selector.xml");
            ((DialogButton) positive).applyTheme();
        }
    }

    @Override
    public void onStart() {
        // Running finishBuild here lays out the buttons and default button before super.onStart
        // even when the dialog was shown with plain show, not onReady.
        finishBuild();
        super.onStart();
    }
}

/*
 * Abstract base for themed dialogs. The constructor loads shared dimensions into statics, builds a
 * vertical rootLayout as the content view and dims the window; subclasses fill it through the
 * abstract add and set builder methods. Each widget factory pairs its view with a theme item in
 * components. applyHighlight runs on every onStart, refreshes those items and restyles the view
 * whose id is highlightViewId. Clicks, keys, touches and lifecycle moments go to optional
 * interceptor and listener fields. While started, the dialog observes layout-change notifications
 * and stays registered with DialogRegistry, which can close it through onAutoDismiss.
 */
package com.uc.framework.ui.widget.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.MelvaLor.Row.R;
import com.uc.base.system.SystemUtil;
import com.uc.base.system.app.AppContextHolder;
import com.uc.base.util.temp.FeatureFlags;
import com.uc.framework.NamedHandler;
import com.uc.framework.NotificationIds;
import com.uc.framework.DeviceManager;
import com.uc.framework.notification.NotificationCenter;
import com.uc.framework.notification.NotificationEvent;
import com.uc.framework.notification.NotificationObserver;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.dialogs.DialogRegistry;
import com.uc.framework.ui.dialogs.DismissCallback;
import com.uc.framework.ui.widget.CheckBox;
import com.uc.framework.ui.widget.DialogButton;
import com.uc.framework.ui.widget.DialogButtonBlock;
import com.uc.framework.ui.widget.EditText;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 基础Dialog，包括标题，消息，按钮区域
 */
public abstract class BaseDialog extends BaseDialog2 implements View.OnClickListener, View.OnTouchListener, TextView.OnEditorActionListener, NotificationObserver, DismissCallback {
    /**
     * Button and view ids are drawn from FeatureFlags.nextId when the class initializes. onClick
     * and onAutoDismiss compare view ids against these fields.
     */
    public final static int positiveButtonId = FeatureFlags.nextId();
    public final static int negativeButtonId = FeatureFlags.nextId();
    public final static int neutralButtonId = FeatureFlags.nextId();
    public final static int closeButtonId = FeatureFlags.nextId();
    public final static int cancelButtonId = FeatureFlags.nextId();
    public final static int okButtonId = FeatureFlags.nextId();
    public final static int tipViewId = FeatureFlags.nextId();
    public final static int extraButtonId = FeatureFlags.nextId();
    public final static int helpButtonId = FeatureFlags.nextId();
    /** Positions of a dialog's default button in its button row. */
    public final static int BUTTON_LEFT = 0;
    public final static int BUTTON_RIGHT = 1;
    /** Button styles: normal, or a positive button drawn as a warning. */
    public final static int BUTTON_STYLE_NORMAL = 0;
    public final static int BUTTON_STYLE_WARNING = 1;
    public final static int defaultButtonStyle = BUTTON_STYLE_NORMAL;
    /**
     * These statics are shared by every dialog. Each BaseDialog constructor rewrites them from its
     * own context's resources, so the most recently built dialog's values are the ones subclasses
     * read.
     */
    protected static int contentLeftPadding;
    protected static int contentRightPadding;
    /* Dialog中字号大小 */
    protected static int itemTextSize;
    protected static int threeButtonTextSize;
    protected static int editTopMargin;
    protected static int editHeight;
    protected static int editXPadding;
    protected static int editXPaddingRight;
    public static int buttonHeight;
    protected static int buttonTopMargin;
    // Margin
    protected static int threeButtonMargin;
    protected static int dialogMargin;
    /**
     * Set by each constructor from ThemeResources after loadResources. Being public and static,
     * they can be read without an instance once any dialog has been built.
     */
    public static String themeStringA;
    public static String themeStringB;
    static int radioButtonImageSize;
    static int radioButtonLeftPadding;
    static int radioButtonTopPadding;
    protected static int imageEditTopPadding;
    protected static int imageEditBottomPadding;
    /**
     * Written by the constructor. titleHeight sizes titleLayoutParams, and buttonTextSize sizes
     * the text of buttons from createButton and createStatefulButton.
     */
    private static int titleHeight;
    private static int buttonTextSize;
    /**
     * The content view of the dialog. findViewById and clearContent work only inside it.
     */
    protected DialogRootLayout rootLayout;
    /**
     * 每个widget一定要实例化并放入这个成员变量，因为其中每一项要负责该项的主题更新。
     */
    protected ArrayList components = new ArrayList();
    /**
     * The constructor's context. Every view created by the factories uses it, and toggleSoftInput
     * looks up the input method service from it.
     */
    protected final Context context;
    private EditorActionListener editorActionListener;
    private TouchListener touchListener;
    /**
     * 可以监听back键
     */
    private boolean backPressed = false;

    /**
     * Called from notify after a layout change, and only when the event carries an Integer.
     */
    public ContentChangeListener contentChangeListener;
    /**
     * True between onAttachedToWindow and onDetachedFromWindow. notify resizes the window only
     * while this is true.
     */
    private boolean attached;
    /**
     * When false, onAutoDismiss does nothing, so DialogRegistry cannot close this dialog.
     */
    public boolean canAutoDismiss = true;
    @Deprecated
    public View legacyView;
    /**
     * -1 means no view is highlighted. Otherwise applyHighlight looks this id up and restyles the
     * matching view.
     */
    public int highlightViewId = -1;
    /**
     * Receives numeric event codes from onStart, onStop, hide, the BACK key release and
     * onAutoDismiss.
     */
    public LifecycleListener lifecycleListener;
    /**
     * If onInterceptClick returns true, the default dismiss in onClick and onAutoDismiss is
     * skipped.
     */
    public ClickInterceptor clickInterceptor;
    public TouchInterceptor touchInterceptor;
    public DialogKeyListener keyInterceptor;
    /** The edit field of a dialog that asks for text, if it has one. */
    public EditText editor;

    // layout params
    public LinearLayout.LayoutParams titleLayoutParams = null;
    public LinearLayout.LayoutParams contentLayoutParams = null;
    public LinearLayout.LayoutParams buttonLayoutParams = null;
    public LinearLayout.LayoutParams weightedButtonLayoutParams = null;
    public int buttonMode;

    /**
     * Toggles the soft keyboard with no show flags and HIDE_NOT_ALWAYS as the hide flag, so one
     * call shows it when hidden and hides it when shown.
     */
    static void toggleSoftInput(BaseDialog dialog) {
        ((InputMethodManager) dialog.context.getSystemService(Context.INPUT_METHOD_SERVICE))
                .toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    protected BaseDialog(Context context) {
        // The layout params below read static finals set from AppContextHolder.context at
        // class load, before this constructor runs.
        super(context, R.style.dialog_theme);

        Resources resources = context.getResources();

        // From here to imageEditBottomPadding, the constructor overwrites the shared statics, so
        // every dialog built later sees this context's dimensions.
        titleHeight = (int) resources.getDimension(R.dimen.dialog_title_height);

        contentLeftPadding = (int) resources.getDimension(R.dimen.dialog_content_left_padding);
        contentRightPadding = (int) resources.getDimension(R.dimen.dialog_content_right_padding);

        buttonTextSize = (int) resources.getDimension(R.dimen.dialog_button_text_size);
        threeButtonTextSize = (int) resources.getDimension(R.dimen.dialog_three_button_text_size);
        itemTextSize = (int) resources.getDimension(R.dimen.dialog_item_text_size);

        editHeight = (int) resources.getDimension(R.dimen.dialog_edittext_height);
        editXPadding = (int) resources.getDimension(R.dimen.dialog_edittext_xpadding);
        editXPaddingRight = (int) resources.getDimension(R.dimen.dialog_edittext_xpadding_right);
        editTopMargin = (int) resources.getDimension(R.dimen.dialog_edittext_top_margin);
        buttonHeight = (int) resources.getDimension(R.dimen.dialog_button_height);
        buttonTopMargin = (int) resources.getDimension(R.dimen.dialog_button_top_margin);

        dialogMargin = (int) resources.getDimension(R.dimen.dialog_margin);
        threeButtonMargin = (int) resources.getDimension(R.dimen.dialog_three_button_margin);

        // loadResources is called before each ThemeResources lookup, the same way applyHighlight
        // does before reading a drawable.
        ThemeManager.getInstance().loadResources();
        themeStringA = ThemeResources.getString(269);
        ThemeManager.getInstance().loadResources();
        themeStringB = ThemeResources.getString(261);

        radioButtonImageSize = (int) resources.getDimension(R.dimen.dialog_radio_btn_img_size);
        radioButtonLeftPadding = (int) resources.getDimension(R.dimen.dialog_radio_btn_left_padding);
        radioButtonTopPadding = (int) resources.getDimension(R.dimen.dialog_radio_btn_top_padding);

        imageEditTopPadding = (int) resources.getDimension(R.dimen.dialog_image_edit_top_padding);
        imageEditBottomPadding = (int) resources.getDimension(R.dimen.dialog_image_edit_bottom_padding);

        // The title row fills the width at titleHeight and puts titleBottomMargin below itself.
        titleLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, titleHeight);
        titleLayoutParams.setMargins(0, 0, 0, titleBottomMargin);

        // Width 0 with weight 1 splits a row evenly among buttons that share these params. For
        // example, three such buttons each get a third of the width left after margins.
        weightedButtonLayoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        weightedButtonLayoutParams.weight = 1.0f;
        weightedButtonLayoutParams.setMargins(buttonLeftMargin, buttonRowTopMargin, buttonRightMargin, buttonRowBottomMargin);

        contentLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The content and button-row margins come from the class-initialization statics below, not
        // from the per-instance statics set above.
        contentLayoutParams.setMargins(layoutContentLeftPadding, 0, layoutContentRightPadding, 0);

        buttonLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        buttonLayoutParams.setMargins(buttonRowLeftMargin, 0, buttonRowRightMargin, 0);

        // The field is assigned before computePadding runs below, so implementations can read it.
        this.context = context;

        rootLayout = new DialogRootLayout(this, context);
        // rootLayout is the first entry in components, so applyHighlight refreshes it before any
        // widget item.
        components.add(rootLayout);
        // 根据类型取得padding
        int[] pads = computePadding();
        // computePadding is called during BaseDialog's constructor, before any subclass field
        // initializer has run. It must return at least four values, read as left, top, right,
        // bottom.
        rootLayout.setPadding(pads[0], pads[1], pads[2], pads[3]);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams mainLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        setContentView(rootLayout, mainLayoutParams);
        getWindow().setWindowAnimations(R.style.contextmenu_anim);
        // 背景变暗
        Window window = getWindow();
        WindowManager.LayoutParams wmlp = window.getAttributes();

        // dimAmount works only together with FLAG_DIM_BEHIND, which is added next. setAttributes
        // then applies both to the window.
        wmlp.dimAmount = 0.3f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(wmlp);
        // Touches outside the window do not cancel the dialog. BACK and the dismiss paths below
        // still close it.
        this.setCanceledOnTouchOutside(false);
        // The handler is bound to the main looper whatever thread builds the dialog, so the task
        // posted by postDelayedTask runs on the UI thread.
        mainHandler = new NamedHandler(this.getClass().getName()+"255", Looper.getMainLooper());
    }

    public static boolean checkSystemFlag() {
        return SystemUtil.isFlagSet();
    }

    public abstract BaseDialog addSpace(int width, int height);

    /** A positive and a negative button with these texts. */
    public abstract BaseDialog addSpace(String positive, String negative);

    public abstract BaseDialog addViewWithParams(int id, ViewGroup.LayoutParams layoutparams);

    public abstract BaseDialog addViewWithLinearParams(int id, LinearLayout.LayoutParams layoutparams);

    /** Starts a new content row with the gravity and the params. */
    public BaseDialog addViewWithLinearParams(int id, ViewGroup.LayoutParams layoutparams) {
        // Java picks the overload from the static argument type. A LinearLayout.LayoutParams
        // argument selects the abstract LinearLayout version, and any other ViewGroup.LayoutParams
        // is routed here to addViewWithParams.
        return addViewWithParams(id, layoutparams);
    }

    public abstract BaseDialog addTextById(int id, CharSequence charsequence);

    public abstract BaseDialog addCheckableText(int id, CharSequence charsequence, boolean flag);

    public abstract BaseDialog addDrawable(Drawable drawable);

    public abstract BaseDialog addRichMessage(Spanned spanned, Spanned spanned1);

    public abstract BaseDialog addView(View view);

    public abstract BaseDialog addViewWithLayout(View view, LinearLayout.LayoutParams layoutparams);

    public abstract BaseDialog addItem(DialogItem menuitem);

    public abstract BaseDialog addItemWithLayout(DialogItem menuitem, LinearLayout.LayoutParams layoutparams);

    public abstract BaseDialog addTextWithSize(CharSequence item, float size, String color);

    public abstract BaseDialog addTextWithParams(CharSequence charsequence, int id, ViewGroup.LayoutParams layoutparams);

    public abstract BaseDialog addTextChecked(CharSequence charsequence, int id, boolean flag);

    public abstract BaseDialog addDualText(CharSequence charsequence, CharSequence charsequence1, int id);

    public abstract BaseDialog addMessage(String message);

    public abstract BaseDialog addTitledMessage(String title, String message);

    public abstract BaseDialog addButtons(String pb, String nb, String nnb);

    public abstract BaseDialog setTitleRes(int resid);

    public abstract BaseDialog setTitleText(CharSequence charsequence);

    public abstract BaseDialog setTitleString(String title);

    public abstract BaseDialog setButtonsWithIcons(String pb, String nb, String nnb);

    public abstract BaseDialog setMessageRes(int resid);

    public abstract BaseDialog setMessage(CharSequence charsequence);

    public abstract BaseDialog setMessageString(String message);

    /**
     * Called from the constructor, so implementations must not depend on subclass instance fields
     * being initialized.
     */
    protected abstract int[] computePadding();

    public abstract BaseDialog setPositiveButtonRes(int resid);

    public abstract BaseDialog setPositiveButton(CharSequence c);

    public abstract BaseDialog setPositiveButtonWithId(CharSequence c, int id);

    public abstract BaseDialog setNegativeButton(CharSequence c, int id);

    public abstract void notifyText(String text);

    /**
     * Called on every onStart and on each layout-change notification while attached, to set the
     * window width.
     */
    protected abstract int computeWidth();

    public abstract BaseDialog setNeutralButton(CharSequence c, int id);

    public abstract BaseDialog setCancelButton(CharSequence c, int id);

    public abstract BaseDialog setExtraButton(CharSequence c, int id);

    public void onStyleChanged(int i) {
    }

    public void refresh() {
    }

    public abstract void onReady();

    protected abstract Drawable defaultBackground();

    /* public functions */
    public abstract BaseDialog useTitleBar();

    public abstract BaseDialog useBottomBar();

    public abstract BaseDialog useFullWidth();

    public abstract BaseDialog useCloseButton();

    public abstract BaseDialog useCancelable();

    public abstract BaseDialog useDarkStyle();

    public abstract void finishBuild();

    public void onTitleChanged(String title) {
    }

    public void onMessageChanged(String msg) {
    }

    public void onSubtitleChanged(String subtitle) {
    }

    public final void clearContent() {
        // Only the views leave rootLayout. Entries already in components stay and are still
        // refreshed by applyHighlight.
        if (null != rootLayout) {
            rootLayout.removeAllViews();
        }
    }

    /* routines */
    @Override
    public View findViewById(int id) {
        // The search covers only rootLayout's view tree, not the rest of the window.
        return rootLayout.findViewById(id);
    }

    public final ImageView createDividerView() {
        final ImageView divider = new ImageView(context);
        // The divider starts without an image. DividerItem assigns the themed drawable when
        // applyHighlight refreshes it.
        components.add(new DividerItem(this, divider, "newfunc_liner.9.png"));
        return divider;
    }

    public final TextView createTextView(CharSequence text) {
        TextView label = new TextView(context);
        label.setText(text);
        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemTextSize);
        // The TextItem makes the label's color follow the theme on each refresh.
        components.add(new TextItem(this, label, "dialog_text_color"));
        return label;
    }

    /**
     * Clicks, touches and editor actions route back to this dialog. Unlike the other factories, it
     * adds nothing to components, so applyHighlight does not restyle it.
     */
    public final EditText createEditText(int id) {
        EditText edittext = new EditText(context);
        edittext.setId(id);
        edittext.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemTextSize);
        edittext.setGravity(Gravity.CENTER_VERTICAL);
        edittext.setOnClickListener(this);
        edittext.setOnTouchListener(this);
        edittext.setOnEditorActionListener(this);
        return edittext;
    }

    public final DialogButton createButton(CharSequence text, int id) {
        DialogButton button = new DialogButton(context);
        button.setId(id);
        button.setText(text);
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonTextSize);
        button.setOnClickListener(this);
        button.setOnTouchListener(this);
        // ButtonItem restyles the button on each refresh, and onClick dismisses for the positive,
        // negative, neutral and extra ids.
        components.add(new ButtonItem(this, button));
        return button;
    }

    public final DialogButton createStatefulButton(CharSequence text, int id, int[] state) {
        DialogButton button = new DialogButton(context);
        button.setId(id);
        button.setText(text);
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonTextSize);
        button.setOnClickListener(this);
        button.setOnTouchListener(this);
        // Same as createButton, except the state array is handed to ButtonItem.
        components.add(new ButtonItem(this, button, state));
        return button;
    }

    public final RadioButton createRadioButton(CharSequence text, int id) {
        RadioButton button = new RadioButton(context);
        button.setId(id);
        button.setText(text);
        button.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemTextSize);
        // A transparent button drawable hides the platform radio circle. RadioItem supplies the
        // themed selector images instead.
        button.setButtonDrawable(android.R.color.transparent);
        button.setOnClickListener(this);
        button.setOnTouchListener(this);

        components.add(new RadioItem(this, button, "dialog_text_color", "dialog_radio_btn_selector.xml", "dialog_radio_btn_bg_selector.xml"));
        return button;
    }

    public final CheckBox createCheckBox(CharSequence text, int id) {
        CheckBox button = new CheckBox(context);
        button.setId(id);
        button.setText(text);
        button.initStyle();
        button.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemTextSize);
        button.setOnClickListener(this);
        button.setOnTouchListener(this);

        // CheckBoxItem restyles the text color and check selector on each refresh.
        components.add(new CheckBoxItem(this, button, "dialog_text_color", "dialog_checkbox_selector.xml"));
        return button;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The observer added here is removed in onStop, so notify only runs between start and
        // stop.
        NotificationCenter.getInstance().addObserver(this, NotificationIds.layoutChanged);
        if (null != lifecycleListener) {
            lifecycleListener.onLifecycleEvent(this, 9507092);
        }
        WindowManager.LayoutParams wmlp = getWindow().getAttributes();
        // Width comes from computeWidth and height wraps the content, set on the window's
        // attributes object.
        wmlp.width = computeWidth();
        wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Registration is undone in onStop. While registered, DialogRegistry can close the dialog
        // through dismissSafely.
        DialogRegistry.register(this);

        // Theme items and the highlight are reapplied on every start, so a theme change is picked
        // up the next time the dialog shows.
        applyHighlight();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The interceptor only observes. Its return value is ignored, and the event always
        // continues to super.dispatchTouchEvent.
        if (null != touchInterceptor) {
            touchInterceptor.onInterceptTouch(event);
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The interceptor observes each key event, and the event is then still handled below and
        // by super.
        if (null != keyInterceptor) {
            keyInterceptor.onInterceptKey(this, event);
        }
        // A BACK release fires the lifecycle event only after a BACK press seen by this dialog. A
        // release whose press happened before the dialog had focus is ignored.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            backPressed = true;
        }
        if (backPressed && event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            backPressed = false;
            if (null != lifecycleListener) {
                lifecycleListener.onLifecycleEvent(this, 9508093);
            }
        }
        // The key event always reaches super, so the platform's BACK handling, such as canceling
        // the dialog, still takes place.
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onStop() {
        // This undoes what onStart set up: the notification observer and the DialogRegistry entry.
        NotificationCenter.getInstance().removeObserver(this, NotificationIds.layoutChanged);
        if (null != lifecycleListener) {
            lifecycleListener.onLifecycleEvent(this, 9507094);
        }
        DialogRegistry.unregister(this);
    }

    @Override
    public void hide() {
        if (null != lifecycleListener) {
            // The listener is told before the window is hidden.
            lifecycleListener.onLifecycleEvent(this, 9507093);
        }
        super.hide();
    }

    @Override
    public void onClick(View v) {
        boolean intercepted = false;
        if (null != clickInterceptor) {
            // The interceptor sees the clicked view's id first. Returning true leaves the dialog
            // open for every id.
            intercepted = clickInterceptor.onInterceptClick(this, v.getId());
        }

        if (!intercepted) {
            int id = v.getId();
            // Close, cancel, ok, help and other ids do not dismiss here. Only the four ids listed
            // do.
            if (id == positiveButtonId || id == negativeButtonId || id == neutralButtonId || id == extraButtonId) {
                // 这几种按钮点击后都能dismiss
                dismiss();
            }
            return;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (null != touchListener) {
            v.getId();
        }
        // Returning false leaves the touch unconsumed, so the view's own handling continues.
        return false;
    }

    @Override
    public boolean onEditorAction(TextView textview, int actionId, KeyEvent keyevent) {
        if (null != editorActionListener) {
            textview.getId();
        }
        // Returning false lets the editor run its default handling of the IME action.
        return false;
    }

    public final void applyHighlight() {
        // The transparent window background leaves the themed rootLayout as the only visible
        // backdrop.
        getWindow().setBackgroundDrawableResource(R.drawable.transparent);
        Iterator<Refreshable> iterator = components.iterator();

        while (iterator.hasNext()) {
            // components is a raw list, so any entry that is not a Refreshable fails this cast
            // with a ClassCastException.
            Refreshable refreshable = (Refreshable) iterator.next();
            refreshable.refresh();
        }

        // An id that matches no view, or a view of a type not listed below, leaves the highlight
        // unapplied without an error.
        if (highlightViewId != -1) {
            View v = findViewById(highlightViewId);
            if (v != null) {
                if (v instanceof DialogButton) {
                    DialogButton button = (DialogButton) v;
                    ThemeManager.getInstance().loadResources();
                    button.setBackgroundDrawable(ThemeResources.getDrawable("dialog_highlight_button_bg_selector.xml"));
                    button.setTextColor(ThemeResources.getColorStateList("highlight_button_text_color_selector.xml"));
                } else if (v instanceof VerticalBigButton) {
                    VerticalBigButton button = (VerticalBigButton) v;
                    button.highlighted = true;
                    button.updateTextColor();
                } else if (v instanceof VerticalTipsButton) {
                    VerticalTipsButton button = (VerticalTipsButton) v;
                    button.highlighted = true;
                    button.updateTextColor();
                } else if (v instanceof DialogButtonBlock) {
                    DialogButtonBlock button = (DialogButtonBlock) v;
                    button.getButton().setTextColorFromTheme("dialog_block_button_highlight_text_color");
                } else if (v instanceof VerticalIconButton) {
                    VerticalIconButton button = (VerticalIconButton) v;
                    button.highlighted = true;
                    button.updateTextColor();
                }
            }
        }
    }

    public final void applyTheme() {
        // DeviceManager.apply receives the root layout. The call is skipped when rootLayout is
        // null.
        if (rootLayout != null)
            DeviceManager.apply(this.context, this.rootLayout);
    }

    public final void dismissDialog() {
        // Calls the superclass directly, skipping the try/catch in dismiss below, so a failure
        // here propagates to the caller.
        super.dismiss();
    }

    public final void showDialog() {
        // Calls the superclass directly, skipping the try/catch in show below, so a failure here
        // propagates to the caller.
        super.show();
    }

    private Handler mainHandler;

    public final void postDelayedTask() {
        // The task runs on the main looper 80 ms after the call. Calling again before it runs
        // queues it a second time.
        mainHandler.postDelayed(delayedTask, 80);
    }

    /**
     * One Runnable per dialog, created by a field initializer after the superclass constructor and
     * before the rest of this constructor's body.
     */
    private Runnable delayedTask = new DialogDismissRunnable(
            this);

    /**
     * The task that postDelayedTask runs: the dialog shows, once its builder has finished adding
     * the content and buttons that follow the post.
     */
    final void delayedTask() {
        // This goes through the overridden show, so any exception while showing is swallowed.
        show();
    }

    /** Reapplies the theme and the highlight of the default view. */
    public final void highlight() {
        applyHighlight();
    }

    /**
     * These finals are read once at class initialization. AppContextHolder.context must
     * already be set before BaseDialog is first used, or class loading fails.
     */
    public static final int layoutContentLeftPadding = (int) AppContextHolder.context.getResources().getDimension(
            R.dimen.dialog_content_left_padding);

    public static final int layoutContentRightPadding = (int) AppContextHolder.context.getResources().getDimension(
            R.dimen.dialog_content_right_padding);

    public static final int buttonRowRightMargin = (int) AppContextHolder.context.getResources().getDimension(
            R.dimen.dialog_button_row_right_margin);

    /**
     * Reads the same dimension the constructor stores in the static buttonTopMargin. It is used as
     * the top margin of weighted buttons.
     */
    public static final int buttonRowTopMargin = (int) AppContextHolder.context.getResources().getDimension(
            R.dimen.dialog_button_top_margin);

    public static final int buttonRowBottomMargin = (int) AppContextHolder.context.getResources().getDimension(
            R.dimen.dialog_button_bottom_margin);

    public static final int buttonLeftMargin = (int) AppContextHolder.context.getResources().getDimension(
            R.dimen.dialog_button_left_margin);

    public static final int buttonRightMargin = (int) AppContextHolder.context.getResources().getDimension(
            R.dimen.dialog_button_right_margin);

    public static final int buttonRowLeftMargin = (int) AppContextHolder.context.getResources().getDimension(
            R.dimen.dialog_button_row_left_margin);

    public static final int titleBottomMargin = (int) AppContextHolder.context.getResources().getDimension(
            R.dimen.dialog_title_row_margin_bottom);

    public static final int bottomTipVerticalPadding = (int) AppContextHolder.context.getResources().getDimension(
            R.dimen.dialog_bottom_tip_vertical_padding);

    @Override
    public void notify(NotificationEvent event) {
        // Other notification ids are ignored. The layout change is also ignored while the dialog
        // is not attached to a window.
        if (event.id == NotificationIds.layoutChanged) {
            if (attached) {
                WindowManager.LayoutParams wmlp = getWindow().getAttributes();
                wmlp.width = computeWidth();
                wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                // Unlike onStart, this writes the new width back with setAttributes, so an open
                // dialog is resized at once.
                getWindow().setAttributes(wmlp);
                // The listener fires only when event.data is an Integer. Any other payload, or
                // null, resizes the window without calling it.
                if (event.data instanceof Integer) {
                    int type = (Integer) event.data;
                    if (null != contentChangeListener) {
                        contentChangeListener.onContentChanged();
                    }
                }
            }

        }
    }

    @Override
    public void onAttachedToWindow() {
        // The flag is set before super runs and, on detach, cleared before super runs, so notify
        // sees the new state during those calls.
        attached = true;
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        attached = false;
        super.onDetachedFromWindow();
    }

    /** DialogRegistry closes the dialog the way an auto dismiss does. */
    public final void dismissSafely() {
        // Routing through onAutoDismiss means canAutoDismiss and clickInterceptor decide whether
        // the dialog actually closes.
        onAutoDismiss();
    }

    @Override
    public final void onAutoDismiss() {
        // With canAutoDismiss false, there is no interceptor call, no lifecycle event and no
        // dismiss.
        if (canAutoDismiss) {
            boolean intercepted = false;
            if (null != clickInterceptor) {
                // The interceptor is asked as if the negative button had been clicked, though
                // onClick itself is not called.
                intercepted = clickInterceptor.onInterceptClick(this, negativeButtonId);
            }
            if (null != lifecycleListener) {
                // The lifecycle event is reported even when the interceptor keeps the dialog open.
                lifecycleListener.onLifecycleEvent(this, 9507095);
            }
            if (!intercepted) {
                dismiss();
            }
        }
    }

    /**
     * @see android.app.Dialog#dismiss()
     */
    @Override
    public void dismiss() {
        // Any exception or error from super.dismiss is swallowed, so a failed dismiss is silent.
        // dismissDialog skips this.
        try {
            super.dismiss();
        } catch (Throwable e) {}
    }

    /**
     * @see android.app.Dialog#show()
     */
    @Override
    public void show() {
        // Any exception or error from super.show is swallowed, so a failed show is silent.
        // showDialog skips this.
        try {
            super.show();
        } catch (Throwable e) {}
    }

}

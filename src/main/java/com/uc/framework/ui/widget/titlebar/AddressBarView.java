/*
 * Draws an address bar and a search box side by side on one canvas, and animates either part
 * widening into a full-width input with a cancel button. The state is held in `mode` (0 to 3) and
 * the `idle` and `animating` flags. `setMode` starts a switch. `onDraw` then advances the elapsed
 * time on each frame and passes it to `layoutBackward` (modes 0 and 1) or `layoutForward` (modes 2
 * and 3); these recompute every rectangle and call `finishAnimation` once the end size is reached.
 * Touch handling hit-tests those same rectangles and reports taps, long presses and finished mode
 * changes through `callback`. `onThemeChange` must run before touches arrive, because
 * `onTouchEvent` reads the separator drawables it creates, and the layout widths depend on the
 * quick-button width and minimum search width it sets.
 */
package com.uc.framework.ui.widget.titlebar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.MelvaLor.Public.Interface.CoreFactory;
import com.MelvaLor.model.SettingModel;
import com.uc.base.util.shellnetwork.URLUtil;
import com.uc.base.util.stats.ViewStats;
import com.uc.base.util.temp.FeatureFlags;
import com.uc.browser.IField;
import com.uc.framework.animation.Animator;
import com.uc.framework.animation.ValueAnimator;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;

/**
 * As an animator listener it serves only the quick-button pulse started by `startAnim`. The
 * mode-switch animation does not use an `Animator`; it is driven frame by frame from `onDraw`
 * through `invalidate`.
 */
public class AddressBarView extends View implements Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener {
    /**
     * `text` is drawn in the address part and truncated to fit when idle, `subText` is drawn
     * beside the search icon, and `cancelText` is centred in the cancel rect that slides in while
     * an input is expanded.
     */
    protected String text, subText, cancelText;
    protected float textSize, cancelTextSize;
    protected int textColor, textColorWithBg, cancelTextColor;
    /**
     * The `WithBg` variants are chosen wherever `shouldShowIncognito` is true, that is under the
     * background feature flag or once custom text has been set.
     */
    protected Drawable background, leftIcon, searchIcon, searchIconWithBg;
    protected Drawable separatorLine, separatorLineWithBg;
    protected StateListDrawable qrcodeIcon;
    /**
     * One pixel in the intl layout and zero otherwise, so outside intl the search separator rect
     * has no width and draws nothing.
     */
    private int separatorWidth;
    private int quickSeparatorWidth;
    protected int quickButtonSeparatorHeight;
    protected Paint hintPaint, textPaint;
    protected Drawable quickButtonSeparatorLine;
    protected Drawable incognitoIcon;
    protected Drawable incognitoIconWithBg;
    /**
     * True when no mode switch is running. `setMode` acts only while this is true and `animating`
     * is false, so a second switch requested mid-animation is dropped.
     */
    protected boolean idle = true;
    /**
     * Cleared on each press in the address rect. While it is true, a release in the address rect
     * returns at once, without a click callback, a mode switch or the state reset.
     */
    boolean ignoreTap = false;
    protected float searchIconPadding;
    protected float quickButtonWidth, quickButtonHeight, barHeight;
    protected float cancelButtonWidth, barcodeWidth, inputBarcodePadding, inputBarcodePaddingEnd;
    protected float barVerticalPadding, leftPadding, rightPadding;
    protected float iconPadding;
    @IField("mRectAddressInput")
    protected Rect rectAddressInput;
    @IField("mRectSearchInput")
    protected Rect rectSearchInput;
    protected Rect rectSubText;
    @IField("mRectQuickBtn")
    protected Rect rectQuickBtn;
    protected Rect rectCancelBtn, rectIcon;
    protected Rect rectBackground, rectSearchIcon, rectLeftIcon;
    protected Rect rectSeparator, rectQuickSeparator, rectTextClip;
    protected Rect rectTemp;
    /**
     * Starts at 1. Modes 0 and 1 are laid out by `layoutBackward` and modes 2 and 3 by
     * `layoutForward`. In each pair the even mode widens its input and the odd mode returns it to
     * rest, which is why `onDraw` runs the odd modes backwards in time.
     */
    protected int mode;
    protected int barContentHeight;
    protected boolean animating;
    /**
     * `elapsedTime` accumulates the wall-clock gaps between frames, and `animStartTime` is moved
     * to each frame's time. Progress is `elapsedTime / animDuration`, with a default duration of
     * 200 ms.
     */
    protected long animStartTime, animDuration, elapsedTime;
    private boolean animRunning = false;
    protected boolean animationFinished;
    protected boolean useIntlLayout;
    protected boolean hasDrawn = false;
    protected int subTextWidth, quickEntranceMarginRight;
    private Bitmap offscreenBitmap = null;
    private Canvas offscreenCanvas = null;
    private Matrix matrix = null;
    private Paint bitmapPaint = null;
    AddonBarHolder addonBarHolder;
    private ValueAnimator animator = null;
    private float animScale = 1.0F;
    private float animOffset = 0.0F;
    /**
     * Cleared by each `setMode` and set again by `notifyState`, so each mode change produces at
     * most one switched callback, whether it arrives from the last animation frame or from the
     * immediate path.
     */
    private boolean notified = true;
    /**
     * Set when `setText` receives non-default text. It switches drawing to the `WithBg` resources,
     * hides the quick separator, lets the dimmed add-on icon draw at full alpha, and changes which
     * rects count as hits.
     */
    private boolean hasCustomText = false;
    protected int measuredWidth;
    /**
     * Share of the available width given to the address part in the intl layout. The search part
     * gets the remaining 0.277 of it, but never less than `minTextWidth`.
     */
    protected float widthRatio;
    private float padding1, padding2, padding3;
    /**
     * Written by `layoutBackward`, zeroed by `finishAnimation`, and subtracted from the address
     * rect's left edge in `getInputRect`.
     */
    protected float scrollOffset;
    protected float leftOffset;
    protected Paint paint = new Paint();
    protected float searchIconWidth;
    protected float searchIconIntrinsicWidth;
    protected float searchIconTextPadding;
    protected int searchSeparatorHeight;
    protected float editTextPaddingLeft;
    protected float textPadding;
    protected float inputPadding;
    public AddressBarListener callback;
    /**
     * Lower bound on the resting search width in intl layout, so the sub-text, icon and paddings
     * always fit. It is zero outside intl.
     */
    private int minTextWidth;
    private Rect rectTemp2 = new Rect();
    private LongPressRunnable longPressRunnable;
    int touchX;
    int touchY;
    boolean addressClicked = false;
    boolean longPressed = false;
    /**
     * Posted by each animated `setMode` with a delay of five times the animation duration, and
     * removed by `notifyState` once the switch has been reported.
     */
    private Runnable animRunnable = new AnimationTimeoutRunnable(this);

    /**
     * Allocates every layout rect once; the layout methods then mutate them in place on each
     * animation frame instead of allocating per frame.
     */
    public AddressBarView(Context context) {
        super(context);
        this.rectAddressInput = new Rect();
        this.rectSearchInput = new Rect();
        this.rectSubText = new Rect();
        this.rectQuickBtn = new Rect();
        this.rectCancelBtn = new Rect();
        this.rectIcon = new Rect();
        this.rectBackground = new Rect();
        this.rectSearchIcon = new Rect();
        this.rectLeftIcon = new Rect();
        this.rectSeparator = new Rect();
        this.rectQuickSeparator = new Rect();
        this.rectTextClip = new Rect();
        this.rectTemp = new Rect();
        this.mode = 1;
        this.animDuration = 200L;
        this.animationFinished = false;
        this.hasDrawn = false;
        this.subTextWidth = 0;
        this.initView(context);
    }

    /**
     * Reads all sizes and strings from `ThemeResources` and sets up both text paints as
     * anti-aliased, left-aligned opaque black. Drawables and colours are not loaded here but in
     * `onThemeChange`.
     */
    protected void initView(Context context) {
        float noPadding = 0.0F;
        this.setId(8210);
        this.setWillNotDraw(false);
        this.mContext = context;
        this.textPaint = new Paint();
        this.textPaint.setColor(-16777216);
        this.textPaint.setTextAlign(Paint.Align.LEFT);
        this.textPaint.setAntiAlias(true);
        this.hintPaint = new Paint();
        this.hintPaint.setColor(-16777216);
        this.hintPaint.setTextAlign(Paint.Align.LEFT);
        this.hintPaint.setAntiAlias(true);
        // Set to true here, so every intl/non-intl choice below takes its intl value.
        this.useIntlLayout = true;
        ThemeManager.getInstance().getTheme();
        this.widthRatio = this.useIntlLayout ? 0.723F : 1.0F;
        this.leftPadding = this.useIntlLayout ? ThemeResources.getDimension(com.MelvaLor.Row.R.dimen.address_padding0_intl) : ThemeResources.getDimension(com.MelvaLor.Row.R.dimen.address_padding0);
        this.padding1 = this.useIntlLayout ? ThemeResources.getDimension(com.MelvaLor.Row.R.dimen.address_padding1) : 0.0F;
        this.padding2 = this.useIntlLayout ? ThemeResources.getDimension(com.MelvaLor.Row.R.dimen.address_padding2) : 0.0F;
        this.padding3 = this.useIntlLayout ? ThemeResources.getDimension(com.MelvaLor.Row.R.dimen.address_padding3) : 0.0F;
        this.rightPadding = this.useIntlLayout ? ThemeResources.getDimension(com.MelvaLor.Row.R.dimen.address_padding4_intl) : ThemeResources.getDimension(com.MelvaLor.Row.R.dimen.address_padding4);
        this.searchIconPadding = this.useIntlLayout ? ThemeResources.getDimension(com.MelvaLor.Row.R.dimen.add_search_icon_padding_intl) : 0.0F;
        this.searchIconTextPadding = this.useIntlLayout ? ThemeResources.getDimension(com.MelvaLor.Row.R.dimen.search_icon_text_padding) : 0.0F;
        this.iconPadding = this.useIntlLayout ? ThemeResources.getDimension(com.MelvaLor.Row.R.dimen.add_search_icon_padding_intl) : ThemeResources.getDimension(com.MelvaLor.Row.R.dimen.add_search_icon_padding);
        // Truncated to whole pixels before being stored in a float field. The same applies to
        // `barHeight`.
        this.inputPadding = (int) ThemeResources.getDimension(com.MelvaLor.Row.R.dimen.address_input_padding);
        this.leftOffset = 0.0F;
        this.barVerticalPadding = ThemeResources.getDimension(com.MelvaLor.Row.R.dimen.address_bar_top_bottom_padding);
        this.barHeight = (int) ThemeResources.getDimension(com.MelvaLor.Row.R.dimen.address_bar_height);
        this.textPadding = this.useIntlLayout ? ThemeResources.getDimension(com.MelvaLor.Row.R.dimen.address_input_text_padding_intl) : ThemeResources.getDimension(com.MelvaLor.Row.R.dimen.address_input_text_padding);
        if (this.useIntlLayout) {
            ThemeManager.getInstance().getTheme();
            this.text = ThemeResources.getString(305);
            ThemeManager.getInstance().getTheme();
            this.subText = ThemeResources.getString(306);
            ThemeManager.getInstance().getTheme();
            this.cancelText = ThemeResources.getString(307);
            this.cancelTextSize = ThemeResources.getDimension(com.MelvaLor.Row.R.dimen.address_bar_cancel_text_size_intl);
            this.textSize = ThemeResources.getDimension(com.MelvaLor.Row.R.dimen.address_bar_text_size_intl);
        } else {
            ThemeManager.getInstance().getTheme();
            this.text = ThemeResources.getString(2015);
            this.subText = "";
            this.cancelText = "";
            this.cancelTextSize = ThemeResources.getDimension(com.MelvaLor.Row.R.dimen.address_bar_cancel_text_size);
            this.textSize = ThemeResources.getDimension(com.MelvaLor.Row.R.dimen.address_bar_text_size);
        }

        this.searchSeparatorHeight = (int) ThemeResources.getDimension(com.MelvaLor.Row.R.dimen.address_search_seperate_line_height);
        this.quickButtonSeparatorHeight = (int) ThemeResources.getDimension(com.MelvaLor.Row.R.dimen.address_quick_button_seperate_line_height);
        // Height of the drawn background, which is the bar less the vertical padding on both
        // sides. For example, a 48 px bar with 6 px padding gives 36, with each term truncated to
        // an int first.
        this.barContentHeight = (int) (this.barHeight - (int) ThemeResources.getDimension(com.MelvaLor.Row.R.dimen.address_bar_top_bottom_padding) * 2);
        this.editTextPaddingLeft = this.useIntlLayout ? ThemeResources.getDimension(com.MelvaLor.Row.R.dimen.address_input_view_edit_text_padding_left) : noPadding;
        this.separatorWidth = this.useIntlLayout ? 1 : 0;
        this.quickSeparatorWidth = 1;
        this.quickEntranceMarginRight = (int) ThemeResources.getDimension(com.MelvaLor.Row.R.dimen.address_quick_entrance_margin_right);
        this.textPaint.setTextSize(this.textSize);
        this.textPaint.measureText("A");
        // Measured at the bar's text size so that `minTextWidth` in `onThemeChange` can reserve
        // room for the whole sub-text.
        this.subTextWidth = this.useIntlLayout ? (int) this.textPaint.measureText(this.subText) : 0;
        this.hintPaint.setTextSize(this.textSize);
        this.hintPaint.measureText("A");
        this.addonBarHolder = new AddonBarHolder();
    }

    /**
     * Caches the width and lays out at progress 0. In the resting mode 1 this reaches
     * `layoutBackward`'s end branch, so every size change also calls `finishAnimation` and its
     * callback.
     */
    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        this.measuredWidth = this.getMeasuredWidth();
        this.layoutBackward(0L);
        super.onSizeChanged(width, height, oldWidth, oldHeight);
    }

    /**
     * Reloads all theme drawables and colours, choosing HD assets when the high-resolution flag is
     * set. It then recomputes the widths that layout depends on, so a fresh layout is needed for
     * new sizes to show.
     */
    public void onThemeChange() {
        float noPadding = 0.0F;
        ThemeManager.getInstance().getTheme();
        if (FeatureFlags.isHighResolution()) {
            this.searchIcon = ThemeResources.getHdDrawable("add_serch_icon.720p.png");
            if (this.useIntlLayout) {
                this.searchIconWithBg = ThemeResources.getHdDrawable("add_serch_icon_with_bg.720p.png");
            } else {
                this.searchIconWithBg = ThemeResources.getHdDrawable("add_serch_icon.720p.png");
            }
        } else {
            this.searchIcon = ThemeResources.getDrawable("add_serch_icon.png");
            if (this.useIntlLayout) {
                this.searchIconWithBg = ThemeResources.getDrawable("add_serch_icon_with_bg.png");
            } else {
                this.searchIconWithBg = ThemeResources.getDrawable("add_serch_icon.png");
            }
        }

        // Checked before the incognito drawables are replaced, because the identity test in
        // `isIncognitoIcon` would fail against the newly loaded objects. If the old icon matched,
        // the new one is installed below.
        boolean hadIncognitoIcon = this.isIncognitoIcon(this.leftIcon);
        if (FeatureFlags.isHighResolution()) {
            this.incognitoIcon = ThemeResources.getHdDrawable("incognito_icon.720p.png");
            if (this.useIntlLayout) {
                this.incognitoIconWithBg = ThemeResources.getHdDrawable("incognito_icon_with_bg.720p.png");
            } else {
                this.incognitoIconWithBg = ThemeResources.getHdDrawable("incognito_icon.720p.png");
            }
        } else {
            this.incognitoIcon = ThemeResources.getDrawable("incognito_icon.png");
            if (this.useIntlLayout) {
                this.incognitoIconWithBg = ThemeResources.getDrawable("incognito_icon_with_bg.png");
            } else {
                this.incognitoIconWithBg = ThemeResources.getDrawable("incognito_icon.png");
            }
        }

        if (hadIncognitoIcon) {
            this.leftIcon = this.getModeIcon();
        }

        // With the background flag, the quick button gets zero width, so both layouts reserve no
        // space for it and its rect is empty, which skips its drawing in `onDraw`.
        // `quickButtonHeight` keeps whatever value it had before.
        if (FeatureFlags.withBackground) {
            this.setBackgroundDrawable(null);
            this.background = ThemeResources.getDrawable("add_url_bg.9.png");
            this.separatorLine = new ColorDrawable(ThemeResources.getColor("inter_address_search_seperate_line_color_with_bg"));
            this.separatorLineWithBg = new ColorDrawable(ThemeResources.getColor("inter_address_search_seperate_line_color_with_bg"));
            this.quickButtonSeparatorLine = new ColorDrawable(ThemeResources.getColor("inter_search_quickbtn_seperate_line_color"));
            this.cancelTextColor = ThemeResources.getColor("address_bar_cancel_btn_text_color");
            if (this.useIntlLayout) {
                this.textColor = ThemeResources.getColor("address_input_text_with_bg_intl");
                this.textColorWithBg = ThemeResources.getColor("address_input_text_with_bg_intl");
            } else {
                this.textColor = ThemeResources.getColor("address_input_text_with_bg");
                this.textColorWithBg = ThemeResources.getColor("address_input_text_with_bg");
            }

            this.quickButtonWidth = 0.0F;
        } else {
            this.background = ThemeResources.getDrawable("add_url_bg.9.png");
            this.separatorLine = new ColorDrawable(ThemeResources.getColor("inter_address_search_seperate_line_color"));
            this.separatorLineWithBg = new ColorDrawable(ThemeResources.getColor("inter_address_search_seperate_line_color_with_bg"));
            this.quickButtonSeparatorLine = new ColorDrawable(ThemeResources.getColor("inter_search_quickbtn_seperate_line_color"));
            this.textColor = ThemeResources.getColor("adress_input_text");
            if (this.useIntlLayout) {
                this.textColorWithBg = ThemeResources.getColor("address_input_text_with_bg_intl");
            } else {
                this.textColorWithBg = ThemeResources.getColor("address_input_text_with_bg");
            }

            // The quick button is square, with its height taken from its width.
            this.quickButtonWidth = ThemeResources.getDimension(com.MelvaLor.Row.R.dimen.address_quick_button_width);
            this.quickButtonHeight = this.quickButtonWidth;
        }

        if (!this.useIntlLayout) {
            if (FeatureFlags.isHighResolution()) {
                ThemeManager.getInstance().getTheme();
                StateListDrawable drawable = new StateListDrawable();
                if ("siri_url_list_icon_qrcode_pressed.720p.png".length() > 0) {
                    // The pressed state is added before the empty state because a
                    // `StateListDrawable` uses the first entry that matches, and the empty state
                    // set matches every state.
                    drawable.addState(PRESSED_ENABLED_STATE_SET, ThemeResources.getHdDrawable("siri_url_list_icon_qrcode_pressed.720p.png"));
                }

                if ("siri_url_list_icon_qrcode.720p.png".length() > 0) {
                    drawable.addState(EMPTY_STATE_SET, ThemeResources.getHdDrawable("siri_url_list_icon_qrcode.720p.png"));
                }

                this.qrcodeIcon = drawable;
            } else {
                ThemeManager.getInstance().getTheme();
                StateListDrawable drawable = new StateListDrawable();
                if ("siri_url_list_icon_qrcode_pressed.png".length() > 0) {
                    drawable.addState(PRESSED_ENABLED_STATE_SET, ThemeResources.getDrawable("siri_url_list_icon_qrcode_pressed.png"));
                }

                if ("siri_url_list_icon_qrcode.png".length() > 0) {
                    drawable.addState(EMPTY_STATE_SET, ThemeResources.getDrawable("siri_url_list_icon_qrcode.png"));
                }

                this.qrcodeIcon = drawable;
            }
        }

        int iconWidth = 0;
        if (this.searchIcon != null) {
            iconWidth = this.searchIcon.getIntrinsicWidth();
        }

        // Outside intl the search icon rect collapses to zero width. The intrinsic width is still
        // kept for sizing the left icon rect.
        this.searchIconWidth = this.useIntlLayout ? iconWidth : noPadding;
        this.searchIconIntrinsicWidth = iconWidth;
        this.cancelButtonWidth = ThemeResources.getDimension(com.MelvaLor.Row.R.dimen.address_cancel_button_width);
        this.barcodeWidth = ThemeResources.getDimension(com.MelvaLor.Row.R.dimen.address_barcode_width);
        this.inputBarcodePadding = ThemeResources.getDimension(com.MelvaLor.Row.R.dimen.address_input_barcode_padding);
        this.inputBarcodePaddingEnd = ThemeResources.getDimension(com.MelvaLor.Row.R.dimen.address_input_barcode_padding);
        if (this.useIntlLayout) {
            // Sums everything that must fit in the resting search part. For example, a 60 px
            // sub-text, a 24 px icon and 40 px of paddings give about 124 px, plus the separator's
            // intrinsic width.
            this.minTextWidth = (int) (this.subTextWidth + this.searchIconWidth + this.separatorLine.getIntrinsicWidth() + this.leftPadding + this.padding1 + this.padding2 + this.padding3 + this.rightPadding + this.inputPadding);
        } else {
            this.minTextWidth = 0;
        }

        // The holder's own theme update runs first; its icon size is then overridden with the
        // quick-button dimensions used to centre it in `onDraw`.
        AddonBarHolder holder = this.addonBarHolder;
        holder.onThemeChange();
        ThemeManager.getInstance().getTheme();
        holder.iconWidth = (int) ThemeResources.getDimension(com.MelvaLor.Row.R.dimen.address_quick_button_width);
        holder.iconHeight = (int) ThemeResources.getDimension(com.MelvaLor.Row.R.dimen.address_quick_button_height);
    }

    /**
     * Ends any running switch first so that `setMode`'s idle guard lets the new switch through. It
     * then collapses an expanded input (0 to 1, 2 to 3); in mode 1 it only reports the mode, which
     * requires `callback` to be set.
     */
    public final void exitInputMode() {
        this.finishAnimation();
        if (this.mode == 0) {
            this.switchTo(1);
        } else if (this.mode == 2) {
            this.switchTo(3);
        } else if (this.mode == 1) {
            this.callback.onAddressModeSwitched(1, this.longPressed);
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!this.hasDrawn) {
            this.hasDrawn = true;
        }

        // Adds the time since the last frame. `Math.abs` turns a negative gap from a clock change
        // into a positive one, so progress never moves backwards.
        if (this.animating) {
            long now = System.currentTimeMillis();
            this.elapsedTime += Math.abs(now - this.animStartTime);
            this.animStartTime = now;
            long progress = this.elapsedTime;
            // Collapsing modes run the layout with progress counted down from the full duration.
            // With 200 ms and 50 ms elapsed, mode 0 lays out at 50 (a quarter open) while mode 1
            // lays out at 150 (three quarters open).
            if (this.mode == 1 || this.mode == 3) {
                progress = this.animDuration - this.elapsedTime;
            }

            if (this.mode == 1 || this.mode == 0) {
                this.layoutBackward(progress);
            } else if (this.mode == 3 || this.mode == 2) {
                this.layoutForward(progress);
            }

            // The layout call above calls `finishAnimation` once its end size is reached, which
            // sets `idle`. Marking `animationFinished` lets the next frame send the switched
            // callback through `notifyState`.
            if (this.idle) {
                this.animating = false;
                this.animationFinished = true;
            }

            // Requests another frame, so the animation keeps advancing until the layout reports
            // the end.
            this.invalidate();
        } else if (this.idle && this.animationFinished) {
            this.animationFinished = false;
            this.notifyState(this.longPressed, true);
        }

        // `withBg` decides both whether the background nine-patch is drawn and which icon,
        // separator and colour variants are used below.
        boolean withBg = this.shouldShowIncognito();
        if (withBg) {
            drawClipped(canvas, this.background, this.rectBackground, null);
        }

        // Everything up to the matching restore is clipped to the background rect, so inputs
        // sliding during an animation are not drawn outside it.
        canvas.save();
        canvas.clipRect(this.rectBackground);
        float textLeft = this.inputPadding + this.textPadding;
        // Swaps in the incognito variant matching the current `withBg` state, since custom text or
        // the flag may have changed since the icon was set.
        if (this.isIncognitoIcon(this.leftIcon)) {
            this.leftIcon = this.getModeIcon();
        }

        if (this.leftIcon != null) {
            // In intl the icon follows the moving address rect and is vertically centred in the
            // bar. `textLeft` then works out to the icon width plus twice `leftOffset`; with
            // `leftOffset` at 0 and a 40 px icon, the text starts 40 px into the address rect.
            if (this.useIntlLayout) {
                Rect bounds = this.leftIcon.getBounds();
                this.rectIcon.set(bounds);
                this.rectIcon.left = this.rectAddressInput.left + (int) this.leftOffset;
                this.rectIcon.top = (int) ((this.barHeight - bounds.height()) / 2.0F);
                this.rectIcon.right = this.rectIcon.left + bounds.width();
                this.rectIcon.bottom = this.rectIcon.top + bounds.height();
                textLeft = bounds.width() + this.leftOffset - this.rectAddressInput.left + this.rectIcon.left;
                // Also clipped to the address rect, so the icon is cut off as the address part
                // slides away.
                drawClipped(canvas, this.leftIcon, this.rectIcon, this.rectAddressInput);
            } else {
                drawClipped(canvas, this.leftIcon, this.rectLeftIcon, null);
            }
        }

        boolean showSearchIcon;
        // The search-icon glyph replaces the left icon only in the non-intl layout and only when
        // no left icon is set.
        if (!this.useIntlLayout && this.leftIcon == null) {
            showSearchIcon = true;
        } else {
            showSearchIcon = false;
        }

        int color = this.getTextColor();
        Rect textRect;
        if (this.useIntlLayout) {
            textRect = this.rectAddressInput;
        } else {
            textRect = this.rectBackground;
        }

        int rightInset;
        if (this.useIntlLayout) {
            rightInset = 0;
        } else {
            rightInset = (int) this.rightPadding;
        }

        // Non-intl text starts after the icon padding, the left-icon width and the text padding.
        // Intl text starts after the padding and icon when the search glyph shows, and otherwise
        // after the left icon.
        int leftInset;
        if (!this.useIntlLayout) {
            leftInset = (int) this.iconPadding + this.rectLeftIcon.width() + (int) this.textPadding;
        } else if (showSearchIcon) {
            leftInset = (int) this.leftPadding + this.rectLeftIcon.width();
        } else {
            leftInset = (int) textLeft;
        }

        // The main text is the only one passed with truncation on, so while idle it is cut to what
        // fits between the insets.
        this.drawText(canvas, this.hintPaint, this.text, textRect, leftInset, rightInset, color, this.textSize, Paint.Align.LEFT, true);
        if (showSearchIcon) {
            drawClipped(canvas, withBg ? this.searchIconWithBg : this.searchIcon, this.rectLeftIcon, null);
        }

        // By default the sub-text follows the search icon's right edge. In the search modes it is
        // placed from the search rect's left edge plus the icon padding, icon width, input padding
        // and text padding instead.
        this.rectSubText.set((int) (this.rectSearchIcon.right + this.searchIconTextPadding), this.rectSearchInput.top, this.rectSearchInput.right, this.rectSearchInput.bottom);
        if (this.mode == 3 || this.mode == 2) {
            int subTextLeft = (int) (this.rectSearchInput.left + this.searchIconPadding + this.rectSearchIcon.width() + (int) this.inputPadding + this.searchIconTextPadding);
            this.rectSubText.set(subTextLeft, this.rectSearchInput.top, this.rectSearchInput.right, this.rectSearchInput.bottom);
        }

        this.drawText(canvas, this.textPaint, this.subText, this.rectSubText, (int) this.inputPadding, (int) this.inputPadding, color, this.textSize, Paint.Align.LEFT, false);
        drawClipped(canvas, withBg ? this.separatorLineWithBg : this.separatorLine, this.rectSeparator, null);
        drawClipped(canvas, withBg ? this.searchIconWithBg : this.searchIcon, this.rectSearchIcon, null);
        canvas.restore();
        // The quick button draws only when its rect is non-empty, which is not the case when
        // `quickButtonWidth` is zero under the background flag.
        if (!this.rectQuickBtn.isEmpty()) {
            if (!this.hasCustomText) {
                drawClipped(canvas, this.quickButtonSeparatorLine, this.rectQuickSeparator, null);
            }

            AddonBarHolder holder = this.addonBarHolder;
            Rect quickRect = this.rectQuickBtn;
            if (quickRect != null) {
                holder.bounds.set(quickRect);
            }

            boolean customText = this.hasCustomText;
            StateListDrawable drawable = holder.getDrawable();
            if (drawable != null) {
                // A dimmed add-on icon is drawn at alpha 51 of 255, about one fifth opaque, unless
                // custom text is shown, in which case it stays fully opaque.
                if (!customText && holder.dimmed) {
                    drawable.setAlpha(51);
                } else {
                    drawable.setAlpha(255);
                }

                if (holder.getDrawable() != null) {
                    if (holder.drawBounds == null) {
                        holder.drawBounds = new Rect();
                    }

                    // Centre the icon in the button, no larger than its configured size.
                    int width = holder.bounds.right - holder.bounds.left;
                    int height = holder.bounds.bottom - holder.bounds.top;
                    int iconWidth;
                    if (holder.iconWidth > 0) {
                        iconWidth = holder.iconWidth;
                    } else {
                        iconWidth = width;
                    }

                    int iconHeight;
                    if (holder.iconHeight > 0) {
                        iconHeight = holder.iconHeight;
                    } else {
                        iconHeight = height;
                    }

                    // Caps the icon at the button size. For example, a 60×60 button with a
                    // configured 40×40 icon gives a 40×40 icon inset by 10 px on each side; with
                    // no configured size it fills the button.
                    if (width <= iconWidth) {
                        iconWidth = width;
                    }

                    if (height <= iconHeight) {
                        iconHeight = height;
                    }

                    int left = (width - iconWidth) / 2 + holder.bounds.left;
                    int top = (height - iconHeight) / 2 + holder.bounds.top;
                    holder.drawBounds.set(left, top, left + iconWidth, iconHeight + top);
                }

                drawable.setBounds(holder.drawBounds);
                drawable.draw(canvas);
            }
        }

        // Cancel text is centred in its rect, which starts just off the right edge at progress 0
        // and slides in as an input expands.
        this.drawText(canvas, this.textPaint, this.cancelText, this.rectCancelBtn, 0, 0, this.cancelTextColor, this.cancelTextSize, Paint.Align.CENTER, false);
        super.onDraw(canvas);
    }

    protected final int getTextColor() {
        return this.shouldShowIncognito() ? this.textColorWithBg : this.textColor;
    }

    /**
     * Draws the drawable stretched to `bounds`, clipped to the intersection of `bounds` and the
     * optional second rect, and restores the canvas afterwards. A null canvas, drawable or bounds
     * draws nothing.
     */
    protected static void drawClipped(Canvas canvas, Drawable drawable, Rect bounds, Rect clip) {
        if (canvas != null && drawable != null && bounds != null) {
            canvas.save();
            canvas.clipRect(bounds);
            if (clip != null) {
                canvas.clipRect(clip);
            }

            drawable.setBounds(bounds);
            drawable.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * Returns a new rect spanning from the address input's left edge, less `scrollOffset` and the
     * input padding, to the search input's right edge, with the view's top and bottom in its
     * parent. Under the background flag it is shifted horizontally by the view's x position in the
     * window.
     */
    final Rect getInputRect() {
        int left = (int) (this.rectAddressInput.left - this.scrollOffset - this.inputPadding);
        int top = this.getTop();
        Rect rect = new Rect(left, top, this.rectSearchInput.right, this.getBottom());
        if (FeatureFlags.withBackground) {
            int[] location = new int[]{0, 0};
            this.getLocationInWindow(location);
            rect.offset(location[0], 0);
        }

        return rect;
    }

    /**
     * Draws blank or null text as nothing. Text is clipped horizontally to the rect less the
     * insets, with the left inset raised to at least the input padding, and vertically to the bar
     * height. It is baseline-centred in the bar.
     */
    protected final void drawText(Canvas canvas, Paint paint, String content, Rect rect, int leftInset, int rightInset, int color, float size, Paint.Align align, boolean truncate) {
        if (canvas != null && paint != null && content != null && content.trim().length() > 0) {
            canvas.save();
            paint.setColor(color);
            paint.setTextSize(size);
            float rectLeft = rect.left;
            int clipLeft = (int) ((leftInset < this.inputPadding ? this.inputPadding : leftInset) + rectLeft);
            int clipRight = rect.left + rect.width() - rightInset;
            canvas.clipRect(clipLeft, 0.0F, clipRight, this.barHeight);
            // Truncation runs only while idle. During an animation the full string is drawn and
            // the clip cuts it instead.
            if (truncate && this.idle) {
                int available = clipRight - clipLeft;
                if (paint != null && content != null && content.trim().length() != 0 && available > 0) {
                    // `breakText` counts how many leading characters fit in the available width.
                    // For example, 100 px with 10 px characters keeps 10 characters; a
                    // non-positive width leaves the text empty, so nothing shows.
                    int count = paint.breakText(content, 0, content.length(), true, available, null);
                    if (count > 0 && count <= content.length()) {
                        content = content.substring(0, count);
                    }
                } else {
                    content = "";
                }
            }

            float textWidth = paint.measureText(content);
            float x;
            if (align == Paint.Align.CENTER) {
                int left = rect.left;
                // For centred text the horizontal start is half the free space in the rect plus
                // the left inset. Left-aligned text starts at the inset itself, which may lie left
                // of the clip when the inset is below the input padding.
                x = (int) ((rect.width() - textWidth) * 0.5F) + left + leftInset;
            } else {
                x = rect.left + leftInset;
            }

            Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            float centerY = this.barHeight * 0.5F;
            float top = fontMetrics.top;
            // Centres the glyph box vertically. For example, with a 48 px bar, a top of -30 and a
            // bottom of 8, the baseline is 24 + 11 = 35.
            canvas.drawText(content, x, centerY - (fontMetrics.bottom + top) * 0.5F, paint);
            canvas.restore();
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While a mode switch is animating, every touch is consumed and ignored.
        if (!this.isAnimatingNow()) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            this.touchX = x;
            this.touchY = y;
            switch (event.getAction()) {
            // Action down: presses the part that was hit and, only inside the address rect,
            // schedules the long-press runnable after the system long-press timeout. It returns
            // without the shared reset below.
            case 0:
                if (isInside(this.rectAddressInput, x, y)) {
                    this.separatorLine.setState(PRESSED_ENABLED_STATE_SET);
                    this.separatorLineWithBg.setState(PRESSED_ENABLED_STATE_SET);
                    this.addressClicked = false;
                    this.ignoreTap = false;
                    this.longPressed = false;
                    if (this.longPressRunnable == null) {
                        this.longPressRunnable = new LongPressRunnable(this);
                    }

                    this.postDelayed(this.longPressRunnable, ViewConfiguration.getLongPressTimeout());
                } else if (isInside(this.rectSearchInput, x, y)) {
                    this.separatorLine.setState(PRESSED_ENABLED_STATE_SET);
                    this.separatorLineWithBg.setState(PRESSED_ENABLED_STATE_SET);
                } else if (this.isQuickButtonHit(x, y)) {
                    if (this.qrcodeIcon != null) {
                        this.qrcodeIcon.setState(PRESSED_ENABLED_STATE_SET);
                    }

                    // The add-on button shows as pressed only if it is not dimmed, or if custom
                    // text is shown.
                    if (this.addonBarHolder != null && (this.hasCustomText || !this.addonBarHolder.dimmed)) {
                        this.addonBarHolder.setPressed(true);
                    }
                }

                this.invalidate();
                CoreFactory.getStateChangeDispatcher().onStateChanged(5, null);
                return true;
            // Action up: a tap in the address rect opens address input; a tap in the search area
            // opens search input; otherwise a tap on the quick button reports a click. Each then
            // falls through to the reset.
            case 1:
                if (isInside(this.rectAddressInput, x, y)) {
                    if (!this.ignoreTap) {
                        if (this.callback != null) {
                            this.callback.onAddressInputClick();
                        }

                        this.switchTo(0);
                        this.addressClicked = true;
                        break;
                    }

                    return true;
                }

                // With custom text outside intl, the whole background counts as the search area.
                if (isInside(this.hasCustomText && !this.useIntlLayout ? this.rectBackground : this.rectSearchInput, x, y)) {
                    if (this.callback != null) {
                        this.callback.onSearchInputClick();
                    }

                    this.switchTo(2);
                    break;
                }

                if (this.isQuickButtonHit(x, y) && this.callback != null) {
                    this.callback.onQuickButtonClick();
                }
                break;
            // Cancel and outside actions only run the reset. Every other action, such as a move,
            // returns early, so the pressed states last until the gesture ends.
            case 3:
            case 4:
                break;
            default:
                return true;
            }

            // Clears all pressed states and any pending long press, so a long press cannot fire
            // after the finger has lifted.
            this.separatorLine.setState(EMPTY_STATE_SET);
            this.separatorLineWithBg.setState(EMPTY_STATE_SET);
            if (this.qrcodeIcon != null) {
                this.qrcodeIcon.setState(EMPTY_STATE_SET);
            }

            if (this.longPressRunnable != null) {
                this.removeCallbacks(this.longPressRunnable);
            }

            if (this.addonBarHolder != null) {
                this.addonBarHolder.setPressed(false);
            }

            this.invalidate();
        }

        return true;
    }

    /**
     * Flags the long press so that the mode callbacks carry it, gives the long-press haptic, and
     * opens address input. The flag stays set until the next press in the address rect.
     */
    @Override
    public boolean performLongClick() {
        this.longPressed = true;
        this.performHapticFeedback(0);
        this.switchTo(0);
        return true;
    }

    static boolean isInside(Rect rect, int x, int y) {
        return rect != null && rect.contains(x, y);
    }

    /**
     * A hit counts only in intl layout or when no custom text is shown. The button rect is widened
     * by the hot-area adjustment on every side; for example, a 40 px button with an 8 px
     * adjustment becomes 56 px square.
     */
    private boolean isQuickButtonHit(int x, int y) {
        boolean hit = false;
        if (this.useIntlLayout || !this.hasCustomText) {
            // Enlarge the touch area around the quick button.
            Rect rect = new Rect(this.rectQuickBtn);
            ThemeManager.getInstance().getTheme();
            rect.left = (int) (rect.left - ThemeResources.getDimension(com.MelvaLor.Row.R.dimen.address_quick_btn_hot_area_adjust));
            rect.top = (int) (rect.top - ThemeResources.getDimension(com.MelvaLor.Row.R.dimen.address_quick_btn_hot_area_adjust));
            rect.right = (int) (rect.right + ThemeResources.getDimension(com.MelvaLor.Row.R.dimen.address_quick_btn_hot_area_adjust));
            rect.bottom = (int) (rect.bottom + ThemeResources.getDimension(com.MelvaLor.Row.R.dimen.address_quick_btn_hot_area_adjust));
            if (rect.contains(x, y)) {
                hit = true;
            }
        }

        return hit;
    }

    /** Lays out the bar while the search input expands or collapses (modes 2 and 3). */
    protected void layoutForward(long elapsed) {
        // Width left for the two resting parts once the paddings and quick button are removed. For
        // example, 1080 - 80 - 100 = 900, giving a search width of max(min, 0.277 × 900 ≈ 249) and
        // an address width of about 651.
        float availableWidth = this.measuredWidth - (this.leftPadding + this.padding1 + this.padding2 + this.padding3 + this.rightPadding) - this.quickButtonWidth;
        float searchWidth = Math.max(this.minTextWidth, (1.0F - this.widthRatio) * availableWidth);
        float addressWidth = availableWidth - searchWidth;
        // Full width of the expanded search input, which leaves room for the left, middle-right
        // and right paddings, the cancel button and the edit-text padding.
        float expandedWidth = this.measuredWidth - (this.leftPadding + this.padding3 + this.rightPadding) - this.cancelButtonWidth - this.editTextPaddingLeft;
        float expandedCenter = expandedWidth / 2.0F + this.leftPadding;
        float progress = (float) elapsed / this.animDuration;
        float startCenter = searchWidth / 2.0F + (this.leftPadding + this.padding1 + this.padding2 + addressWidth);
        // Width and centre are both interpolated linearly from the resting search part towards the
        // expanded one, and the left edge is the centre less half the width.
        float currentWidth = (expandedWidth - searchWidth) * progress + searchWidth;
        float searchLeft = (expandedCenter - startCenter) * progress + startCenter - currentWidth / 2.0F;
        // Snaps to the end and finishes once the size passes its target. This also catches
        // progress overshooting past 1 when expanding, or below 0 when collapsing, after a slow
        // frame.
        if (this.mode == 2 && currentWidth >= expandedWidth) {
            searchLeft = this.leftPadding;
            this.finishAnimation();
            progress = 1.0F;
        } else if (this.mode == 3 && currentWidth <= searchWidth) {
            searchLeft = this.leftPadding + this.padding1 + addressWidth + this.padding2;
            progress = 0.0F;
            this.finishAnimation();
            expandedWidth = searchWidth;
        } else {
            expandedWidth = currentWidth;
        }

        // The address part stays attached to the search part's left side, so it slides off to the
        // left as the search part grows.
        float addressLeft = searchLeft - this.padding2 - addressWidth;
        // The quick button moves right by its own width plus the right padding, reaching the
        // view's edge at full progress.
        float quickLeft = this.measuredWidth - this.quickButtonWidth - this.rightPadding + (this.quickButtonWidth + this.rightPadding) * progress;
        // The cancel button starts just past the right edge and slides in by its width as progress
        // goes to 1.
        float cancelLeft = this.measuredWidth - progress * this.cancelButtonWidth;
        this.rectAddressInput.set((int) addressLeft, 0, (int) addressLeft + (int) addressWidth, (int) this.barHeight);
        this.rectSearchInput.set((int) searchLeft, 0, (int) expandedWidth + (int) searchLeft, (int) this.barHeight);
        this.rectQuickBtn.set((int) quickLeft, (int) (this.barHeight - this.quickButtonHeight) / 2, (int) quickLeft + (int) this.quickButtonWidth, (int) ((this.barHeight - this.quickButtonHeight) / 2.0F + this.quickButtonHeight));
        this.rectCancelBtn.set((int) cancelLeft, 0, (int) cancelLeft + (int) this.cancelButtonWidth, (int) this.barHeight);
        if (this.useIntlLayout) {
            // In intl the background stops at whichever comes first, the cancel button or the
            // space kept for the quick button.
            float right = Math.min(cancelLeft, this.measuredWidth - this.quickButtonWidth - this.rightPadding * 2.0F);
            this.rectBackground.set((int) this.leftPadding, (int) (this.barHeight - this.barContentHeight) / 2, (int) right, (int) (this.barHeight - this.barContentHeight) / 2 + this.barContentHeight);
        } else {
            this.rectBackground.set((int) this.leftPadding, (int) (this.barHeight - this.barContentHeight) / 2, (int) (this.measuredWidth - this.rightPadding * 2.0F), (int) (this.barHeight - this.barContentHeight) / 2 + this.barContentHeight);
        }

        this.rectSeparator.set((int) searchLeft, (int) (this.barHeight - this.searchSeparatorHeight) / 2, (int) searchLeft + this.separatorWidth, (int) (this.barHeight - this.searchSeparatorHeight) / 2 + this.searchSeparatorHeight);
        this.rectTextClip.set(0, 0, this.rectSeparator.left, (int) this.barHeight);
        if (this.useIntlLayout) {
            this.rectQuickSeparator.left = (int) (this.rectQuickBtn.left - this.rightPadding);
            this.rectQuickSeparator.right = this.rectQuickSeparator.left + this.quickSeparatorWidth;
            this.rectQuickSeparator.top = 0;
            this.rectQuickSeparator.bottom = (int) this.barHeight;
        } else {
            this.rectQuickSeparator.left = (int) (this.rectQuickBtn.left - this.rightPadding);
            this.rectQuickSeparator.right = this.rectQuickSeparator.left + this.quickSeparatorWidth;
            this.rectQuickSeparator.top = (int) (this.barHeight - this.quickButtonSeparatorHeight) / 2;
            this.rectQuickSeparator.bottom = (int) (this.barHeight - this.quickButtonSeparatorHeight) / 2 + this.quickButtonSeparatorHeight;
        }

        int iconHeight = 0;
        if (this.searchIcon != null) {
            iconHeight = this.searchIcon.getIntrinsicHeight();
        }

        // The search icon sits at the search rect's left edge plus padding, and the left icon at
        // the address rect's left edge plus padding. Both are centred vertically using the search
        // icon's intrinsic height.
        this.rectSearchIcon.left = (int) (this.rectSearchInput.left + this.searchIconPadding);
        this.rectSearchIcon.right = (int) (this.rectSearchIcon.left + this.searchIconWidth);
        this.rectSearchIcon.top = ((int) this.barHeight - iconHeight) / 2;
        this.rectSearchIcon.bottom = this.rectSearchIcon.top + iconHeight;
        this.rectLeftIcon.left = (int) (this.rectAddressInput.left + this.iconPadding);
        this.rectLeftIcon.right = (int) (this.rectLeftIcon.left + this.searchIconIntrinsicWidth);
        this.rectLeftIcon.top = ((int) this.barHeight - iconHeight) / 2;
        this.rectLeftIcon.bottom = iconHeight + this.rectLeftIcon.top;
    }

    /** Lays out the bar while the address input expands or collapses (modes 0 and 1). */
    protected void layoutBackward(long elapsed) {
        // Uses the same resting widths as `layoutForward`, so both layouts agree on the resting
        // state and switching between them does not jump.
        float availableWidth = this.measuredWidth - (this.leftPadding + this.padding1 + this.padding2 + this.padding3 + this.rightPadding) - this.quickButtonWidth;
        float searchWidth = Math.max(this.minTextWidth, (1.0F - this.widthRatio) * availableWidth);
        float addressWidth = availableWidth - searchWidth;
        // Target width of the expanded address input, which is the full width less the middle
        // padding, the cancel button and the edit-text padding.
        float expandedWidth = this.measuredWidth - this.padding2 - this.cancelButtonWidth - this.editTextPaddingLeft;
        float expandedCenter = expandedWidth / 2.0F + this.leftPadding;
        float progress = (float) elapsed / this.animDuration;
        float startCenter = addressWidth / 2.0F + (this.leftPadding + this.padding1);
        float currentWidth = (expandedWidth - addressWidth) * progress + addressWidth;
        float center = startCenter + (expandedCenter - startCenter) * progress;
        float addressLeft = center - currentWidth / 2.0F;
        float addressRight = center + currentWidth / 2.0F;
        // Snaps to the end size and finishes once the width passes its target. The collapsing
        // branch also restores the resting address width when progress has dropped below zero.
        if (this.mode == 0 && currentWidth >= expandedWidth) {
            addressLeft = this.leftPadding;
            addressRight = addressLeft + expandedWidth;
            progress = 1.0F;
            this.finishAnimation();
        } else if (this.mode == 1 && currentWidth <= addressWidth) {
            addressLeft = this.leftPadding + this.padding1;
            this.finishAnimation();
            progress = 0.0F;
            addressRight = addressLeft + addressWidth;
            expandedWidth = addressWidth;
        } else {
            expandedWidth = currentWidth;
        }

        float restLeft = addressLeft - this.padding1;
        // The quick button follows the address part's right edge plus the resting search width, so
        // it is pushed off to the right as the address part widens.
        float quickLeft = addressRight + searchWidth + this.padding2 + this.padding3;
        float cancelLeft = this.measuredWidth - progress * this.cancelButtonWidth;
        // Space left for the search part between the address part and the cancel button, clamped
        // at zero. The search part shrinks to fit that space and never grows beyond its resting
        // width.
        float searchSpace = cancelLeft - addressRight - (this.padding2 + this.padding3);
        if (searchSpace < 0.0F) {
            searchSpace = 0.0F;
        }

        float currentSearchWidth = searchSpace > searchWidth ? searchWidth : searchSpace;
        // Grows more negative as the address part widens beyond its resting width. For example, a
        // resting width of 650, a current width of 800 and a rest edge of 20 give -130. This runs
        // after any `finishAnimation` call, so it overwrites the zero set there.
        this.scrollOffset = addressWidth - expandedWidth + restLeft;
        float searchLeft = this.padding2 + addressRight;
        this.rectAddressInput.set((int) addressLeft, 0, (int) expandedWidth + (int) addressLeft, (int) this.barHeight);
        this.rectSearchInput.set((int) searchLeft, 0, (int) currentSearchWidth + (int) searchLeft, (int) this.barHeight);
        this.rectQuickBtn.set((int) quickLeft, (int) (this.barHeight - this.quickButtonHeight) / 2, (int) quickLeft + (int) this.quickButtonWidth, (int) ((this.barHeight - this.quickButtonHeight) / 2.0F + this.quickButtonHeight));
        this.rectCancelBtn.set((int) cancelLeft, 0, (int) cancelLeft + (int) this.cancelButtonWidth, (int) this.barHeight);
        if (this.useIntlLayout) {
            float right = Math.min(cancelLeft, this.measuredWidth - this.quickButtonWidth - this.rightPadding * 2.0F);
            this.rectBackground.set((int) this.leftPadding, (int) (this.barHeight - this.barContentHeight) / 2, (int) right, (int) (this.barHeight - this.barContentHeight) / 2 + this.barContentHeight);
        } else {
            this.rectBackground.set((int) this.leftPadding, (int) (this.barHeight - this.barContentHeight) / 2, (int) (this.measuredWidth - this.rightPadding * 2.0F), (int) (this.barHeight - this.barContentHeight) / 2 + this.barContentHeight);
        }

        this.rectSeparator.set((int) searchLeft, (int) (this.barHeight - this.searchSeparatorHeight) / 2, (int) searchLeft + this.separatorWidth, (int) (this.barHeight - this.searchSeparatorHeight) / 2 + this.searchSeparatorHeight);
        if (this.useIntlLayout) {
            this.rectQuickSeparator.left = (int) (this.rectQuickBtn.left - this.rightPadding);
            this.rectQuickSeparator.right = this.rectQuickSeparator.left + this.quickSeparatorWidth;
            this.rectQuickSeparator.top = 0;
            this.rectQuickSeparator.bottom = (int) this.barHeight;
        } else {
            this.rectQuickSeparator.left = (int) (this.rectQuickBtn.left - this.rightPadding);
            this.rectQuickSeparator.right = this.rectQuickSeparator.left + this.quickSeparatorWidth;
            this.rectQuickSeparator.top = (int) (this.barHeight - this.quickButtonSeparatorHeight) / 2;
            this.rectQuickSeparator.bottom = (int) (this.barHeight - this.quickButtonSeparatorHeight) / 2 + this.quickButtonSeparatorHeight;
        }

        int iconHeight = 0;
        if (this.searchIcon != null) {
            iconHeight = this.searchIcon.getIntrinsicHeight();
        }

        this.rectSearchIcon.left = (int) (this.rectSearchInput.left + this.searchIconPadding);
        this.rectSearchIcon.right = (int) (this.rectSearchIcon.left + this.searchIconWidth);
        this.rectSearchIcon.top = ((int) this.barHeight - iconHeight) / 2;
        this.rectSearchIcon.bottom = this.rectSearchIcon.top + iconHeight;
        this.rectLeftIcon.left = (int) (this.rectAddressInput.left + this.iconPadding);
        this.rectLeftIcon.right = (int) (this.rectLeftIcon.left + this.searchIconIntrinsicWidth);
        this.rectLeftIcon.top = ((int) this.barHeight - iconHeight) / 2;
        this.rectLeftIcon.bottom = iconHeight + this.rectLeftIcon.top;
    }

    /**
     * True only mid-switch; touches are ignored while it holds.
     */
    public final boolean isAnimatingNow() {
        return this.animating && !this.idle;
    }

    /**
     * The stat reported depends on the mode before the switch. In intl it then starts an animated
     * switch to the requested mode. Outside intl it ignores `newMode` and leaves the switch to
     * `callback` as an address-input switch, which requires `callback` to be set.
     */
    public void switchTo(int newMode) {
        if (this.useIntlLayout) {
            if (this.mode == 2) {
                ViewStats.reportView(this, "f30");
            } else {
                ViewStats.reportView(this, "f31");
            }

            this.setMode(newMode, true);
        } else {
            if (this.mode == 0) {
                ViewStats.reportView(this, "f28");
            } else {
                ViewStats.reportView(this, "f29");
            }

            this.callback.onAddressModeSwitched(0, this.longPressed);
        }

    }

    public final void setMode(int newMode, boolean animate) {
        // Ignored while a switch is running. Otherwise it fires the start callback for the new
        // mode's pair and marks the change as not yet reported.
        if (this.idle && !this.animating) {
            this.mode = newMode;
            if (this.callback != null) {
                if (this.mode != 2 && this.mode != 3) {
                    if ((this.mode == 0 || this.mode == 1) && this.callback != null) {
                        this.callback.onAddressModeStart();
                    }
                } else if (this.callback != null) {
                    this.callback.onSearchModeStart();
                }
            }

            this.notified = false;
            // Animates only if the stored setting allows it and the caller asked for it. `onDraw`
            // then advances the layout from the start time set here, and the timeout runnable is
            // posted at five times the duration (1000 ms with the default 200).
            if (SettingModel.getBooleanValueByKey("AnimationIsOpen", false) && animate) {
                this.idle = false;
                this.animating = true;
                this.animStartTime = System.currentTimeMillis();
                this.elapsedTime = 0L;
                this.animationFinished = false;
                this.invalidate();
                this.postDelayed(this.animRunnable, this.animDuration * 5L);
            } else {
                // Without animation it jumps straight to the end: it finishes and reports the
                // switch at once, with `animated` false. It does not lay the bar out again here.
                this.elapsedTime = this.animDuration;
                this.finishAnimation();
                this.notifyState(this.longPressed, false);
            }
        }

    }

    /**
     * Puts the bar at rest and zeroes the scroll offset. It also reports the stat for the current
     * mode and calls `onModeSwitchFinished`; the layout methods call it from inside `onDraw` when
     * a switch reaches its end.
     */
    public final void finishAnimation() {
        this.idle = true;
        this.animating = false;
        this.animationFinished = false;
        this.scrollOffset = 0.0F;
        if (this.mode == 2) {
            ViewStats.reportStat("f30");
        } else if (this.mode == 3) {
            ViewStats.reportStat("f31");
        } else if (this.mode == 0) {
            ViewStats.reportStat("f28");
        } else if (this.mode == 1) {
            ViewStats.reportStat("f29");
        }

        if (this.callback != null) {
            this.callback.onModeSwitchFinished();
        }

    }

    /**
     * Sends the switched callback for the current mode once per `setMode`. Modes 0 and 1 pass the
     * long-press flag and modes 2 and 3 pass whether the switch was animated; any other mode only
     * marks the change as reported. It also cancels the pending timeout runnable.
     */
    protected final void notifyState(boolean longPress, boolean animated) {
        if (!this.notified && this.callback != null) {
            if (this.mode != 0 && this.mode != 1) {
                if (this.mode == 2 || this.mode == 3) {
                    this.callback.onSearchModeSwitched(this.mode, animated);
                }
            } else {
                this.callback.onAddressModeSwitched(this.mode, longPress);
            }

            this.removeCallbacks(this.animRunnable);
            this.notified = true;
        }

    }

    /**
     * With `useDefault`, it restores the default resource string and clears the custom flag.
     * Otherwise the text counts as custom even when blank input is replaced by the default string.
     * When the text is the current help-page URL, the shown text stays unchanged but the flag is
     * still set.
     */
    public final void setText(String newText, boolean useDefault) {
        if (useDefault) {
            if (this.useIntlLayout) {
                ThemeManager.getInstance().getTheme();
                this.text = ThemeResources.getString(305);
            } else {
                ThemeManager.getInstance().getTheme();
                this.text = ThemeResources.getString(2015);
            }

            this.hasCustomText = false;
        } else {
            this.hasCustomText = true;
            if (newText == null || newText.trim().length() == 0) {
                if (this.useIntlLayout) {
                    ThemeManager.getInstance().getTheme();
                    newText = ThemeResources.getString(305);
                } else {
                    ThemeManager.getInstance().getTheme();
                    newText = ThemeResources.getString(2015);
                }
            }

            if (!URLUtil.isCurHelpPageUrl(newText)) {
                this.text = newText;
            }
        }

        this.invalidate();
    }

    /** Switches to the mode (0 address input, 1 address, 2 search input, 3 search). */
    public final void switchMode(int newMode, boolean animate) {
        setMode(newMode, animate);
    }

    /**
     * Same as `switchMode`; it applies only when no switch is running.
     */
    public final void setState(int newMode, boolean animate) {
        setMode(newMode, animate);
    }

    /** Ends a switch under way, so the bar rests in its mode. */
    public final void resetState() {
        finishAnimation();
    }

    /** Shows the default text again. */
    public final void reset() {
        setText(null, true);
    }

    public final String getText() {
        return this.text;
    }

    /**
     * Sizes the icon to its intrinsic size, because `onDraw` reads these bounds for the icon's
     * width and height in intl layout.
     */
    final void setLeftIcon(Drawable icon) {
        this.leftIcon = icon;
        if (this.leftIcon != null) {
            this.leftIcon.setBounds(0, 0, this.leftIcon.getIntrinsicWidth(), this.leftIcon.getIntrinsicHeight());
        }

        this.invalidate();
    }

    /**
     * Returns a copy, so callers cannot move the live layout rect.
     */
    public final Rect getQuickButtonRect() {
        return new Rect(this.rectQuickBtn);
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Only the pulse animator is handled; any other animator reporting here is ignored.
        if (animation == this.animator) {
            this.resetAnimValues();
            this.animRunning = true;
        }

    }

    private void resetAnimValues() {
        this.animScale = 1.0F;
        this.animOffset = 0.0F;
        this.animRunning = false;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (animation == this.animator) {
            this.resetAnimValues();
        }

    }

    @Override
    public void onAnimationCancel(Animator animation) {
        if (animation == this.animator) {
            this.resetAnimValues();
        }

    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    /**
     * Scale grows from 1 by the animated value and the offset follows it. Only the quick-button
     * rect is redrawn, keeping each pulse frame cheap.
     */
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (animation == this.animator && this.animator.getAnimatedValue() instanceof Float) {
            float value = (Float) this.animator.getAnimatedValue();
            this.animScale = 1.0F + value;
            this.animOffset = value + 0.0F;
            this.invalidate(this.rectQuickBtn);
        }

    }

    /**
     * Builds the 400 ms accelerate-decelerate animator once and reuses it, with this view as both
     * listener and update listener; each call starts it again.
     */
    public final void startAnim() {
        if (this.animator == null) {
            this.animator = ValueAnimator.ofFloat(1.0F);
            this.animator.setDuration(400L);
            this.animator.setInterpolator(new AccelerateDecelerateInterpolator());
            this.animator.addListener(this);
            this.animator.addUpdateListener(this);
        }

        this.animator.start();
        this.invalidate(this.rectQuickBtn);
    }

    /**
     * True under the background feature flag or when custom text is shown. It selects the
     * background drawing, the `WithBg` icons and the `WithBg` text colour.
     */
    private boolean shouldShowIncognito() {
        return FeatureFlags.withBackground || this.hasCustomText;
    }

    /**
     * Returns the incognito icon variant matching `shouldShowIncognito`, with its bounds set to
     * its intrinsic size for `onDraw`. It returns null if that variant was never loaded.
     */
    public final Drawable getModeIcon() {
        Drawable icon;
        if (this.shouldShowIncognito()) {
            icon = this.incognitoIconWithBg;
        } else {
            icon = this.incognitoIcon;
        }

        if (icon != null) {
            icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
        }

        return icon;
    }

    /**
     * Compares by identity, so the icons loaded by the latest `onThemeChange` match and earlier
     * ones do not.
     */
    private boolean isIncognitoIcon(Drawable drawable) {
        return drawable != null && (drawable == this.incognitoIcon || drawable == this.incognitoIconWithBg);
    }
}

package com.uc.framework.ui.widget;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

/**
 * Edge effect drawn while content is pulled past its edge.
 * <p>
 * The drawable fades in and stretches horizontally with the pull, then fades out after release.
 */
public final class OverscrollEffect {

	// ----- Overscroll Emulator Animation Constants -----
	private static final int PULL_DURATION = 167;
	/**
	 * Both durations are in milliseconds, like PULL_DURATION.
	 */
	private static final int RELEASE_DURATION = 1000;
	private static final int DECAY_DURATION = 1000;

	/**
	 * Alpha grows by 1.1 per unit of pull and is clamped to 0..1.
	 */
	private static final float ALPHA_PULL = 1.1f;

	/**
	 * Scale grows by 7 per unit of pull and is held within 0..1.5. For example, from 1.0 a pull of
	 * 0.05 gives 1.35.
	 */
	private static final float SCALE_PULL = 7.0f;

	private static final float SCALE_PULL_CEILING = 1.5f;
	private static final float SCALE_PULL_FLOOR = 0.0f;

	// ----- Data -----
	private Drawable drawable = null;
	private float totalDelta = 0.0f;
	private int drawableWidth = 0;
	int drawableHeight = 0;
	private float duration;
	private float targetScale;
	private float targetAlpha;
	private long startTime;
	int state = 0;
	private float   currentAlpha = 0;
	private float   currentScale = 0;
	private float   startScale = 0;
	private float   startAlpha = 0;
	private boolean releaseRequested = false;
	/**
	 * Shared by every phase, easing each value toward its target.
	 */
	private Interpolator interpolator = new DecelerateInterpolator();

	// ----- Constructors -----

	/** No images, no effects.
	 * 
	 */
	public OverscrollEffect() {
		// Without a drawable, every call just resets the state to IDLE.
		this(null);
	}
	
	/**
	 * Construct with primary image.
	 * 
	 * @param primary primary image
	 */
	public OverscrollEffect(Drawable primary) {
		this.drawable = primary;

		if (this.drawable != null) {
			drawableWidth = this.drawable.getIntrinsicWidth();
			drawableHeight = this.drawable.getIntrinsicHeight();
		}
	}

	// ----- Animation Logic -----
	/** Draw overscroll */
	public final boolean drawEffect(Canvas c) {
		if (this.drawable == null) {
			this.state = STATE_IDLE;
			return false;
		}

		// ratio of duration
		float linearRatio = (AnimationUtils.currentAnimationTimeMillis() - this.startTime) / (float) this.duration;
		if (linearRatio > 1.0f) {
			linearRatio = 1.0f;
		}
		final float interpRatio = this.interpolator.getInterpolation(linearRatio);

		// update data
		this.currentAlpha = this.startAlpha + (this.targetAlpha - this.startAlpha) * interpRatio;
		this.currentScale = this.startScale + (this.targetScale - this.startScale) * interpRatio;

		// when a phase ends: PULL -> DECAY (if release requested), DECAY -> RELEASE, RELEASE -> IDLE
		if (linearRatio >= 0.999f) {
			switch (this.state) {
				case STATE_PULL:
					if (this.releaseRequested) {
						this.state = STATE_DECAY;
						this.startTime = AnimationUtils.currentAnimationTimeMillis();
						this.duration = OverscrollEffect.DECAY_DURATION;
						this.startAlpha = this.currentAlpha;
						this.startScale = this.currentScale;
						this.targetAlpha = 0.0f;
						this.targetScale = 0.0f;
					}

					break;
				case STATE_RELEASE:
					this.state = STATE_IDLE;

					break;
				case STATE_DECAY:
					this.state = STATE_RELEASE;

					break;
				default:
					break;
			}
		}

		// draw
		final float alpha = Math.max(0.0f, Math.min(this.currentAlpha, 1.0f));
		this.drawable.setAlpha((int) (alpha * 255));
		// Only the width scales and the height stays intrinsic. Bounds start at 0,0, so the caller
		// positions the canvas.
		final int scaledWidth = (int) (this.drawableWidth * this.currentScale);
		this.drawable.setBounds(0, 0, scaledWidth, this.drawableHeight);
		this.drawable.draw(c);

		boolean result = false;
		// Returns true until IDLE, meaning another frame is needed.
		if (this.state != STATE_IDLE) {
			result = true;
		}

		return result;
	}

	public final void pull(float delta) {
		if (this.drawable == null) {
			this.state = STATE_IDLE;
			return;
		}

		final long currentTime = AnimationUtils.currentAnimationTimeMillis();
		// A pull during DECAY is ignored until that phase's duration has passed.
		if (this.state == STATE_DECAY) {
			if (currentTime - this.startTime < this.duration) {
				return;
			}
		}

		if (this.state != STATE_PULL) {
			this.currentScale = 1.0f; // restart scaling from full width
		}

		this.state = STATE_PULL;
		// Every pull restarts a PULL phase with start equal to target, so the effect holds still
		// until released.
		this.startTime = currentTime;
		this.duration = OverscrollEffect.PULL_DURATION;

		// update data
		this.totalDelta += delta;
		// determine parameter
		float absDelta = Math.abs(delta);
		// Pulling against the accumulated direction shrinks the effect. For example, a +3 delta
		// leaving totalDelta at -7 gives -3.
		if (delta > 0.0f && this.totalDelta < 0.0f) {
			absDelta = -absDelta;
		} else if (delta < 0.0f && this.totalDelta > 0.0f) {
			absDelta = -absDelta;
		}

		// Both values step from their current levels, so repeated pulls accumulate.
		this.startAlpha =
		        Math.min(1.0f, Math.max(0.0f, this.currentAlpha + absDelta * OverscrollEffect.ALPHA_PULL));
		this.currentAlpha = this.startAlpha;
		this.startScale =
		        Math.min(OverscrollEffect.SCALE_PULL_CEILING, Math.max(OverscrollEffect.SCALE_PULL_FLOOR, absDelta * OverscrollEffect.SCALE_PULL + this.currentScale));
		this.currentScale = this.startScale;

		// update cache
		this.targetAlpha = this.currentAlpha;
		this.targetScale = this.currentScale;
	}

	public final void release() {
		if (this.drawable == null) {
			this.state = STATE_IDLE;
			return;
		}

		// only valid state has the potential of being finished
		if (this.state == STATE_PULL || this.state == STATE_DECAY) {
			this.totalDelta = 0.0f; // reset
			// Only PULL or DECAY can be released. Alpha and scale then fade to 0 over
			// RELEASE_DURATION; in IDLE or RELEASE this does nothing.
			this.state = STATE_RELEASE;
			this.duration = OverscrollEffect.RELEASE_DURATION;
			this.startTime = AnimationUtils.currentAnimationTimeMillis();
			this.startAlpha = this.currentAlpha;
			this.startScale = this.currentScale;
			this.targetAlpha = 0.0f; // fade out
			this.targetScale = 0.0f; // scale down
		}
	}

	/** Animation finished or not. */
	public final boolean isFinished() {
		return this.state == STATE_IDLE;
	}

	// ----- State Logic -----

	public static final int    STATE_IDLE       = 0;    // not working
	public static final int    STATE_PULL       = 1;    // growing
	public static final int    STATE_RELEASE    = 2;    // fading out after release
	/** Pull animation finished, fading out; further pulls are ignored meanwhile. */
	public static final int    STATE_DECAY      = 3;
}

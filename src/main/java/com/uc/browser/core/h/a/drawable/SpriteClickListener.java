/*
 * A callback that receives the drawable that was clicked; the button drawables call it from
 * performClick and pass themselves.
 */
package com.uc.browser.core.h.a.drawable;

/**
 * 引导流程中action点击监听器
 */
public interface SpriteClickListener {

    public void onClick(AnimatedDrawable drawable);

}

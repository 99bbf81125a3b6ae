/*
 * Builds the guide's pages as slots of drawables from the iconResIds, titles, headings and
 * captions arrays, which must be assigned before createSlots runs. Every slot after the first also
 * gets copies of the previous page's elements, shifted one more screen width left. Only the last
 * slot gets the start button and, when showLinks is set, the link and checkbox rows. Every slot
 * gets the skip button last. Clicks come back through small listener classes that read the
 * listener field.
 */
package com.uc.browser.core.guide.page;

import android.content.Context;
import android.graphics.Rect;
import android.view.animation.DecelerateInterpolator;

import com.uc.base.util.device.ScreenMetrics;
import com.uc.browser.core.h.a.drawable.AnimatedDrawable;
import com.uc.browser.core.h.a.drawable.CheckBoxDrawable;
import com.uc.browser.core.h.a.drawable.ColorRectDrawable;
import com.uc.browser.core.h.a.drawable.DrawableButton;
import com.uc.browser.core.h.a.drawable.TextButtonDrawable;
import com.uc.browser.core.h.a.drawable.TextDrawable;
import com.uc.browser.core.guide.layout.GuideSlot;
import com.uc.browser.core.guide.layout.RectBuilder;
import com.uc.browser.core.guide.layout.ScreenUtil;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;

/**
 * @see #createSlots(Context)
 * <p/>
 * 720宽 1280高
 */
public final class GuidePageProvider implements SlotProvider {
  /**
   * Read when a click happens by the listener classes in this package.
   */
  GuideListener listener;
  private boolean showLinks;

  public GuidePageProvider(GuideListener listener, boolean showLinks) {
    this.listener = listener;
    this.showLinks = showLinks;
  }

  //堆放图
  public int[] iconResIds;
  //标题
  public String[] titles;
  //简介
  public String[] headings;
  //简介
  public String[] captions;

  /**
   * 创建元素框，该元素框用于存放每个页面会依次刷新的元素，
   * 具体设置元素参考{@link GuideSlot}
   * 除最后一页外，每页元素左移一屏后的副本也会加入下一页的框中
   *
   * @return slots
   */
  @Override
  public final GuideSlot[] createSlots(Context context) {
    // Titles set the page count; iconResIds, headings and captions must not be longer, or their
    // loops index past the slots array.
    GuideSlot[] slots = new GuideSlot[titles.length];
    for (int i = 0; i < slots.length; i++) {
      slots[i] = new GuideSlot(i);
    }
    // One builder serves all elements: build resets its bounds but keeps the size, so each chain
    // sets the size first.
    RectBuilder b = new RectBuilder();

    //堆放图
    for (int i = 0; i < iconResIds.length; i++) {
      ColorRectDrawable r = ColorRectDrawable.create(iconResIds[i]);
      // Each element follows this pattern: the base rect is built one screen width to the right,
      // then the drawable is offset one screen back. On a 720 wide screen with 1280 usable height
      // the icon is 720 by 840, and alignBottom(440) gives top 0 and bottom 840 before offsetX
      // moves left to 720.
      r.setBaseRect(b.setSize(ScreenUtil.scaleWidth(720), ScreenUtil.scaleWidth(840))
                      .alignCenterHorizontal().alignBottom(440).offsetX(ScreenMetrics.width).build()).offset(-ScreenMetrics.width, 0);
      slots[i].addElements(r);
      if (i < slots.length - 1) {
        ColorRectDrawable ex = ColorRectDrawable.copy(r);
        ex.offset(-ScreenMetrics.width, 0);
        slots[i + 1].addElements(ex);

      }
    }

    //标题
    for (int i = 0; i < slots.length; i++) {
      AnimatedDrawable m = AnimatedDrawable.create(titles[i])
              .setInterpolator(new DecelerateInterpolator());

      m.setBaseRect(b.setSize(ScreenUtil.scaleWidth(450), ScreenUtil.scaleWidth(656))
              .alignCenterHorizontal().alignBottom(440).offsetX(ScreenMetrics.width).build()).offset(-ScreenMetrics.width, 0);

      // Titles end fully opaque on their own page, while the copy added to the next slot gets end
      // alpha 0.
      m.resetStartAlpha().setEndAlpha(255);
      slots[i].addElements(m);


      if (i < slots.length - 1) {
        AnimatedDrawable ex = AnimatedDrawable.copy(m)
          .offset(-ScreenMetrics.width, 0);
        ex.setEndAlpha(0);
        slots[i + 1].addElements(ex);

      }
    }

    //简介
    for (int i = 0; i < headings.length; i++) {
      TextDrawable h = TextDrawable.create(headings[i],
              ScreenUtil.scaleWidth(46),
              0xFF595959);
      h.setInterpolator(new DecelerateInterpolator());

      // Sized from the measured text, so each heading is centred on its own width; top 968 is in
      // 1280-high design units, and captions sit below at 1043.
      h.setBaseRect(b.setSizeOf(h)
              .alignCenterHorizontal().alignTop(968).offsetX(ScreenMetrics.width).build())
                      .offset(-ScreenMetrics.width, 0);

      h.resetStartAlpha().setEndAlpha(255);
      slots[i].addElements(h);

      if (i < slots.length - 1) {
        TextDrawable ex = TextDrawable
                .copy(h);
        ex.offset(-ScreenMetrics.width, 0);
        slots[i + 1].addElements(ex);
      }
    }

    //头条
    for (int i = 0; i < captions.length; i++) {
      TextDrawable c = TextDrawable.create(captions[i],
              ScreenUtil.scaleWidth(32),
              0xFF949494);
      c.setInterpolator(new DecelerateInterpolator());

      c.setBaseRect(b.setSizeOf(c)
              .alignCenterHorizontal().alignTop(1043).offsetX(ScreenMetrics.width).build())
                      .offset(-ScreenMetrics.width, 0);
      c.resetStartAlpha().setEndAlpha(255);
      slots[i].addElements(c);

      if (i < slots.length - 1) {
        TextDrawable ex = TextDrawable.copy(c);
        ex.offset(-ScreenMetrics.width, 0);
        slots[i + 1].addElements(ex);
      }
    }



    ThemeManager.getInstance().getTheme();
    DrawableButton start = DrawableButton.create(context, "guide_start.9.png", "guide_start_pressed.9.png", ThemeResources.getString(2748), ScreenUtil.scaleWidth(36));
    int w = ScreenUtil.scaleWidth(70);
    int h = ScreenUtil.scaleHeight(40);
    // Padding is set before setSizeOf reads the button's size; 70 and 40 design units become 105
    // and 40 pixels on a 1080 wide screen with 1280 usable height.
    start.setPadding(w, h, w, h);
    start.setBaseRect(b.setSizeOf(start).alignCenterHorizontal().alignTop(968).offsetX(ScreenMetrics.width).build())
            .offset(-ScreenMetrics.width, 0);
    start.resetStartAlpha().setEndAlpha(255);
    start.setClickListener(new StartClickListener(this));
    // The start button goes only into the last slot and shares the headings' design top of 968.
    slots[slots.length - 1].addElements(start);

    //右下角的跳过
    addSkipButton(slots);

    if (showLinks) {
      b = new RectBuilder();

      ThemeManager.getInstance().getTheme();
      int linkFontSize = ScreenUtil.scaleWidth(20);
      int color = 0xFFA9A9A9;
      TextDrawable before = TextDrawable.create(ThemeResources.getString(2757), linkFontSize, color);
      before.clickable = false;
      TextDrawable firstLink = TextDrawable.create(ThemeResources.getString(2758), linkFontSize, color);
      firstLink.paint.setUnderlineText(true);
      firstLink.clickable = true;
      firstLink.clickListener = new FirstLinkClickListener(this);

      // Each row is sized as its two parts side by side and as tall as the taller part, then
      // split. With before 200 and firstLink 100 wide on a 720 wide screen, the row spans 210 to
      // 510 before the shift, so before takes 210 to 410 and firstLink takes 410 to 510.
      b.setSize(before.getWidth() + firstLink.getWidth(), Math.max(before.getHeight(), firstLink.getHeight()));
      Rect r = b.alignCenterHorizontal().alignBottom(78).offsetX(ScreenMetrics.width).build();
      Rect r1 = new Rect(r);
      r1.right = r1.left + before.getWidth();
      before.setBaseRect(r1).offset(-ScreenMetrics.width, 0);
      Rect r2 = new Rect(r);
      r2.left = r2.right - firstLink.getWidth();
      firstLink.setBaseRect(r2).offset(-ScreenMetrics.width, 0);

      CheckBoxDrawable check = CheckBoxDrawable.create(ThemeResources.getString(2755), linkFontSize);
      check.checkedListener = new SwitchListener(this);
      TextDrawable link2 = TextDrawable.create(ThemeResources.getString(2756), linkFontSize, color);
      link2.paint.setUnderlineText(true);
      link2.clickable = true;
      link2.clickListener = new SecondLinkClickListener(this);

      b.setSize(check.getWidth() + link2.getWidth(), Math.max(check.getHeight(), link2.getHeight()));
      Rect r3 = b.alignCenterHorizontal().alignBottom(36).offsetX(ScreenMetrics.width).build();
      Rect r4 = new Rect(r3);
      r4.right = r4.left + check.getWidth();
      check.setBaseRect(r4).offset(-ScreenMetrics.width, 0);
      Rect r5 = new Rect(r3);
      r5.left = r3.right - link2.getWidth();
      // The second row gives the checkbox the full row height but centres link2 vertically on the
      // row's midline.
      r5.top = r3.centerY() - link2.getHeight() / 2;
      r5.bottom = r3.centerY() + link2.getHeight() / 2;
      link2.setBaseRect(r5).offset(-ScreenMetrics.width, 0);

      slots[slots.length - 1].addElements(before, firstLink, check, link2);
    }

    return slots;
  }

  /**
   * 右下角的跳过按钮，最后一页中移出屏幕
   */
  private void addSkipButton(GuideSlot[] slots) {
    RectBuilder b = new RectBuilder();
    TextButtonDrawable skipButton = TextButtonDrawable.create("guide_skip.png", "guide_skip.png");
    b.setSizeOf(skipButton);
    b = b.alignBottom(28);
    int leftMargin = ScreenUtil.scaleWidth(14);
    // Placed by hand rather than centred: the right edge stays scaleWidth(14) from the screen
    // edge, which is 21 pixels on a 1080 wide screen, and there is no one-screen shift.
    b.bounds.left = ScreenMetrics.width - leftMargin - b.width;
    b.bounds.right = ScreenMetrics.width - leftMargin;
    skipButton.setBaseRect(b.build()).offset(0, 0);
    skipButton.setClickListener(new SkipClickListener(this));

    final TextButtonDrawable SKIP = skipButton;
    TextButtonDrawable EX = TextButtonDrawable.copy(SKIP);
    // The last slot gets a copy moved down by its height plus 128 pixels, which puts its top below
    // the usable height whenever the scaled 28-unit bottom margin is under 128 pixels.
    EX.offset(0, SKIP.getHeight() + 28 + 100);

    for (int i = 0; i < slots.length; i++) {
      if (i == slots.length - 1) {
        // Appended after all other elements so it draws on top; the slots before the last share
        // one instance.
        slots[i].addElement(slots[i].getElements().size(), EX);
      } else {
        slots[i].addElement(slots[i].getElements().size(), SKIP);
      }
    }
  }
}

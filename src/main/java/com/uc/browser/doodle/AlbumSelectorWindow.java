/*
 * Hosts a photo picker window: a grid of photos plus a header that, when tapped, slides up a list
 * of albums over a dimmed overlay. Choosing an album marks it active and clears the grid. It then
 * records the album's name, folder and cover and hands the reload to background tasks. Scrolling
 * the grid shows a fading month/year label read from the first visible photos. The album list,
 * overlay, their animations and the background animator are built lazily on first use and kept in
 * fields. One listener method handles the end of every view animation, and back presses or taps on
 * the overlay close the list first.
 */
package com.uc.browser.doodle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.MelvaLor.Row.R;
import com.MelvaLor.model.StatsModel;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.uc.base.system.SystemUtil;
import com.uc.base.util.assistant.BackgroundTaskExecutor;
import com.uc.base.util.assistant.ErrorReporter;
import com.uc.base.util.text.StringUtil;
import com.uc.framework.BaseWindow;
import com.uc.framework.animation.ValueAnimator;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.widget.toolbar.ToolBar;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class AlbumSelectorWindow extends BaseWindow implements View.OnClickListener, Animation.AnimationListener,
  AbsListView.OnScrollListener, AdapterView.OnItemClickListener {
  /**
   * Shared by the album list slide-up and the date fade-out.
   */
  private static final Interpolator interpolator = new ExpoEaseOutInterpolator();

  PhotoGridAdapter gridAdapter;
  GridView gridView;
  TextView albumNameView;
  private ImageView albumCoverView;
  private ViewGroup contentView;
  private TextView dateView;
  private View albumSelectorView;
  private View toolbarView;
  FrameLayout overlayLayout;
  private ListView albumList;

  AlbumListAdapter albumListAdapter;
  private Animation listShowAnim;
  private Animation listHideAnim;
  private Animation dateFadeIn;
  private Animation dateFadeOut;
  boolean backgroundShown;
  boolean overlayShown;
  ValueAnimator bgAnimator;
  ColorDrawable overlayBg;

  ImageQuery imageQuery;
  long timestamp;
  /**
   * albums holds CountedEntry elements and items holds ImageItem elements, as the casts in this
   * class require.
   */
  volatile List albums;
  volatile List items;
  String albumName;
  String folderPath;
  String coverPath;

  boolean initialized = true;
  boolean isAllAlbum = false;
  PhotoSelectorListener callback;

  public AlbumSelectorWindow(Context context, PhotoSelectorListener listener) {
    super(context, listener);
    callback = listener;
    ThemeManager.getInstance().getTheme();
    setTitle(ThemeResources.getString(2741));
    // contentView is assigned only in createContentView, so these lookups need that method to have
    // run already.
    gridView = (GridView) contentView.findViewById(R.id.gv_photos_ar);
    albumNameView = (TextView) contentView.findViewById(R.id.tv_album_ar);
    albumCoverView = (ImageView) contentView.findViewById(R.id.iv_album_ar);
    albumSelectorView = contentView.findViewById(R.id.layout_album_selector_view);
    dateView = (TextView) contentView.findViewById(R.id.tv_photo_date);
    toolbarView = contentView.findViewById(R.id.layout_toolbar_ar);
    albumSelectorView.setOnClickListener(this);
    toolbarView.setClickable(true);
    toolbarView.setBackgroundColor(ThemeResources.getColor("image_upload_window_album_bg"));
    // Loading pauses only while the grid flings; this window still gets every scroll event.
    gridView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), false, true, this));
    imageQuery = new ImageQuery(getContext().getApplicationContext());
    // Starts with an empty list.
    albumListAdapter = new AlbumListAdapter(getContext().getApplicationContext(), new ArrayList());
    gridView.setOnItemClickListener(new AlbumItemClickListener(this));
    // Applies the theme colours once at construction; later theme changes call it again.
    onThemeChanged();
  }

  @Override
  protected final View createContentView() {
    contentView = (ViewGroup) LayoutInflater.from(getContext())
      .inflate(R.layout.activity_photoselector, contentContainer, false);
    contentContainer.addView(contentView, getContentLayoutParams());
    return contentView;
  }

  @Override
  protected final ToolBar createToolbar() {
    // No toolbar is built here; the bottom bar is the layout_toolbar_ar view from the inflated
    // layout.
    return null;
  }

  /**
   * Returns true only when the list was shown and a hide was started, so callers know the event
   * was used.
   */
  public final boolean hideAlbumListIfShown() {
    boolean hidden = true;
    if (isAlbumListShown()) {
      hideAlbumList(true);
    } else {
      hidden = false;
    }

    return hidden;
  }

  @Override
  public final void onClick(View view) {
    if (view == albumSelectorView) {
      if (isAlbumListShown()) {
        hideAlbumList(true);
      } else {
        // The first open builds the overlay, list and slide-up animation once; later opens reuse
        // them.
        if (overlayLayout == null) {
          ThemeManager.getInstance().getTheme();
          overlayLayout = new FrameLayout(getContext());
          /* This overlay view makes sure that the user can press anywhere to cancel choosing an album */
          overlayLayout.setOnClickListener(this);

          RelativeLayout.LayoutParams layoutParams =

            new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
              RelativeLayout.LayoutParams.MATCH_PARENT);

          layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
          // The overlay ends above the toolbar, so the toolbar stays tappable while the list is
          // open.
          layoutParams.addRule(RelativeLayout.ABOVE, R.id.layout_toolbar_ar);
          contentView.addView(overlayLayout, layoutParams);

          // Construct the album list
          albumList = new ListView(getContext());
          // Starts INVISIBLE so isAlbumListShown stays false until the list is opened.
          albumList.setVisibility(View.INVISIBLE);
          albumList.setBackgroundColor(ThemeResources.getColor("image_upload_album_list_bg"));
          albumList.setScrollBarStyle(ListView.SCROLLBARS_OUTSIDE_OVERLAY);
          albumList.setCacheColorHint(0);
          albumList.setAdapter(albumListAdapter);
          albumList.setOnItemClickListener(this);
          albumList.setDivider(new ColorDrawable(ThemeResources.getColor("image_upload_album_list_divider")));
          albumList.setDividerHeight(1);
          albumList.setSelector(ThemeResources.getDrawable("image_upload_album_list_selector.xml"));
          int padding = (int) ThemeResources.getDimension(R.dimen.image_upload_albumlist_item_margin_top);
          albumList.setPadding(0, padding, 0, 0);

          FrameLayout.LayoutParams params =
            new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

          params.topMargin = (int) ThemeResources.getDimension(R.dimen.image_upload_albumlist_margin_top);
          overlayLayout.addView(albumList, params);

          // Moves from one full own height below its place up into place over 400 ms; fillAfter
          // keeps the end position.
          Animation slideUpAnimation =
            new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF,
              0.0F, Animation.RELATIVE_TO_SELF, 1.0F, Animation.RELATIVE_TO_SELF, 0.0F);

          slideUpAnimation.setDuration(400L);
          slideUpAnimation.setInterpolator(interpolator);
          slideUpAnimation.setFillAfter(true);
          listShowAnim = slideUpAnimation;
          listShowAnim.setAnimationListener(this);
        }

        if (!isAlbumListShown()) {
          overlayLayout.setVisibility(View.VISIBLE);
          albumList.clearAnimation();
          albumList.setVisibility(View.VISIBLE);
          albumList.startAnimation(listShowAnim);
          // The overlay fades in only when animation is supported; otherwise its alpha is set at
          // once.
          updateOverlay(true, SystemUtil.isAnimationSupported());
        }
      }

      // Counted on every tap of the selector, whether it opens or closes the list.
      StatsModel.addCustomStats("uppic_categories");
    } else if (view == overlayLayout && isAlbumListShown()) {
      hideAlbumList(true);
    }
  }

  @Override
  public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
    hideAlbumList(true);
    hideDateLabel(true);
    // position indexes albums directly.
    CountedEntry selected = (CountedEntry) albums.get(position);
    boolean changed = false;

    // Marks only the tapped entry active; for example, tapping position 2 of four entries clears
    // entries 0, 1 and 3. If entry 2 was already the only active one, changed stays false and
    // nothing reloads.
    for(int i = 0; i < albums.size(); ++i) {
      CountedEntry entry = (CountedEntry) albums.get(i);
      boolean isSelected;
      if (i == position) {
        isSelected = true;
      } else {
        isSelected = false;
      }

      if (isSelected != entry.active) {
        entry.active = isSelected;
        changed = true;
      }
    }

    if (changed) {
      albumListAdapter.notifyDataSetChanged();
      albumNameView.setText(selected.key);
      // The grid is emptied at once so the old album's photos do not linger while the background
      // work runs.
      items.clear();
      updateItems(items);
      // Position 0 is treated as the all-photos entry, for which name, folder and cover are
      // cleared.
      if (position == 0) {
        this.isAllAlbum = true;
      } else {
        this.isAllAlbum = false;
      }

      if (isAllAlbum) {
        albumName = null;
        folderPath = null;
        coverPath = null;
      } else {
        albumName = selected.key;
        String path = selected.value;
        // The entry value holds a file path; for example "/sdcard/DCIM/a.jpg" gives the folder
        // "/sdcard/DCIM".
        folderPath = (new File(path)).getParent();
        coverPath = selected.value;
      }

      boolean isAll = isAllAlbum;
      BackgroundTaskExecutor.execute(3, new LoadListTask(this, isAll), new UpdateCountTask(this, selected));
    }
  }

  @Override
  public final void onScrollStateChanged(AbsListView view, int scrollState) {
    // State 0 is the idle state: scrolling stopped, so the label starts its delayed fade-out.
    if (scrollState == 0) {
      hideDateLabel(true);
    } else {
      boolean hasItems;
      label25: {
        if (items != null) {
          // The all-photos list needs more than one item because queryAllImages always puts a
          // camera entry first.
          if (this.isAllAlbum && items.size() > 1) {
            hasItems = true;
            break label25;
          }

          if (!isAllAlbum && items.size() > 0) {
            hasItems = true;
            break label25;
          }
        }

        hasItems = false;
      }

      if (hasItems) {
        if (dateFadeIn == null) {
          dateFadeIn = new AlphaAnimation(0.0F, 1.0F);
          dateFadeIn.setDuration(500L);
          dateFadeIn.setInterpolator(new AccelerateDecelerateInterpolator());
          dateFadeIn.setAnimationListener(this);
        }

        // Not restarted while the label is already visible, so continuous scrolling does not make
        // it flicker.
        if (!isDateShown()) {
          dateView.clearAnimation();
          dateView.setVisibility(View.VISIBLE);
          dateView.startAnimation(dateFadeIn);
        }
      }
    }
  }

  @Override
  public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    if (items != null && firstVisibleItem < items.size()) {
      int startIndex;

      label55: {
        // A camera entry at the top has no date, so the scan skips it.
        if (((ImageItem) items.get(firstVisibleItem)).type == ItemType.CAMERA) {
          startIndex = 1;
        } else {
          startIndex = 0;
        }

        // Checks at most three items; with firstVisibleItem 0, a camera entry first and 10 items,
        // it checks items 1 and 2.
        int itemCount = Math.min(3, items.size() - firstVisibleItem);

        for(int i = startIndex; i < itemCount; ++i) {
          ImageItem imageItem = (ImageItem) items.get(firstVisibleItem + i);
          long time = 0L;
          if (!StringUtil.isEmpty(imageItem.name)) {
            try {
              // name holds the date_modified value in seconds, so it is scaled to milliseconds;
              // "120" becomes 120000.
              time = 1000L * Long.parseLong(imageItem.name);
            } catch (NumberFormatException e) {
              time = 0L;
              ErrorReporter.logCaughtException();
            }
          }

          long modified = time;
          // With no usable stored time, the file's own modification time is used if the file
          // exists.
          if (time <= 0L) {
            File file = new File(imageItem.path);
            if (file.exists()) {
              modified = file.lastModified();
            }
          }

          if (modified > 0L) {
            Date date = new Date(modified);
            String pattern = "M/yyyy";
            SimpleDateFormat format = SystemUtil.getDateFormat(pattern);

            try {
              dateView.setText(format.format(date));
              // The first item with a positive time that formats sets the label and ends the scan;
              // if none does, the label keeps its old text.
              break label55;
            } catch (Exception e) {
              ErrorReporter.reportCaughtException();
            }
          }
        }
      }
    }
  }

  public final void updateItems(List newItems) {
    gridAdapter.setItems(newItems);
    // Returns to the top after each replacement so a new album starts at its first photo.
    gridView.smoothScrollToPosition(0);
  }

  private boolean isAlbumListShown() {
    // A list that is still VISIBLE but running its hide animation counts as hidden.
    return albumList != null && albumList.getVisibility() == View.VISIBLE
      && (listHideAnim == null || listHideAnim != albumList.getAnimation());
  }

  final void hideAlbumList(boolean animate) {
    if (overlayLayout != null && isAlbumListShown()) {
      if (listHideAnim == null) {
        Animation hideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F,
          Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 1.0F);

        hideAnimation.setDuration(300L);
        hideAnimation.setInterpolator(new DecelerateInterpolator());
        hideAnimation.setFillAfter(true);
        listHideAnim = hideAnimation;
        listHideAnim.setAnimationListener(this);
      }

      albumList.clearAnimation();
      // When animated, the visibility changes wait for onAnimationEnd; otherwise they happen at
      // once.
      if (animate) {
        albumList.startAnimation(listHideAnim);
      } else {
        overlayLayout.setVisibility(View.GONE);
        albumList.setVisibility(View.INVISIBLE);
      }

      updateOverlay(false, animate && SystemUtil.isAnimationSupported());
    }
  }

  /**
   * Sets the overlay dimming, either by animating its alpha or by setting it directly.
   */
  private void updateOverlay(boolean show, boolean animate) {
    overlayShown = show;
    if (overlayBg == null) {
      // One drawable is created once and reused; only its alpha changes.
      overlayBg = new ColorDrawable(-16777216);
    }

    if (animate) {
      if (bgAnimator == null) {
        bgAnimator = new ValueAnimator();
        bgAnimator.setDuration(300L);
        bgAnimator.setInterpolator(new LinearInterpolator());
        bgAnimator.addUpdateListener(new AlphaAnimatorUpdateListener(this));
        bgAnimator.addListener(new BackgroundAnimatorListener(this));
      }

      int alpha;
      if (show) {
        // When backgroundShown is set, the fade starts from the current alpha; otherwise it starts
        // from 0 for a show or 150 for a hide.
        if (backgroundShown) {
          alpha = overlayBg.getAlpha();
        } else {
          alpha = 0;
        }

        overlayBg.setAlpha(alpha);
        // Showing always ends at alpha 150 and hiding at 0.
        bgAnimator.setIntValues(alpha, 150);
      } else {
        if (backgroundShown) {
          alpha = overlayBg.getAlpha();
        } else {
          alpha = 150;
        }

        overlayBg.setAlpha(alpha);
        bgAnimator.setIntValues(alpha, 0);
      }

      bgAnimator.start();
    } else {
      if (backgroundShown) {
        bgAnimator.cancel();
      }

      // Without animation the drawable is attached with alpha 150 on show, and removed on hide.
      if (show) {
        overlayBg.setAlpha(150);
        overlayLayout.setBackgroundDrawable(overlayBg);
      } else {
        overlayLayout.setBackgroundDrawable(null);
      }
    }
  }

  private boolean isDateShown() {
    // Like isAlbumListShown, a label running its fade-out counts as hidden.
    return dateView.getVisibility() == View.VISIBLE
      && (dateFadeOut == null || dateFadeOut != dateView.getAnimation());
  }

  final void hideDateLabel(boolean animate) {
    if (isDateShown()) {
      if (dateFadeOut == null) {
        dateFadeOut = new AlphaAnimation(1.0F, 0.0F);
        dateFadeOut.setDuration(500L);
        // The label stays fully visible for 500 ms before fading out over another 500 ms.
        dateFadeOut.setStartOffset(500L);
        dateFadeOut.setInterpolator(interpolator);
        dateFadeOut.setAnimationListener(this);
      }

      dateView.clearAnimation();
      if (animate) {
        dateView.startAnimation(dateFadeOut);
      } else {
        dateView.setVisibility(View.INVISIBLE);
      }
    }
  }

  @Override
  public final void onAnimationStart(Animation animation) {
  }

  @Override
  public final void onAnimationEnd(Animation animation) {
    if (animation == listHideAnim) {
      overlayLayout.setVisibility(View.GONE);
      albumList.setVisibility(View.INVISIBLE);
    } else if (animation == dateFadeOut) {
      dateView.setVisibility(View.INVISIBLE);
    }
  }

  @Override
  public final void onAnimationRepeat(Animation animation) {
  }

  @Override
  public final void onBackKey() {
    // Back closes an open album list first and only otherwise goes to the base window.
    if (!hideAlbumListIfShown()) {
      super.onBackKey();
    }
  }

  @Override
  protected final void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    callback.onDetached();
  }

  @Override
  public final void onThemeChanged() {
    super.onThemeChanged();
    ThemeManager.getInstance().getTheme();
    int textColor = ThemeResources.getColor("image_upload_photo_album_text_color");
    albumNameView.setTextColor(textColor);
    if (albumList != null) {
      albumList.setBackgroundColor(ThemeResources.getColor("image_upload_album_list_bg"));
      albumList.setDivider(new ColorDrawable(ThemeResources
        .getColor("image_upload_album_list_divider")));
      albumList.setDividerHeight(1);
      albumList.setSelector(ThemeResources.getDrawable("image_upload_album_list_selector.xml"));
      int padding = (int) ThemeResources.getDimension(R.dimen.image_upload_albumlist_item_margin_top);
      albumList.setPadding(0, padding, 0, 0);
    }

    textColor = ThemeResources.getColor("image_upload_photo_album_text_color");
    dateView.setTextColor(textColor);
    dateView.setBackgroundColor(ThemeResources.getColor("image_upload_photo_date_bg"));
    albumCoverView.setImageDrawable(ThemeResources
      .getDrawable("image_upload_photo_album_category.png"));
    contentView.setBackgroundColor(ThemeResources.getColor("image_upload_window_bg"));
  }

  @Override
  public final void draw(Canvas canvas) {
    // Each of these overrides sets the inherited stateFlag to 1 before delegating to the
    // superclass.
    stateFlag = 1;
    super.draw(canvas);
  }

  @Override
  protected final void dispatchDraw(Canvas canvas) {
    stateFlag = 1;
    super.dispatchDraw(canvas);
  }

  @Override
  public final boolean dispatchKeyEvent(KeyEvent event) {
    stateFlag = 1;
    return super.dispatchKeyEvent(event);
  }

  @Override
  protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    stateFlag = 1;
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  @Override
  protected final void onLayout(boolean changed, int left, int top, int right, int bottom) {
    stateFlag = 1;
    super.onLayout(changed, left, top, right, bottom);
  }
}

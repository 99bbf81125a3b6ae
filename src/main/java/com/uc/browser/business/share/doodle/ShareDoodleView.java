/*
 * Share-doodle screen: an edit container filling the frame with the style bar pinned to the
 * bottom. handleIntent stores the intent, fills the bar from the grouped item map and applies the
 * first group and its first item; later picks on the bar return through onGroupSelected and
 * onStyleSelected. onStyleSelected either rebinds the current doodle view or builds a new
 * ShareEditView for the container, registering the old view's text first. The window background
 * follows the bar's current group, and captureBitmap renders the view and crops it to the doodle
 * bounds.
 */
package com.uc.browser.business.share.doodle;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.MelvaLor.Row.R;
import com.MelvaLor.model.StatsModel;
import com.uc.base.util.text.StringUtil;
import com.uc.browser.business.share.ShareEditView;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;
import com.uc.util.BitmapUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * 用于分享涂鸦编辑的视图
 */
public class ShareDoodleView extends FrameLayout implements DoodleSelectListener {
    /** 中间的编辑视图 */
    public DoodleContainer contentView;
    /** 涂鸦样式条 */
    public DoodleStyleBar styleBar;
    /** 当前用户选择的涂鸦主题 */
    public DoodleItem selectedItem;

    /** 分享入口传的参数 */
    public Intent shareIntent;
    /**
     * Passed as listener to each edit view made in createContentView; a rebound view keeps the
     * listener it got at creation.
     */
    public DoodleShareListener shareSession;
    /**
     * 初始化
     * @param context
     */
    public ShareDoodleView(Context context) {
        super(context);
        initViews();
    }
    /**
     * The content view is added before the style bar, so the frame draws the bar on top of it.
     */
    protected void initViews() {
        addContentView();
        addStyleBar();
    }
    protected void addContentView() {
        ThemeManager.getInstance().getTheme();
        contentView = new DoodleContainer(getContext());
        FrameLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        params.bottomMargin = (int) ThemeResources
                .getDimension(R.dimen.share_doodle_content_view_marginBottom);

        addView(contentView, params);
    }
    protected void addStyleBar(){
        ThemeManager.getInstance().getTheme();
        styleBar = new DoodleStyleBar(getContext());
        styleBar.setListener(this);
        FrameLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, (int) ThemeResources
                .getDimension(R.dimen.share_doodle_style_view_height));
        params.gravity = Gravity.BOTTOM | Gravity.LEFT;
        addView(styleBar, params);

    }
    /**
     * 根据IntentData的内容构建样式列表与页面内容
     * @param intent
     */
    public void handleIntent(Intent intent){
        // Must be set first, since building the edit view passes shareIntent to loadDoodle.
        shareIntent = intent;
        LinkedHashMap<String, ArrayList<DoodleItem>> groups = getGroupMap();
        styleBar.setGroups(groups);
        //此处使用的默认位第一个group和第一个style，如果有其他要求可以换成其他group，
        Iterator<String> iterator = groups.keySet().iterator();
        // Takes the first key in insertion order; an empty map makes next() throw
        // NoSuchElementException.
        String groupId = iterator.next();
        if(StringUtil.isNotEmpty(groupId)){
            ArrayList<DoodleItem> itemsOfGroup = groups.get(groupId);
            if(itemsOfGroup != null && !itemsOfGroup.isEmpty() ){
                DoodleItem defaultStyle = itemsOfGroup.get(0);
                // The group is selected first so the item strip holds this group's items before
                // highlightItem searches them for the default item.
                styleBar.selectGroup(defaultStyle.group);
                onStyleSelected(defaultStyle);
                styleBar.highlightItem(defaultStyle);
            }
        }

        updateBackground();
    }
    /**
     * 获取样式条所需的数据
     */
    protected LinkedHashMap<String, ArrayList<DoodleItem>> getGroupMap() {
        return DoodleGroupManager.getInstance().getGroupedItems(getContext());
    }

    /**
     * Draws this whole view into an ARGB_8888 bitmap of its current size with the style bar
     * hidden, then crops it to contentView's doodle bounds. Returns null if the full bitmap cannot
     * be created; width and height are 0 before layout.
     */
    public Bitmap captureBitmap() {
        // 获取整个窗口的位图
        Bitmap bitmap = BitmapUtils.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            return null;
        }
        Canvas canvas = new Canvas();
        canvas.setBitmap(bitmap);

        hideForCapture();
        draw(canvas);
        showAfterCapture();

        // 截取编辑区域
        Rect shareRect = contentView.getDoodleBounds();
        bitmap = BitmapUtils.createBitmap(bitmap, shareRect.left, shareRect.top, shareRect.width(), shareRect.height());

        return bitmap;
    }

    public final void hideForCapture() {
        // INVISIBLE keeps the bar's space, so the content is not laid out again for the capture.
        styleBar.setVisibility(View.INVISIBLE);
        contentView.show();
    }

    public final void showAfterCapture() {
        styleBar.setVisibility(View.VISIBLE);
        contentView.hide();
    }

    /**
     * Takes the window drawable of the style bar's current group, falling back to the theme window
     * colour when the group or its drawable is null.
     */
    public final void updateBackground() {
        ThemeManager.getInstance().getTheme();
        DoodleGroup group = styleBar.currentGroup;
        if (group == null) {
            setBackgroundDrawable(new ColorDrawable(ThemeResources
                    .getColor("share_doodle_window_bg_color")));
        } else {
            if (group.windowBackground != null) {
                setBackgroundDrawable(group.windowBackground);
            } else {
                setBackgroundDrawable(new ColorDrawable(ThemeResources
                        .getColor("share_doodle_window_bg_color")));
            }
        }
    }
    public void refreshLayout(){
        ThemeManager.getInstance().getTheme();
        updateBackground();
        styleBar.refresh();
        contentView.applyTheme();
        //适应在2.x系统上的动态更改样式
        if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD){
            FrameLayout.LayoutParams params = (LayoutParams) contentView.getLayoutParams();
            params.bottomMargin = (int) ThemeResources
                    .getDimension(R.dimen.share_doodle_content_view_marginBottom);
            contentView.requestLayout();
        }
    }

    @Override
    public void onGroupSelected(DoodleGroup selectedGroup) {
        if (selectedGroup == null) {
            return;
        }
        // Ignored when the shown view's share title already equals the group id; otherwise the old
        // view's data and text are registered with DoodleFileManager before switching.
        String path = null;
        DoodleView view = contentView.doodleView;
        if (view != null) {
            String title = view.getShareTitle();
            if (title != null && title.equals(selectedGroup.groupId)) {
                return;
            }
            DoodleFileManager.registerStylePath(view.shareData, view.getDoodleText());
        }

        // path becomes the group id itself when it is a key of the map; else it stays null and
        // only the background and stats are updated.
        LinkedHashMap<String, ArrayList<DoodleItem>> groupMap = getGroupMap();
        Iterator<String> iterator = groupMap.keySet().iterator();
        while (iterator.hasNext()) {
            String groupId = iterator.next();
            if (groupId != null && groupId.equals(selectedGroup.groupId)) {
                path = groupId;
                break;
            }
        }
        if (path != null) {
            ArrayList<DoodleItem> itemsOfGroup = groupMap.get(path);
            styleBar.selectGroup(selectedGroup);
            if (itemsOfGroup.size() > 0) {
                DoodleItem defaultStyle = itemsOfGroup.get(0);
                styleBar.highlightItem(defaultStyle);
                onStyleSelected(defaultStyle);
            }
        }
        updateBackground();
        // 统计
        if (selectedGroup != null) {
            // The stat key is the group id with a share_ prefix, e.g. group sport logs
            // share_sport.
            StatsModel.addCustomStats("share_" + selectedGroup.
                    groupId);
        }
    }
    /**
     * Decides whether the current doodle view can be rebound rather than rebuilt. Same group: true
     * except for fun. Different groups: false if either is cricket, else true. E.g. (sport, sport)
     * true, (fun, fun) false, (sport, cricket) false, (null, sport) true.
     */
    protected boolean isItemAllowed(String current, String next) {
        if (current != null && current.equals(next)) {
            if ("fun".equals(current)) {
                return false;
            }
            return true;
        }

        if ("cricket".equals(current) || "cricket".equals(next)) {
            return false;
        }
        return true;
    }

    @Override
    public void onStyleSelected(DoodleItem style) {
        if (style == null) {
            return;
        }
        // 一旦选中某个条目，那么说明需要更新
        selectedItem = style;
        DoodleView newContentView = null;
        boolean needToUpdate = true;
        // 根据之前的View是否存在进行创建
        if (contentView.doodleView != null) {
            DoodleView doodleView = contentView.doodleView;
            String title = doodleView.getShareTitle();
            String url = doodleView.getShareUrl();
            // The view's share url is compared to the item id; a match means this item is already
            // shown, and selectedItem has been updated anyway.
            if (url != null && url.equals(style.itemId)) {
                return;
            }
            DoodleFileManager.registerStylePath(doodleView.shareData, doodleView.getDoodleText());

            // The view's share title is taken as its group id here. Rebinding keeps the same view,
            // so needToUpdate is cleared and the container is left untouched.
            if (isItemAllowed(title, style.group.groupId)) {
                needToUpdate = false;
                doodleView.bindDoodle(style, shareIntent);
            } else {
                newContentView = createContentView(style);
            }

            // Logged only when a previous view existed and was not already showing this item.
            StatsModel.addCustomStats("share_cool6");

        } else {
            // 第一次更新，contentView是空的，我们需要先构建一个，再把数据和画图相关内容更新上去
            newContentView = createContentView(style);
        }

        if (needToUpdate) {
            contentView.setDoodleView(newContentView);
        }

    }
    /**
     * Listener and intent are read at creation, so shareSession and shareIntent need to be set
     * before a style is first applied for them to reach this view.
     */
    protected DoodleView createContentView(DoodleItem style) {
        DoodleView newContentView = null;

        newContentView = new ShareEditView(getContext());
        newContentView.setListener(shareSession);
        newContentView.loadDoodle(style, shareIntent);

        return newContentView;
    }

}

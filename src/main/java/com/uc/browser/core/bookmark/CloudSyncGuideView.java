/*
 * Shows a cloud sync guide from the bookmark_cloudsync_guide layout, with one of two text and
 * image pairs chosen by the constructor's int: 0 picks string 1404 and the PC image, and any other
 * value picks string 1405 and the pad image. The constructor splits that string at newlines into a
 * title, a subtitle and a joined copy, then calls refresh. refresh reapplies the theme drawable,
 * colors and margins, and picks one-label or two-label text from FeatureFlags.getOrientation().
 * Each uiRefresh event reruns refresh, and a click on the help label goes to callback.onLoginClick
 * when callback is set.
 */
package com.uc.browser.core.bookmark;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.MelvaLor.Row.R;
import com.uc.base.util.temp.FeatureFlags;
import com.uc.framework.NotificationIds;
import com.uc.framework.notification.NotificationCenter;
import com.uc.framework.notification.NotificationEvent;
import com.uc.framework.notification.NotificationObserver;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.customview.BaseView;
import com.uc.framework.ui.customview.ClickListener;
import com.uc.framework.ui.customview.container.NativeViewAdapter;
import com.uc.framework.ui.customview.container.ViewContainer;
import com.uc.framework.ui.customview.widget.LabelView;

public final class CloudSyncGuideView extends ViewContainer implements NotificationObserver, ClickListener {
    private int layoutType = 0;
    private ViewGroup guideView = null;
    private String helpText = null;
    private String titleText = null;
    private String subText = null;
    /**
     * The string's lines joined with no separator, shown in a single label when the orientation
     * value is 2.
     */
    private String fullText = null;
    /**
     * Only the file name is kept; refresh resolves it through ThemeResources each time, so a theme
     * change reloads the image.
     */
    private String imageName = null;
    private ThemeResources themeConfig = null;
    private LabelView picView;
    private LabelView text2View;
    private LabelView textView;
    private LabelView helpView;
    /**
     * May stay null, in which case help clicks are dropped.
     */
    public BookmarkCallback callback = null;

    public CloudSyncGuideView(Context context, int orientation) {
        this.layoutType = orientation;
        NotificationCenter.getInstance().addObserver(this, NotificationIds.uiRefresh);
        themeConfig = ThemeManager.getInstance().getThemeResources();
        guideView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.bookmark_cloudsync_guide, null);
        setContent(new NativeViewAdapter(guideView));
        fullText = "";
        titleText = "";
        subText = "";
        String[] array;
        switch(layoutType) {
        case 0:
            ThemeManager.getInstance().getThemeResources();
            fullText = ThemeResources.getString(1404);
            array = fullText.split("\n");
            imageName = "cloud_sync_pc_guide.png";
            break;
        default:
            ThemeManager.getInstance().getThemeResources();
            fullText = ThemeResources.getString(1405);
            array = fullText.split("\n");
            imageName = "cloud_sync_pad_guide.png";
        }

        // The raw string is rebuilt without its newlines: "A\nB\nC" gives title "A", subtitle "B"
        // and fullText "ABC", so a third line shows only in the joined text, and a one-line string
        // leaves subText empty.
        fullText = "";
        for(int i = 0; i < array.length; i++){
            if (i == 0) {
                titleText = array[i];
            } else if(i == 1) {
                subText = array[i];
            }
            fullText += array[i];
        }
        ThemeManager.getInstance().getThemeResources();
        helpText = ThemeResources.getString(1403);
        picView = (LabelView) findViewById(R.id.bookmarkcloud_sync_guide_pic);
        textView = (LabelView) findViewById(R.id.bookmarkcloud_sync_guide_text);
        textView.singleLine = false;
        text2View = (LabelView) findViewById(R.id.bookmarkcloud_sync_guide_text2);
        helpView = (LabelView) findViewById(R.id.bookmarkcloud_sync_guide_help);
        text2View.singleLine = false;
        textView.setText(titleText);
        text2View.setText(subText);
        helpView.setText(helpText);
        helpView.singleLine = false;
        helpView.setClickListener(this);
        // Must come after every label field is assigned, because refresh dereferences picView,
        // helpView, textView and text2View.
        refresh();
    }

    public final void refresh() {
        ThemeManager.getInstance().getThemeResources();
        Drawable img = ThemeResources.getDrawable(imageName);
        Drawable[] bgs = {img, img, null};
        picView.setBackgroundDrawable(bgs);
        helpView.textColor = ThemeResources.getColor("bookmark_cloudsync_helpLink");
        // These are the defaults, replaced by the _land dimensions when getOrientation() returns
        // 2.
        int i = (int)ThemeResources.getDimension(R.dimen.cloudsync_bookmark_helppic_margintop);
        int textMarginTop = (int)ThemeResources.getDimension(R.dimen.cloudsync_bookmark_guide_text_margintop);
        int m = (int)ThemeResources.getDimension(R.dimen.cloudsync_bookmark_help_text_marginbottom);
        if (FeatureFlags.getOrientation() == 2) {
            i = (int)ThemeResources.getDimension(R.dimen.cloudsync_bookmark_helppic_margintop_land);
            textMarginTop = (int)ThemeResources.getDimension(R.dimen.cloudsync_bookmark_guide_text_margintop_land);
            m = (int)ThemeResources.getDimension(R.dimen.cloudsync_bookmark_help_text_marginbottom_land);
        }
        // The margins go onto the layout params of the views inside guideView, found by the same
        // ids as the label fields.
        RelativeLayout.LayoutParams layoutparams = (RelativeLayout.LayoutParams)((TextView)guideView.findViewById(R.id.bookmarkcloud_sync_guide_pic)).getLayoutParams();
        layoutparams.topMargin = i;
        layoutparams = (RelativeLayout.LayoutParams)((TextView)guideView.findViewById(R.id.bookmarkcloud_sync_guide_text)).getLayoutParams();
        layoutparams.topMargin = textMarginTop;
        layoutparams = (RelativeLayout.LayoutParams)((TextView)guideView.findViewById(R.id.bookmarkcloud_sync_guide_help)).getLayoutParams();
        layoutparams.bottomMargin = m;
        // For value 2, text2View gets 8 and textView alone shows the joined text; otherwise
        // text2View gets 0 and the title and subtitle are split over both labels, and the layout
        // only follows this value when refresh runs.
        if (FeatureFlags.getOrientation() == 2) {
            text2View.setVisibility((byte)8);
            textView.setText(fullText);
        } else {
            text2View.setVisibility((byte)0);
            textView.setText(titleText);
            text2View.setText(subText);
        }
        textView.textColor = ThemeResources.getColor("bookmark_cloudsync_guide_tip");
        text2View.textColor = ThemeResources.getColor("bookmark_cloudsync_guide_tip");
    }

    @Override
    public final void onClick(BaseView v) {
        if (callback != null) {
            callback.onLoginClick();
        }
    }

    @Override
    public final void notify(NotificationEvent notification) {
        // Other notification ids are ignored.
        if (notification.id == NotificationIds.uiRefresh) {
            refresh();
        }
    }
}

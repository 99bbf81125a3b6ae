package com.uc.browser.business.filechooser;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.uc.browser.business.file.cache.FileUtils;
import com.uc.framework.NamedHandler;
import com.uc.framework.theme.ResTools;
import com.uc.framework.theme.ThemeManager;

public final class PathNavigationBar extends LinearLayout implements View.OnClickListener {
    NavigationGuard guard;
    /**
     * Last width reported, so only a real width change triggers a scroll; starts at 0.
     */
    private int lastWidth;
    DeferredList listeners = new DeferredList();
    private Handler handler = new NamedHandler(getClass().getName() + "44");
    /**
     * Display name of the first segment, which stands for the root of relative paths.
     */
    private String homeName;

    public PathNavigationBar(Context context) {
        super(context);
        ThemeManager.getInstance().ensureLoaded();
        this.homeName = ResTools.getString(581);
    }

    protected final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = getWidth();
        // Zero width is skipped, so the first scroll waits for a laid-out width.
        if (width > 0 && this.lastWidth != width) {
            this.lastWidth = width;
            this.listeners.dispatchAsync(this.handler, new WidthChangeConsumer(this, width));
        }
    }

    public final void onClick(View view) {
        if (this.guard.canNavigate() && (view instanceof TextView)) {
            PathChangeConsumer consumer;
            // Each label is tagged with its PathSegmentView, whose path is the full path starting
            // with "/" and homeName.
            String path = ((PathSegmentView) view.getTag()).path;
            // With homeName "Home", "/Home" maps to SEPARATOR and "/Home/a/b" to "/a/b"; a path
            // without the home prefix is sent unchanged, and a null one as an empty string.
            if (path == null || !path.equals(FileUtils.SEPARATOR + this.homeName)) {
                String relativePath;
                if (path != null) {
                    relativePath = path.startsWith("/" + this.homeName) ? path.substring(("/" + this.homeName).length()) : path;
                } else {
                    relativePath = "";
                }
                consumer = new PathChangeConsumer(this, relativePath);
            } else {
                consumer = new PathChangeConsumer(this, FileUtils.SEPARATOR);
            }
            this.listeners.dispatchAsync(this.handler, consumer);
        }
    }

    public final void setPath(String relativePath) {
        String fullPath;
        removeAllViews();
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        // null gives no segments, SEPARATOR gives only the home segment, and any other value is
        // appended to "/" + homeName, so it is expected to start with a slash; e.g. "/a/b" gives
        // "/Home/a/b".
        if (relativePath == null) {
            fullPath = "";
        } else if (relativePath.equals(FileUtils.SEPARATOR)) {
            fullPath = "/" + this.homeName;
        } else {
            fullPath = "/" + this.homeName + relativePath;
        }
        // Splitting "/Home/a/b" yields "", "Home", "a", "b"; the empty leading piece is skipped
        // but still counted in i.
        String[] split = fullPath.split("/");
        if (split != null) {
            String segmentPath = null;
            int i = 0;
            for (String segment : split) {
                i++;
                if (!TextUtils.isEmpty(segment)) {
                    PathSegmentView pathSegmentView = new PathSegmentView(getContext());
                    // segmentPath grows one piece at a time: "/Home", then "/Home/a", then
                    // "/Home/a/b".
                    if (segmentPath == null) {
                        segmentPath = "/" + segment;
                    } else {
                        segmentPath = segmentPath + "/" + segment;
                    }
                    pathSegmentView.path = segmentPath;
                    String substring = segmentPath;
                    // The label is the text after the last slash of segmentPath.
                    int lastIndexOf = substring.lastIndexOf("/");
                    if (lastIndexOf >= 0 && lastIndexOf + 1 < substring.length()) {
                        substring = substring.substring(lastIndexOf + 1);
                    }
                    pathSegmentView.mPathTextView.setText(substring);
                    pathSegmentView.mPathTextView.setOnClickListener(this);
                    // i reaches split.length only on the last piece, so the final segment gets
                    // arrow direction 0 and each earlier one direction 1.
                    if (i == split.length) {
                        pathSegmentView.setArrowDirection(0);
                    } else {
                        pathSegmentView.setArrowDirection(1);
                    }
                    addView(pathSegmentView, layoutParams);
                }
            }
        }
    }
}

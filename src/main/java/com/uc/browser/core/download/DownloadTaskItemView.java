package com.uc.browser.core.download;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.uc.base.util.file.FileUtil;
import com.uc.framework.theme.ThemeResources;

/**
 * A row of the download page for one task: its name, its state text and, while it runs, its
 * progress. Subclasses give the state text and the actions of the row's menu.
 */
public abstract class DownloadTaskItemView extends LinearLayout {
    protected final DownloadTask task;
    protected final TextView nameView;
    protected final TextView textView;
    protected final ProgressBar progressBar;

    protected DownloadTaskItemView(Context context, DownloadTask task) {
        super(context);
        this.task = task;
        setOrientation(VERTICAL);
        nameView = new TextView(context);
        nameView.setSingleLine(true);
        textView = new TextView(context);
        textView.setSingleLine(true);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(1000);
        addView(nameView);
        addView(progressBar);
        addView(textView);
        refreshTheme();
    }

    /** The actions of the row's menu. */
    public abstract OptionList buildOptions();

    protected abstract boolean showsProgress();

    protected abstract String errorMessage();

    /** The state text: by default the part downloaded of the whole. */
    public CharSequence displayText() {
        long total = task.getTotalSize();
        String done = FileUtil.formatSize((float) task.getCurrentSize());
        return total > 0 ? done + "/" + FileUtil.formatSize((float) total) : done;
    }

    protected int getDefaultTextColor() {
        return ThemeResources.getColor("download_task_info_text_color");
    }

    protected static CharSequence colorText(String text, int color) {
        SpannableString span = new SpannableString(text == null ? "" : text);
        span.setSpan(new ForegroundColorSpan(color), 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /** Shows the task again, in the colors of the theme. */
    public void refreshTheme() {
        nameView.setText(task.getString("download_taskname"));
        nameView.setTextColor(ThemeResources.getColor("download_task_name_text_color"));
        textView.setText(displayText());
        progressBar.setVisibility(showsProgress() ? VISIBLE : GONE);
        long total = task.getTotalSize();
        progressBar.setProgress(total > 0 ? (int) (task.getCurrentSize() * 1000 / total) : 0);
    }
}

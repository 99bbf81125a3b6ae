package com.uc.browser.core.download;

import android.content.Context;

import com.uc.base.util.file.FileUtil;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.customview.BaseView;
import com.uc.framework.ui.customview.ItemListView;
import com.uc.framework.ui.customview.embed.ListHostView;
import com.uc.framework.ui.customview.list.ListItemView;

import java.util.ArrayList;

/** The rows of one group of the download page: one row a task, its name over its size (and whether it is paused or failed). */
public final class DownloadListView extends ItemListView {
    /** What the list shows: how many tasks, and whether they are the finished ones. */
    public static final class Adapter {
        public int count;
        public boolean completed;
    }

    final Context context;
    public DownloadModel model;
    public final Adapter adapter = new Adapter();
    private ListEventListener listener;
    private ListHostView host;

    public DownloadListView(Context context) {
        super();
        this.context = context;
        setItemHeight((int) (56 * context.getResources().getDisplayMetrics().density));
    }

    public void setListener(ListEventListener listener) {
        this.listener = listener;
    }

    /** This list as the page's host shows it. */
    public BaseView getView(ListHostView host) {
        this.host = host;
        return this;
    }

    /** Shows these tasks, one row each. */
    public void setTasks(ArrayList tasks) {
        fill(tasks);
        onThemeChanged();
    }

    /** One row a task; the rows are kept while their number stays, so a touch keeps its row. */
    private void fill(ArrayList tasks) {
        int count = tasks == null ? 0 : tasks.size();
        if (count != getItemCount()) {
            clearItems();
            for (int i = 0; i < count; i++) {
                addItem(new ListItemView());
            }
        }
        adapter.count = count;
        for (int i = 0; i < count; i++) {
            DownloadTask task = (DownloadTask) tasks.get(i);
            ListItemView row = (ListItemView) getItemAt(i);
            row.setTag(task);
            row.setTitle(task.getString("download_taskname"));
            long total = task.getTotalSize();
            String done = FileUtil.formatSize((float) task.getCurrentSize());
            String size = adapter.completed || total <= 0 ? done : done + "/" + FileUtil.formatSize((float) total);
            // A paused or failed download says so after its size.
            int state = task.getInt("download_state");
            row.setUrl(state == DownloadTask.STATE_PAUSED ? size + "  " + ThemeResources.getString(1210)
                    : state == DownloadTask.STATE_FAILED ? size + "  " + ThemeResources.getString(1212) : size);
        }
        applyColors();
    }

    /** A shown list follows its tasks: each layout shows the model's tasks as they are now. */
    @Override
    public boolean onMeasure(int widthSpec, int heightSpec) {
        if (model != null && adapter.count > 0) {
            fill(adapter.completed ? model.getFinishedTasks() : model.getUnfinishedTasks());
        }
        return super.onMeasure(widthSpec, heightSpec);
    }

    public void clear() {
        clearItems();
        adapter.count = 0;
    }

    public void onThemeChanged() {
        applyColors();
        reLayout();
    }

    private void applyColors() {
        dividerColor = ThemeResources.getColor("baselist_divider_color");
        for (int i = 0; i < getItemCount(); i++) {
            BaseView item = getItemAt(i);
            if (item instanceof ListItemView) {
                ListItemView row = (ListItemView) item;
                row.titleColors[0] = row.titleColors[1] = ThemeResources.getColor("download_task_name_text_color");
                row.descColors[0] = row.descColors[1] = ThemeResources.getColor("download_task_info_text_color");
            }
        }
    }

    @Override
    protected void onItemClick(int index, BaseView item) {
        super.onItemClick(index, item);
        // A tap opens the finished file, or pauses or resumes the download.
        if (model != null && item.getTag() instanceof DownloadTask) {
            DownloadTask task = DownloadManager.getTask(((DownloadTask) item.getTag()).getInt("download_taskid"));
            model.openTask(task != null ? task : (DownloadTask) item.getTag());
        }
        if (listener != null) {
            listener.onItemPressed(this, index, item);
        }
    }

    /** A long press opens the task's menu: a failed task's rows, or those of one that can be downloaded again. */
    @Override
    protected boolean onItemLongClick(int index, BaseView item) {
        if (model != null && item.getTag() instanceof DownloadTask) {
            DownloadTask task = (DownloadTask) item.getTag();
            OptionList options = task.getInt("download_state") == DownloadTask.STATE_FAILED
                    ? new ErrorTaskItem(context, task).buildOptions() : new ReserveTaskItem(context, task).buildOptions();
            if (model.showTaskContextMenu(task, options.ids, options.labels)) {
                return true;
            }
        }
        return listener != null ? listener.onItemLongPress(this, index, item) : super.onItemLongClick(index, item);
    }
}

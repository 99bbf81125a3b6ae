/*
 * A task row for a reserved download. It offers four options and shows progress. Its text is a
 * string template filled from the task and drawn in the default text color.
 */
package com.uc.browser.core.download;

import android.content.Context;

import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;

public final class ReserveTaskItem extends DownloadTaskItemView 
{
    protected ReserveTaskItem(Context context, DownloadTask downloadTask) {
        super(context, downloadTask);
    }

    @Override
    public final void refreshTheme()
    {
        super.refreshTheme();
    }
    
    @Override
    public final OptionList buildOptions() {
        ThemeManager.getInstance().getThemeResources();
        // Parallel arrays again. This row puts one extra option ahead of the three that the error
        // row uses.
        String[] as = new String[] {ThemeResources.getString(446), ThemeResources.getString(448), ThemeResources.getString(449), ThemeResources.getString(450)};
        OptionList optionlist = new OptionList();
        optionlist.ids = (new int[] {
            20028, 20030, 20031, 20032
        });
        optionlist.labels = as;
        return optionlist;
    }

    @Override
    protected final boolean showsProgress()
    {
        return true;
    }

    @Override
    protected final String errorMessage() {
        ThemeManager.getInstance().getThemeResources();
        return ThemeResources.getString(423);
    }

    @Override
    public final CharSequence displayText() {
        // Here errorMessage supplies the template that task.formatText fills; it is not an error
        // text.
        String template = errorMessage();
        String text = task.formatText(template);
        int color = getDefaultTextColor();
        return colorText(text, color);
    }


}

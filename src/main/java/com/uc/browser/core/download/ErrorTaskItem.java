/*
 * A task row for a failed download. It offers three options, hides the progress display and picks
 * an error message from the task's stored error type. displayText colors that message for one
 * error type and uses the base row text for all others.
 */
package com.uc.browser.core.download;

import android.content.Context;

import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;

public final class ErrorTaskItem extends DownloadTaskItemView 
{
    public ErrorTaskItem(Context context, DownloadTask downloadTask) {
        super(context, downloadTask);
    }

    @Override
    public final void refreshTheme()
    {
        super.refreshTheme();
    }
    
    @Override
    public final OptionList buildOptions() {
        // The returned resources object is not used; the strings come from the static
        // ThemeResources.getString.
        ThemeManager.getInstance().getThemeResources();
        String[] as = new String[] {ThemeResources.getString(448), ThemeResources.getString(449), ThemeResources.getString(450)};
        OptionList optionlist = new OptionList();
        // ids and labels are parallel arrays: entry i of ids pairs with label i, so both must keep
        // the same length and order.
        optionlist.ids = (new int[] {                                    
             20030, 20031, 20032
        });
        optionlist.labels = as;
        return optionlist;
    }

    @Override
    protected final boolean showsProgress()
    {
        return false;
    }

    @Override
    protected final String errorMessage() {
        ThemeManager.getInstance().getThemeResources();
        String errorType = task.getString("download_errortype");
        String message;
        // There are three outcomes. "de819" gets one message and "de701" another. Any other value,
        // including null, gets the generic message, since equals is called on the literal.
        if(!"de819".equals(errorType))
        {
            if("de701".equals(errorType))
            {
                message = ThemeResources.getString(2387);
                return message;
            }
            message = ThemeResources.getString(422);
            return message;
        } else
        {
            message = ThemeResources.getString(1911);
        }
        return message;
    }

    @Override
    public final CharSequence displayText() {
        CharSequence sequence;
        // Only for "de701" is the error message drawn in the error-reason color. Other types use
        // the base class text.
        if("de701".equals(task.getString("download_errortype"))) {
            String message = errorMessage();
            ThemeManager.getInstance().getThemeResources();
            sequence = colorText(message, ThemeResources.getColor("download_task_error_reason"));
        } else {
            sequence = super.displayText();
        }
        return sequence;
    }


}

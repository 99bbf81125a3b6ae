/*
 * Applies the choice from the ringtone dialog that handleAction action 6 opens. On the positive
 * button it finds the file's row in the MediaStore audio table by its path. It writes the
 * is_ringtone, is_notification and is_alarm flags for the checked option, with is_music always
 * false. Then it builds the row's URI and makes it the system default through RingtoneManager. A
 * missing row or any exception shows toast 569. Both the positive and the negative button dismiss,
 * and every button returns false.
 */
package com.uc.browser.business.filemanager;

import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.RadioGroup;

import com.uc.base.util.assistant.ErrorReporter;
import com.uc.browser.business.scan.model.ResultItem;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.widget.dialog.BaseDialog;
import com.uc.framework.ui.widget.dialog.ClickInterceptor;
import com.uc.framework.ui.widget.toast.ToastManager;

final class RingtoneChoiceListener implements ClickInterceptor {
    final ResultItem item;
    final FileActionHandler handler;

    RingtoneChoiceListener(FileActionHandler fileActionHandler, ResultItem resultItem) {
        this.handler = fileActionHandler;
        this.item = resultItem;
    }

    @Override
    public final boolean onDialogButton(BaseDialog baseDialog, int buttonId) {
        // The group is found by the id that FileActionHandler gave it with setRadioGroupId.
        RadioGroup radioGroup = (RadioGroup) baseDialog.findViewById(FileActionHandler.radioGroupId);
        if (buttonId == BaseDialog.positiveButtonId) {
            int checkedRadioButtonId = radioGroup.getCheckedRadioButtonId();
            ThemeManager.getInstance().getResources();
            try {
                ContentValues contentValues = new ContentValues();
                // getContentUriForPath picks the internal or the external audio table, depending
                // on where the path lies.
                Uri contentUriForPath = MediaStore.Audio.Media.getContentUriForPath(this.item.name);
                // The "_data=?" selection matches only the row whose stored file path equals
                // item.name exactly.
                Cursor query = this.handler.context.getContentResolver().query(contentUriForPath, null, "_data=?", new String[]{this.item.name}, null);
                if (query.moveToFirst()) {
                    // The first column of the matched row is copied out here because the cursor is
                    // closed before it is used as the row id.
                    String string = query.getString(0);
                    if (checkedRadioButtonId == FileActionHandler.ringtoneOptionId) {
                        contentValues.put("is_ringtone", Boolean.valueOf(true));
                        contentValues.put("is_notification", Boolean.valueOf(false));
                        contentValues.put("is_alarm", Boolean.valueOf(false));
                        contentValues.put("is_music", Boolean.valueOf(false));
                    } else if (checkedRadioButtonId == FileActionHandler.alarmOptionId) {
                        contentValues.put("is_ringtone", Boolean.valueOf(false));
                        contentValues.put("is_notification", Boolean.valueOf(false));
                        contentValues.put("is_alarm", Boolean.valueOf(true));
                        contentValues.put("is_music", Boolean.valueOf(false));
                    } else if (checkedRadioButtonId == FileActionHandler.notificationOptionId) {
                        contentValues.put("is_ringtone", Boolean.valueOf(false));
                        contentValues.put("is_notification", Boolean.valueOf(true));
                        contentValues.put("is_alarm", Boolean.valueOf(false));
                        contentValues.put("is_music", Boolean.valueOf(false));
                    } else if (checkedRadioButtonId == FileActionHandler.allOptionId) {
                        contentValues.put("is_ringtone", Boolean.valueOf(true));
                        contentValues.put("is_notification", Boolean.valueOf(true));
                        contentValues.put("is_alarm", Boolean.valueOf(true));
                        contentValues.put("is_music", Boolean.valueOf(false));
                    }
                    query.close();
                    // The update uses the same path selection as the query, so it changes the same
                    // row.
                    this.handler.context.getContentResolver().update(contentUriForPath, contentValues, "_data=?", new String[]{this.item.name});
                    // Long.valueOf throws on a non-numeric value, which lands in the catch below
                    // and shows toast 569.
                    Uri withAppendedId = ContentUris.withAppendedId(contentUriForPath, Long.valueOf(string).longValue());
                    String label;
                    String suffix;
                    if (checkedRadioButtonId == FileActionHandler.ringtoneOptionId) {
                        // Type 1 is RingtoneManager.TYPE_RINGTONE. The toast joins the option's
                        // label string with string 573.
                        RingtoneManager.setActualDefaultRingtoneUri(this.handler.context, 1, withAppendedId);
                        label = ThemeResources.getString(565);
                        suffix = ThemeResources.getString(573);
                        ToastManager.getInstance().showToast(label + suffix, 0);
                    } else if (checkedRadioButtonId == FileActionHandler.alarmOptionId) {
                        // Type 4 is RingtoneManager.TYPE_ALARM.
                        RingtoneManager.setActualDefaultRingtoneUri(this.handler.context, 4, withAppendedId);
                        label = ThemeResources.getString(566);
                        suffix = ThemeResources.getString(573);
                        ToastManager.getInstance().showToast(label + suffix, 0);
                    } else if (checkedRadioButtonId == FileActionHandler.notificationOptionId) {
                        // Type 2 is RingtoneManager.TYPE_NOTIFICATION.
                        RingtoneManager.setActualDefaultRingtoneUri(this.handler.context, 2, withAppendedId);
                        label = ThemeResources.getString(567);
                        suffix = ThemeResources.getString(573);
                        ToastManager.getInstance().showToast(label + suffix, 0);
                    } else if (checkedRadioButtonId == FileActionHandler.allOptionId) {
                        // The all option sets types 1, 2 and 4 one by one, then 7, which is
                        // RingtoneManager.TYPE_ALL.
                        RingtoneManager.setActualDefaultRingtoneUri(this.handler.context, 1, withAppendedId);
                        RingtoneManager.setActualDefaultRingtoneUri(this.handler.context, 2, withAppendedId);
                        RingtoneManager.setActualDefaultRingtoneUri(this.handler.context, 4, withAppendedId);
                        RingtoneManager.setActualDefaultRingtoneUri(this.handler.context, 7, withAppendedId);
                        ThemeManager.getInstance().getResources();
                        label = ThemeResources.getString(568);
                        suffix = ThemeResources.getString(573);
                        ToastManager.getInstance().showToast(label + suffix, 0);
                    }
                } else {
                    // No row for this path: nothing is changed and toast 569 is shown.
                    query.close();
                    ToastManager.getInstance().showToast(ThemeResources.getString(569), 0);
                }
            } catch (Exception e) {
                // Errors from the query, the update or the settings writes end here and show the
                // same toast 569.
                ErrorReporter.report();
                ToastManager toast = ToastManager.getInstance();
                ThemeManager.getInstance().getResources();
                toast.showToast(ThemeResources.getString(569), 0);
            }
            // The dialog closes after the positive button whatever the outcome.
            baseDialog.dismiss();
        } else if (buttonId == BaseDialog.negativeButtonId) {
            baseDialog.dismiss();
        }
        // False for every button. Buttons other than positive and negative neither act nor
        // dismiss.
        return false;
    }
}

/*
 * Handles the buttons of a dialog that offers to delete the downloaded file along with the task.
 * Only on the positive button does it save the checkbox value as "1" or "0" under
 * IsDeleteFileWithDownLoadTask and pass the same choice to the row's setSelectState. Every button,
 * positive or not, gets false as the return value.
 */
package com.uc.browser.business.appmanager;

import android.view.View;

import com.MelvaLor.model.SettingModel;
import com.uc.framework.ui.widget.CheckBox;
import com.uc.framework.ui.widget.dialog.BaseDialog;
import com.uc.framework.ui.widget.dialog.ClickInterceptor;

public final class DeleteFileCheckListener implements ClickInterceptor {
   final AppListItemView item;
   final AppManagerController manager;
   final int position;

   public DeleteFileCheckListener(AppManagerController manager, int position, AppListItemView item) {
      this.manager = manager;
      this.position = position;
      this.item = item;
   }

   @Override
   public final boolean onClick(BaseDialog dialog, int buttonId) {
      if(buttonId == BaseDialog.positiveButtonId) {
         // The position field is used as the view id of the dialog's checkbox. A missing view, or
         // one that is not a CheckBox, leaves the setting unchanged.
         View view = dialog.findViewById(this.position);
         if(view != null && view instanceof CheckBox) {
            boolean checked = ((CheckBox)view).isChecked();
            SettingModel.setValueByKey("IsDeleteFileWithDownLoadTask", checked?"1":"0");
            this.item.setSelectState(checked);
         }
      }

      return false;
   }
}

package com.uc.framework.ui.widget.dialog;

public interface InputDialogListener {
}

package com.uc.framework.ui.widget.titlebar;

public class SingleUrlDialogListener {
}

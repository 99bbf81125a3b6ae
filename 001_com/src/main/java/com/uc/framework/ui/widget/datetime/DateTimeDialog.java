package com.uc.framework.ui.widget.datetime;

public class DateTimeDialog {
}

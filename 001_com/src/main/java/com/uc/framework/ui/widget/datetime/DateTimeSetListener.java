package com.uc.framework.ui.widget.datetime;

public interface DateTimeSetListener {
}

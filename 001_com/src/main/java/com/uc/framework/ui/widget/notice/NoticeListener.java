package com.uc.framework.ui.widget.notice;

public interface NoticeListener {
}

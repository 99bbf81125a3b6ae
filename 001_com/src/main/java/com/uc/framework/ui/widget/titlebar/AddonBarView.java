package com.uc.framework.ui.widget.titlebar;

public interface AddonBarView {
}

package com.uc.base.util.view;

public class ItemViewBinder {
}

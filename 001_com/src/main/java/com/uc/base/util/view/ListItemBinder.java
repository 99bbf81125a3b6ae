package com.uc.base.util.view;

public class ListItemBinder {
}

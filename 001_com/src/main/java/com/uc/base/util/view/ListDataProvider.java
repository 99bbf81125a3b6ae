package com.uc.base.util.view;

public interface ListDataProvider {
}

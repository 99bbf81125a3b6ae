package com.uc.base.util.temp;

public class ThemeHelper {
}

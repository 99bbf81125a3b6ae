package com.uc.base.util.color;

public class ColorTheme {
}

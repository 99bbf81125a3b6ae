package com.uc.framework;

public class WindowView {
}

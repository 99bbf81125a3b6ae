package com.uc.framework;

public class WindowStackManager {
}

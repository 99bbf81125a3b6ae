package com.uc.base.debug.tools;

public class DebugMode {
}

package com.uc.base.system.platform;

public class PlatformInfo {
}

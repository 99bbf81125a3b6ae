package com.uc.base.util.device;

public class DeviceInfo {
}

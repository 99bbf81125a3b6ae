package com.uc.framework;

public class DeviceManager {
}

package com.uc.base.system.config;

public class ChannelConfig {
}

package com.uc.base.net.config;

public class NetworkConfig {
}

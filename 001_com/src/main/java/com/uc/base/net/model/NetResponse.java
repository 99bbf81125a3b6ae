package com.uc.base.net.model;

public class NetResponse {
}

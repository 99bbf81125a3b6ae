package com.uc.base.net;

public class HttpTask {
}

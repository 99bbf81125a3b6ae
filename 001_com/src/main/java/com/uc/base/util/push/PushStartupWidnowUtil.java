package com.uc.base.util.push;

public class PushStartupWidnowUtil {
}

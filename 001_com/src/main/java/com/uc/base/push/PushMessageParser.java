package com.uc.base.push;

public class PushMessageParser {
}

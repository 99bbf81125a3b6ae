package com.uc.base.net.url;

public class ParsedUrl {
}

package com.uc.base.util.text;

public class HostPatternMatcher {
}

package com.uc.base.util.input;

public class InputTracker {
}

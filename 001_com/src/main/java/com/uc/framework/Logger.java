package com.uc.framework;

public class Logger {
}

package com.uc.base.util.log;

public class FileLogger {
}

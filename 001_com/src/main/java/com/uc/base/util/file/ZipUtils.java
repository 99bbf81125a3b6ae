package com.uc.base.util.file;

public class ZipUtils {
}

package com.uc.base.util.encoding;

public class EncodingUtil {
}

package com.uc.base.util.value;

public class ValueUtil {
}

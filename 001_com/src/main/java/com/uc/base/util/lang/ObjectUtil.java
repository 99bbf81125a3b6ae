package com.uc.base.util.lang;

public class ObjectUtil {
}

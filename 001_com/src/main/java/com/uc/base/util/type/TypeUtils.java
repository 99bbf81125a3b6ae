package com.uc.base.util.type;

public class TypeUtils {
}

package com.uc.base.util.reflect;

public class ReflectionHelper {
}

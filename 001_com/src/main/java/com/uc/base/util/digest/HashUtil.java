package com.uc.base.util.digest;

public class HashUtil {
}

package com.uc.base.cache;

public class CacheRegistry {
}

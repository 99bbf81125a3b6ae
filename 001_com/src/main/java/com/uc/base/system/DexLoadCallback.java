package com.uc.base.system;

public interface DexLoadCallback {
}

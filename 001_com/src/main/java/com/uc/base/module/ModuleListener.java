package com.uc.base.module;

public interface ModuleListener {
}

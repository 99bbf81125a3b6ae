package com.uc.base.module;

public class ModuleDispatcher {
}

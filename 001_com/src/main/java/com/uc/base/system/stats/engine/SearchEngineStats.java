package com.uc.base.system.stats.engine;

public class SearchEngineStats {
}

package com.uc.base.util.perf;

public class PerformanceMonitor {
}

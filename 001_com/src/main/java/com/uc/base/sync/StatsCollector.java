package com.uc.base.sync;

public class StatsCollector {
}

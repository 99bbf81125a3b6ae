package com.uc.base.sync.data;

public class StatsRecord {
}

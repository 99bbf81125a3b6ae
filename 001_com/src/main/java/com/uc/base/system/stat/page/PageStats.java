package com.uc.base.system.stat.page;

public class PageStats {
}

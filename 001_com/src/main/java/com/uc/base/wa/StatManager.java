package com.uc.base.wa;

public class StatManager {
}

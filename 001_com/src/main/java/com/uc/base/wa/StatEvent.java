package com.uc.base.wa;

public class StatEvent {
}

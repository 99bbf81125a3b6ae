package com.uc.base.system;

public class SourceType2 {
}

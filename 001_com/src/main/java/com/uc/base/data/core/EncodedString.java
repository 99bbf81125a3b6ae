package com.uc.base.data.core;

public class EncodedString {
}

package com.uc.base.util.crypto;

public class DataCipher {
}

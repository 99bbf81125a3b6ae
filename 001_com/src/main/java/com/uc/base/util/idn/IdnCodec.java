package com.uc.base.util.idn;

public class IdnCodec {
}

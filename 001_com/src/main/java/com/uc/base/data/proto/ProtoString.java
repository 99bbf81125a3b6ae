package com.uc.base.data.proto;

public class ProtoString {
}

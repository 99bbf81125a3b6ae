package com.uc.base.data.struct;

public class Quake {
}

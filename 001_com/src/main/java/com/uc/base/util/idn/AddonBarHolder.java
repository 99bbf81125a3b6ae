package com.uc.base.util.idn;

public class AddonBarHolder {
}

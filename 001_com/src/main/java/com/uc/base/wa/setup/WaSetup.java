package com.uc.base.wa.setup;

public class WaSetup {
}

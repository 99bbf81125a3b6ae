package com.uc.base.wa;

public interface AddonBarView {
}

package com.uc.base.net;

public interface NetRequestListener {
}

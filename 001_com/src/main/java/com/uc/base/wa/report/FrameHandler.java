package com.uc.base.wa.report;

public interface FrameHandler {
}

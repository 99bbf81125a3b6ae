package com.uc.base.wa.background;

public class WorkerHandler {
}

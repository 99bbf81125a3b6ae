package com.uc.base.system.state;

public class ProcessState {
}

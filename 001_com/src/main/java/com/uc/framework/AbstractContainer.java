package com.uc.framework;

public class AbstractContainer {
}

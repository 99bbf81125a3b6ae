package com.uc.framework;

public class PanelManager {
}

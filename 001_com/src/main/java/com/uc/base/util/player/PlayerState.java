package com.uc.base.util.player;

public class PlayerState {
}

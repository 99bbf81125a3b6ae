package com.uc.business;

/**
 * The kinds of business request: the primary one asked for by the user, and the secondary one
 * run in the background.
 */
public final class BusinessTypes {
    public static final int PRIMARY = 1;
    public static final int SECONDARY = 2;

    private BusinessTypes() {
    }
}

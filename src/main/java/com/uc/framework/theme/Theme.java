package com.uc.framework.theme;

/**
 * The current theme, as ThemeManager hands it out: its path and type, and every lookup of
 * ThemeResources, whichever of the names Theme, ResTools or ThemeResources a caller uses.
 */
public class Theme extends ResTools {
    Theme() {
    }
}

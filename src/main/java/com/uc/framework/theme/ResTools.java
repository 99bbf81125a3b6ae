package com.uc.framework.theme;

/**
 * The theme's resources under the name that the file, download and app manager views use; all of
 * its lookups are ThemeResources'.
 */
public class ResTools extends ThemeResources {
    protected ResTools() {
    }
}

package com.uc.framework.resources;

import com.uc.framework.theme.ThemeResources;

/** The theme's strings by numeric id, under the name the resource recovery dialog uses. */
public class ResStrings extends ThemeResources {
    protected ResStrings() {
    }
}

/*
 * File filter that also reports a name, as ModeFileFilter does with the last file it checked.
 */
package com.uc.browser.business.filechooser;

import java.io.File;

public interface NamedFileFilter {
    String getName();

    boolean accept(File file);
}

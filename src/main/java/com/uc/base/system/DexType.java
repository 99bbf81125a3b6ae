package com.uc.base.system;

/**
 * The code packages that the browser loads when they are first needed.
 */
public enum DexType {
    /** The shopping sign-in package. */
    TAE("tae"),
    /** The barcode decoder. */
    BARCODE("barcode");

    /** The file name of the package in the app's dex folder, without ".jar". */
    public final String fileName;

    DexType(String fileName) {
        this.fileName = fileName;
    }
}

/*
 * Holds a fixed list of ABI names and returns the first, so getPrimaryAbi yields "armv5te" on any
 * device.
 */
package com.uc.browser;

public final class CpuAbi {
    
    private static final String armv5 = "armv5te";
    private static final String armv6 = "armv6";
    private static final String armv7a = "armv7-a";
    private static final String x86 = "x86";
    private static final String mips = "mips";
    
    private static final String[] supportedAbis = {armv5, armv6, armv7a, x86, mips};
    
    public static String getPrimaryAbi() {
        return supportedAbis[0];
    }
}

/*
 * Concrete PlatformHooks that adds nothing, so instances can be installed.
 */
package com.uc.base.system.env;

public class DefaultPlatformHooks extends PlatformHooks {
}

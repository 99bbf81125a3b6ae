/*
 * IllegalStateException for a singleton requested before createInstance. Its message begins with
 * the given class's simple name.
 */
package com.uc.browser.singleton;

public final class SingletonNotCreatedException extends IllegalStateException {
    private static final long serialVersionUID = -5053439180193635388L;

    public SingletonNotCreatedException(Class cls) {
        super(cls.getSimpleName() + " singleton not created yet, be sure to call createInstance() before calling getInstance()");
    }
}

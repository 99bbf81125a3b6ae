package com.MelvaLor.Public.Interface.media.proxy;

/**
 * Makes the fragments the proxy serves; the shell sets its factory through Factory.
 */
public interface SourceFragmentFactory {
    SourceFragment create(SourceInfo info, Range range);

    /** Holds the shell's fragment factory; null until the shell sets one. */
    final class Factory {
        private static volatile SourceFragmentFactory sShellFactory;

        private Factory() {
        }

        public static void setShellFactory(SourceFragmentFactory factory) {
            sShellFactory = factory;
        }

        public static SourceFragmentFactory getShellFactory() {
            return sShellFactory;
        }
    }
}

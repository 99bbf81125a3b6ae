/*
 * Unchecked exception whose message always says an abstract function was called.
 */
package com.MelvaLor.Public.Interface;

class MustOverrideException extends RuntimeException {
    MustOverrideException() {
        super("abstract function called: must be overriden!");
    }
}

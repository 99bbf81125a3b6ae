/*
 * Declares a storage interface whose only member is an empty nested Origin interface.
 */
package com.MelvaLor.Public.Interface;

public interface IWebStorage {
    abstract interface Origin {
    }
}

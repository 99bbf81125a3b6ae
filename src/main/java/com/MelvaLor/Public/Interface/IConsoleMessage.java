package com.MelvaLor.Public.Interface;

/**
 * A message a page wrote to its JavaScript console.
 */
public interface IConsoleMessage {
    String message();

    String sourceId();

    int lineNumber();
}

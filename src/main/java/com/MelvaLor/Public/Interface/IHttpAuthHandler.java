package com.MelvaLor.Public.Interface;

/**
 * Answers the HTTP authentication requests of pages.
 */
public interface IHttpAuthHandler {
}

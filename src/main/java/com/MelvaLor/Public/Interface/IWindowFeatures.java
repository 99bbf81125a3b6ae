package com.MelvaLor.Public.Interface;

/**
 * The features a page asked for when it opened a new window.
 */
public interface IWindowFeatures {
    String getUrl();
}

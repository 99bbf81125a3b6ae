package com.MelvaLor.Public.Interface;

/**
 * Facts about the engine build.
 */
public interface ICoreInfo {
}

package com.MelvaLor.Public.Interface;

/**
 * The engine's map between file extensions and MIME types.
 */
public interface IMimeTypeMap {
}

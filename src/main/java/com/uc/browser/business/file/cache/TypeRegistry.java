/*
 * Maps a path to a type byte and a type to its EntryProcessor.
 */
package com.uc.browser.business.file.cache;

public interface TypeRegistry {
	public abstract Byte resolveType(String path);
	public abstract EntryProcessor getProcessor(int i);
}

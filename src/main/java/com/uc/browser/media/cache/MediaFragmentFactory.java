package com.uc.browser.media.cache;

import com.MelvaLor.Public.Interface.media.proxy.SourceFragmentFactory;
import com.uc.browser.media.cache.download.TaskPool;

/**
 * A fragment factory whose fragments read from the cache download tasks of taskCreator.
 */
public abstract class MediaFragmentFactory implements SourceFragmentFactory {
    public TaskPool taskCreator;
}

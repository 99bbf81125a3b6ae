/*
 * Background half of FileDataManager.setValue: lists the path with the filter, then posts the
 * list, which is null on failure, to the handler, where FileListApplyTask applies it.
 */
package com.uc.browser.business.file.cache;

import com.uc.browser.business.filechooser.NamedFileFilter;

import java.util.List;

final class FileListTask implements Runnable{
	final FileDataManager manager;
    final String path;
    final NamedFileFilter filter;
    FileListTask(FileDataManager manager, String path,NamedFileFilter filter) {
    	this.manager = manager;
        this.path = path;
        this.filter = filter;
    }
    @Override
    public final void run() {
        List items = this.manager.fileUtils.listFiles(this.path, this.filter);
        this.manager.handler.post(new FileListApplyTask(this, items));
    }
}

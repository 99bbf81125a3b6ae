/*
 * Parcelable creator that rebuilds a SparseArrayWrapper by reading its SparseArray with the
 * wrapper's class loader.
 */
package com.uc.browser.core.download.service;

import android.os.Parcel;
import android.os.Parcelable;

final class SparseArrayWrapperCreator implements Parcelable.Creator {
    SparseArrayWrapperCreator() {
    }

    public final Object createFromParcel(Parcel parcel) {
        return new DownloadServiceConstant.SparseArrayWrapper(parcel.readSparseArray(DownloadServiceConstant.SparseArrayWrapper.class.getClassLoader()));
    }

    /**
     * Returns an array of nulls of the requested length, as Parcelable.Creator expects.
     */
    public final Object[] newArray(int i) {
        return new DownloadServiceConstant.SparseArrayWrapper[i];
    }
}

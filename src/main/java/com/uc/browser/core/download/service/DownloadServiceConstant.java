package com.uc.browser.core.download.service;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

/** Values that cross between the browser and the download service. */
public final class DownloadServiceConstant {
    private DownloadServiceConstant() {
    }

    /** Carries a SparseArray (the download texts by code) in a Bundle. */
    public static final class SparseArrayWrapper implements Parcelable {
        public static final Parcelable.Creator CREATOR = new SparseArrayWrapperCreator();

        public final SparseArray sparseArray;

        public SparseArrayWrapper(SparseArray sparseArray) {
            this.sparseArray = sparseArray;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeSparseArray(sparseArray);
        }
    }
}

package com.MelvaLor.Public.Interface;

import android.net.http.SslCertificate;

/**
 * An SSL error of a page: its code (as android.net.http.SslError numbers them) and the
 * certificate.
 */
public interface ISslError {
    int getPrimaryError();

    SslCertificate getCertificate();
}

/*
 * Holds an SSL error code together with the server's certificate as an unchanging value behind the
 * error interface.
 */
package com.MelvaLor.Network;

import android.net.http.SslCertificate;

import com.MelvaLor.Public.Interface.ISslError;

import java.security.cert.X509Certificate;

/**
 * The SSL error of a load: its code and the server's certificate.
 */
public final class LoadSslError implements ISslError {
    private final int error;
    private final SslCertificate certificate;

    public LoadSslError(int error, SslCertificate certificate) {
        this.error = error;
        this.certificate = certificate;
    }

    /**
     * The X509 certificate is wrapped in the platform's SslCertificate, so both constructors store
     * the same type.
     */
    public LoadSslError(int error, X509Certificate certificate) {
        this(error, new SslCertificate(certificate));
    }

    @Override
    public int getPrimaryError() {
        return error;
    }

    @Override
    public SslCertificate getCertificate() {
        return certificate;
    }
}

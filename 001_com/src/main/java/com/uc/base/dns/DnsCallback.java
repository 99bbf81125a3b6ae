package com.uc.base.dns;

public interface DnsCallback {
}

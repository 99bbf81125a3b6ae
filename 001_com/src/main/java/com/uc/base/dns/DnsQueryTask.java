package com.uc.base.dns;

public class DnsQueryTask {
}

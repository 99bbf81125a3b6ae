package com.uc.base.account;

public class AccountHelper {
}

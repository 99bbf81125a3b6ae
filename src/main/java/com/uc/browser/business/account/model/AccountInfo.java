package com.uc.browser.business.account.model;

import com.uc.browser.business.account.login.LoginResponse;

/** The signed-in account: its user id, its names, the service ticket, and the result code of its sign-in. */
public final class AccountInfo {
    public String uid;
    public String loginName;
    public String nickname;
    public String serviceTicket;
    public int resultCode;

    public AccountInfo() {
    }

    public AccountInfo(LoginResponse response) {
        this.resultCode = response.resultCode;
        this.uid = response.uid;
        this.loginName = response.loginName;
        this.nickname = response.nickname;
        this.serviceTicket = response.serviceTicket;
    }
}

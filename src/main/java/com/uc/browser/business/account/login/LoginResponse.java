/*
 * Turns a sign-in answer into a Struct keyed by field numbers and back again, under a type id
 * registered when the class loads.
 */
package com.uc.browser.business.account.login;

import com.uc.base.data.core.Quake;
import com.uc.base.data.core.Struct;

/**
 * The account service's answer to a sign-in, as the sign-in page hands it back: fields 1 result
 * code, 2 login name, 3 nickname, 4 service ticket, 5 user id.
 */
public final class LoginResponse extends Quake {
    /**
     * classId is the value registerType returns; createStruct stamps it on new structs and
     * createQuake matches against it.
     */
    protected static final int classId = registerType(-1094717310, LoginResponse.class);
    public int resultCode;
    public String loginName;
    public String nickname;
    public String serviceTicket;
    public String uid;

    @Override
    protected Struct createStruct() {
        return new Struct("", classId);
    }

    @Override
    protected boolean serializeTo(Struct struct) {
        // The result code is always written; each string field is written only when non-null, so a
        // null leaves that number absent.
        struct.put(1, "", resultCode);
        if (loginName != null) {
            struct.setString(2, "", loginName);
        }
        if (nickname != null) {
            struct.setString(3, "", nickname);
        }
        if (serviceTicket != null) {
            struct.setString(4, "", serviceTicket);
        }
        if (uid != null) {
            struct.setString(5, "", uid);
        }
        return true;
    }

    @Override
    protected boolean parseFrom(Struct struct) {
        // A null struct fails without touching the fields; otherwise all five are overwritten,
        // even by what the getters return for absent numbers.
        if (struct == null) {
            return false;
        }
        resultCode = struct.getInt(1);
        loginName = struct.getString(2);
        nickname = struct.getString(3);
        serviceTicket = struct.getString(4);
        uid = struct.getString(5);
        return true;
    }

    @Override
    protected Quake createQuake(int id) {
        // Any other id yields null.
        return id == classId ? new LoginResponse() : null;
    }
}

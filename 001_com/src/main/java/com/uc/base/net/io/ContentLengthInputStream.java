package com.uc.base.net.io;

public class ContentLengthInputStream {
}

package com.uc.base.util.check;

public class UrlTypeChecker {
}

package com.uc.base.wa.report;

public class Uploader {
}

package com.uc.base.data.core.bean;

public class StructBean {
}

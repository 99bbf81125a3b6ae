package com.uc.base.data.service;

public class DataServiceManager {
}

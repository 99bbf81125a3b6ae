package com.MelvaLor.Public.Interface;

public interface ICoreInfo {
}

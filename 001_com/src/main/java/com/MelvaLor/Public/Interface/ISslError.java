package com.MelvaLor.Public.Interface;

public interface ISslError {
}

package com.uc.base.util.assistant;

public class ParamEncoder {
}

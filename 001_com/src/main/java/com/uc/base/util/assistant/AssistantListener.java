package com.uc.base.util.assistant;

public interface AssistantListener {
}

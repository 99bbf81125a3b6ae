package com.uc.base.system;

public class NotificationTracker {
}

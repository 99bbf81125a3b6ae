package com.MelvaLor.Public.Interface;

/**
 * The kinds of date and time inputs a page can ask a selector for.
 */
public enum DateType {
    DATE,
    TIME,
    DATETIME,
    MONTH,
    WEEK
}

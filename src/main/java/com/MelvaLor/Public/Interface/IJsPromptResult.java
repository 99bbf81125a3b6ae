package com.MelvaLor.Public.Interface;

/**
 * The user's answer to a JavaScript prompt, with the text entered.
 */
public interface IJsPromptResult extends IJsResult {
    void confirm(String result);
}

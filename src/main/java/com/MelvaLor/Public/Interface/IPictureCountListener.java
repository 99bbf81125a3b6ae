package com.MelvaLor.Public.Interface;

/**
 * Receives the number of pictures on the page.
 */
public interface IPictureCountListener {
    void onPictureCount(int count);
}

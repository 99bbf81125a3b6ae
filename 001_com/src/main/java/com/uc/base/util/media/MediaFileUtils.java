package com.uc.base.util.media;

public class MediaFileUtils {
}

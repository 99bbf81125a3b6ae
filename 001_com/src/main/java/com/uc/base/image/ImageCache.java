package com.uc.base.image;

public class ImageCache {
}

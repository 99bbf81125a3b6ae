package com.uc.base.data.bookmark;

public class BookmarkContent {
}

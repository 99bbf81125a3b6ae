package com.uc.framework.ui.widget.preview;

public class PreviewController {
}

package com.luck.picture.lib.config;

/**
 * Stand-in for PictureSelector's PictureConfig: the selection mode and request code the app uses.
 */
public final class PictureConfig {
    public static final int MULTIPLE = 2;
    public static final int CHOOSE_REQUEST = 188;
}

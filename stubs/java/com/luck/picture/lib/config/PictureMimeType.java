package com.luck.picture.lib.config;

/**
 * Stand-in for PictureSelector's PictureMimeType: media kinds as numbers (1 image, 2 video, 3 audio).
 */
public final class PictureMimeType {

    public static final String PNG = ".png";

    public static int ofImage() {
        return 1;
    }

    /**
     * 1 for an image MIME type, 2 for video, 3 for audio.
     */
    public static int pictureToVideo(String pictureType) {
        if (pictureType != null && pictureType.startsWith("video")) {
            return 2;
        }
        if (pictureType != null && pictureType.startsWith("audio")) {
            return 3;
        }
        return 1;
    }
}

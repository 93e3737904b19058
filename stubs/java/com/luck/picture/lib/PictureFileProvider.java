package com.luck.picture.lib;

import android.support.v4.content.FileProvider;

/**
 * Stand-in for PictureSelector's file provider: shares the chosen pictures with the system viewer.
 */
public class PictureFileProvider extends FileProvider {
}

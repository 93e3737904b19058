/*
 * Opens the system content picker for images, copies each returned item into the app's cache, and
 * opens previews in the system viewer through PictureFileProvider. Pictures chosen before are kept
 * in the result and cannot be removed in the picker, unlike in the library's own selection screen.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for PictureSelector (com.luck.picture.lib), a library no registry serves: the system picker chooses the
 * images and the system viewer previews them. The picked content is copied into the app's cache so that each
 * LocalMedia has a file path.
 */
public final class PictureSelector {

    /** What the last forResult asked for: the pictures already chosen, and how many may be chosen in all. */
    static List<LocalMedia> preselected = new ArrayList<>();
    static int maxSelectNum = Integer.MAX_VALUE;
    private static Context appContext;

    private final Activity activity;
    private final Fragment fragment;

    private PictureSelector(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
        appContext = activity.getApplicationContext();
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity, null);
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(fragment.getActivity(), fragment);
    }

    /**
     * The mime type is ignored, so the picker always asks only for images, even where the library
     * would also offer videos or audio.
     */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this);
    }

    public PictureSelector themeStyle(int themeStyle) {
        return this;
    }

    void startForResult(Intent intent, int requestCode) {
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * The pictures chosen before plus the ones the picker returned, no more than the maximum asked for.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        // The result starts from the earlier choice and adds picked items until the cap is
        // reached. For example, with a maximum of 9, 7 pictures already chosen and 5 picked, only
        // the first 2 picked are added.
        List<LocalMedia> result = new ArrayList<>(preselected);
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        for (Uri uri : uris) {
            if (result.size() < maxSelectNum) {
                result.add(toMedia(uri));
            }
        }
        return result;
    }

    private static LocalMedia toMedia(Uri uri) {
        String type = appContext.getContentResolver().getType(uri);
        if (type == null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()));
        }
        // The returned paths point at these cache copies rather than at the original files the
        // library reports; the nanoTime prefix keeps two picks of the same name apart.
        File copy = new File(appContext.getCacheDir(), "picked_" + System.nanoTime() + "_" + uri.getLastPathSegment());
        try (InputStream in = appContext.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + uri, e);
        }
        return new LocalMedia(copy.getPath(), type == null ? "image/*" : type);
    }

    /**
     * Only the picture at the given position is shown, in the system viewer; the library instead
     * opens its own preview pager over the whole list, starting at that position.
     */
    public void openExternalPreview(int position, List<LocalMedia> medias) {
        LocalMedia media = medias.get(position);
        view(media.getPath(), media.getPictureType());
    }

    public void externalPictureVideo(String path) {
        view(path, "video/*");
    }

    public void externalPictureAudio(String path) {
        view(path, "audio/*");
    }

    private void view(String path, String type) {
        Uri uri = PictureFileProvider.getUriForFile(activity, activity.getPackageName() + ".pictures", new File(path));
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, type)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(intent);
    }
}

// Stand-in for Matisse (com.zhihu.matisse): the media types a pick may return.
package com.zhihu.matisse;

import java.util.EnumSet;
import java.util.Set;

public enum MimeType {
    /**
     * There are fewer types here than in the library, which also has MPEG, QUICKTIME, THREEGPP2,
     * TS and AVI.
     */
    JPEG("image/jpeg"), PNG("image/png"), GIF("image/gif"), BMP("image/x-ms-bmp"), WEBP("image/webp"),
    MP4("video/mp4"), THREEGPP("video/3gpp"), MKV("video/x-matroska"), WEBM("video/webm");

    final String mimeType;

    MimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public static Set<MimeType> ofImage() {
        return EnumSet.of(JPEG, PNG, GIF, BMP, WEBP);
    }

    public static Set<MimeType> ofVideo() {
        return EnumSet.of(MP4, THREEGPP, MKV, WEBM);
    }

    public static Set<MimeType> ofAll() {
        return EnumSet.allOf(MimeType.class);
    }

    @Override
    public String toString() {
        return mimeType;
    }
}

/*
 * Builds OkHttp multipart form parts from files or paths. Every part goes through createPart,
 * which sets the form name, the file name and a guessed media type. Single uploads use the name
 * "file" and batches use "files".
 */
package com.tech.supercontacts.utils;

import java.io.File;
import java.net.URLConnection;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Multipart parts for the upload endpoints: part "file" for one file, "files" for a batch.
 */
public class ImageUtils {

    public static MultipartBody.Part createSinglePartPath(String path) {
        return createSinglePartFile(new File(path));
    }

    public static MultipartBody.Part createSinglePartFile(File file) {
        return createPart("file", file);
    }

    public static MultipartBody.Part[] createMultiPartByFile(List<File> files) {
        MultipartBody.Part[] parts = new MultipartBody.Part[files.size()];
        // The array is sized from the list, so an empty list gives an empty array; each part keeps
        // its file's list position.
        for (int i = 0; i < parts.length; i++) {
            parts[i] = createPart("files", files.get(i));
        }
        return parts;
    }

    public static MultipartBody.Part[] createMultiPartByPath(List<String> paths) {
        MultipartBody.Part[] parts = new MultipartBody.Part[paths.size()];
        for (int i = 0; i < parts.length; i++) {
            parts[i] = createPart("files", new File(paths.get(i)));
        }
        return parts;
    }

    private static MultipartBody.Part createPart(String name, File file) {
        String type = URLConnection.guessContentTypeFromName(file.getName());
        // When URLConnection does not recognise the extension it returns null, and
        // application/octet-stream is used instead, so MediaType.parse never receives null.
        RequestBody body = RequestBody.create(MediaType.parse(type != null ? type : "application/octet-stream"), file);
        return MultipartBody.Part.createFormData(name, file.getName(), body);
    }
}

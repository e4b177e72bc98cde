package com.tech.supercontacts.model;

/**
 * Data of a single-file upload: the server key of the stored file.
 */
public class UploadSingleFile {
    private String key;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}

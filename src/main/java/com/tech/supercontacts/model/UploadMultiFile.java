package com.tech.supercontacts.model;

import java.util.List;

/**
 * Data of a batch upload: the server keys of the stored files, in upload order.
 */
public class UploadMultiFile {
    private List<String> key;

    public List<String> getKey() {
        return key;
    }

    public void setKey(List<String> key) {
        this.key = key;
    }
}

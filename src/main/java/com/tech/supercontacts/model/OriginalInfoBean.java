package com.tech.supercontacts.model;

/**
 * A photo already on the server: its key (kept to resend) and its URL (to show).
 */
public class OriginalInfoBean {
    private String imageKey;
    private String imageUrl;

    public String getImageKey() {
        return imageKey;
    }

    public void setImageKey(String imageKey) {
        this.imageKey = imageKey;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}

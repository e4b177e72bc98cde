/*
 * A chat attachment of the dynamic type holding six strings about a shared post. Setters fill
 * them, packData writes each under a key spelled like its field, and parseData reads the same keys
 * back. circleType holds "1" for text or image and "2" for video, as carried in the data.
 */
package com.tech.supercontacts.utils.customMessage;

import com.alibaba.fastjson.JSONObject;
import com.tech.supercontacts.yx.session.extension.CustomAttachParser;
import com.tech.supercontacts.yx.session.extension.CustomAttachment;

/**
 * A post shared in a chat: its id and poster, text, type ("1" text/image, "2" video), picture and
 * the poster's name.
 */
public class DynamicMessageAttachment extends CustomAttachment {

    private String circleId;
    private String content;
    private String circleType;
    private String headImage;
    private String circle_userId;
    private String name;

    public DynamicMessageAttachment() {
        // Tags this attachment with CustomAttachParser's dynamic type.
        super(CustomAttachParser.TYPE_DYNAMIC);
    }

    public String getCircleId() {
        return circleId;
    }

    public void setCircleId(String circleId) {
        this.circleId = circleId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCircleType() {
        return circleType;
    }

    public void setCircleType(String circleType) {
        this.circleType = circleType;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public String getCircle_userId() {
        return circle_userId;
    }

    public void setCircle_userId(String circle_userId) {
        this.circle_userId = circle_userId;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("circleId", circleId);
        data.put("content", content);
        data.put("circleType", circleType);
        data.put("headImage", headImage);
        // The key keeps its underscore as circle_userId, matching the field; parseData must read
        // the identical spelling.
        data.put("circle_userId", circle_userId);
        data.put("name", name);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        // A missing key yields null through fastjson's getString, so an attachment lacking a field
        // still parses.
        circleId = data.getString("circleId");
        content = data.getString("content");
        circleType = data.getString("circleType");
        headImage = data.getString("headImage");
        circle_userId = data.getString("circle_userId");
        name = data.getString("name");
    }
}

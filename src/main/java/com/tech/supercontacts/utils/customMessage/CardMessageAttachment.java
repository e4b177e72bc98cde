/*
 * A chat attachment of the card type holding five strings. Setters fill them before sending,
 * packData writes each into a JSON object under a key spelled like its field, and parseData reads
 * the same keys back from a received message. Both methods must use the same keys, or that field
 * comes back null.
 */
package com.tech.supercontacts.utils.customMessage;

import com.alibaba.fastjson.JSONObject;
import com.tech.supercontacts.yx.session.extension.CustomAttachParser;
import com.tech.supercontacts.yx.session.extension.CustomAttachment;

/**
 * A business card sent in a chat: the user's name, avatar, company and position, and the user id
 * the card opens.
 */
public class CardMessageAttachment extends CustomAttachment {

    private String name;
    private String headImage;
    private String company;
    private String position;
    private String cardId;

    public CardMessageAttachment() {
        // Tags this attachment with CustomAttachParser's card type.
        super(CustomAttachParser.TYPE_CARD);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    @Override
    protected JSONObject packData() {
        // Null fields are put as they are, so the keys the receiver reads match exactly these five
        // names.
        JSONObject data = new JSONObject();
        data.put("name", name);
        data.put("headImage", headImage);
        data.put("company", company);
        data.put("position", position);
        data.put("cardId", cardId);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        // fastjson's getString returns null for a missing key, so a card lacking one leaves that
        // field null instead of failing.
        name = data.getString("name");
        headImage = data.getString("headImage");
        company = data.getString("company");
        position = data.getString("position");
        cardId = data.getString("cardId");
    }
}

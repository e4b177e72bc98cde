/*
 * Holds one of three moves. A move is picked at random when the attachment is created, and it is
 * stored as its number under "value".
 */
package com.tech.supercontacts.yx.session.extension;

import com.alibaba.fastjson.JSONObject;

import java.util.Random;

/**
 * A rock-paper-scissors move.
 */
public class GuessAttachment extends CustomAttachment {

    public enum Guess {
        Shitou(1, "石头"), Jiandao(2, "剪刀"), Bu(3, "布");

        private final int value;
        private final String desc;

        Guess(int value, String desc) {
            this.value = value;
            this.desc = desc;
        }

        public String getDesc() {
            return desc;
        }

        /**
         * Any number that matches no constant falls back to Shitou, so of(7) returns Shitou.
         */
        static Guess of(int value) {
            for (Guess guess : values()) {
                if (guess.value == value) {
                    return guess;
                }
            }
            return Shitou;
        }
    }

    private Guess value;

    /**
     * The parser also uses this constructor, and parseData then overwrites the random move.
     */
    public GuessAttachment() {
        super(CustomAttachParser.TYPE_GUESS);
        Guess[] all = Guess.values();
        // nextInt(3) gives 0, 1 or 2, one index for each constant.
        value = all[new Random().nextInt(all.length)];
    }

    public Guess getValue() {
        return value;
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        // Only the number (1 to 3) is stored; the desc text is not.
        data.put("value", value.value);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        value = Guess.of(data.getIntValue("value"));
    }
}

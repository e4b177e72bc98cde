// Stand-in for the NetEase IM UIKit's BaseMultiItemFetchLoadAdapter
package com.netease.nim.uikit.common.ui.recyclerview.adapter;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.msg.attachment.LocationAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * The session's message list: received messages on the left, sent ones on the right; a custom
 * attachment is shown by the view holder registered for its class, a place by its address, other
 * messages as text.
 */
public class BaseMultiItemFetchLoadAdapter extends BaseAdapter {
    /**
     * The kit's adapter of this name serves a RecyclerView with fetch-more loading; this stub is a
     * ListView BaseAdapter that builds a fresh row on every call and ignores convertView.
     */
    private final List<IMMessage> messages = new ArrayList<>();

    public List<IMMessage> getData() {
        return messages;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public IMMessage getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IMMessage message = messages.get(position);
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setPadding(16, 8, 16, 8);
        row.setGravity(message.getDirect() == MsgDirectionEnum.In ? Gravity.START : Gravity.END);
        Class<? extends MsgViewHolderBase> holder = message.getAttachment() == null ? null
                : NimUIKitImpl.getMsgItemViewHolder(message.getAttachment().getClass());
        if (holder != null) {
            try {
                row.addView(holder.getConstructor(BaseMultiItemFetchLoadAdapter.class).newInstance(this).getView(row, message));
                return row;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        TextView text = new TextView(parent.getContext());
        text.setTextColor(Color.BLACK);
        if (message.getAttachment() instanceof LocationAttachment) {
            text.setText("[位置] " + ((LocationAttachment) message.getAttachment()).getAddress());
        } else {
            text.setText(message.getContent() != null ? message.getContent() : "[" + message.getMsgType() + "]");
        }
        if (message.getStatus() == MsgStatusEnum.fail) text.append(" !");
        row.addView(text);
        return row;
    }
}

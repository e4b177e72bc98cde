// Stand-in for the NetEase IM UIKit's MsgViewHolderBase
package com.netease.nim.uikit.business.session.viewholder;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/** Shows one message in the session list through the subclass's content layout. */
public abstract class MsgViewHolderBase {
    protected final BaseMultiItemFetchLoadAdapter adapter;
    protected IMMessage message;
    protected View view;

    public MsgViewHolderBase(BaseMultiItemFetchLoadAdapter adapter) {
        this.adapter = adapter;
    }

    protected abstract int getContentResId();

    protected abstract void inflateContentView();

    protected abstract void bindContentView();

    protected void onItemClick() {
    }

    protected boolean isReceivedMessage() {
        return message.getDirect() == MsgDirectionEnum.In;
    }

    protected <T extends View> T findViewById(int id) {
        return view.findViewById(id);
    }

    /** Inflates the content layout on its bubble, binds the message to it and makes a click open it. */
    public View getView(ViewGroup parent, IMMessage message) {
        this.message = message;
        view = LayoutInflater.from(parent.getContext()).inflate(getContentResId(), parent, false);
        // The bubble under a content without its own background: white when received, blue when sent.
        if (view.getBackground() == null) view.setBackgroundColor(isReceivedMessage() ? Color.WHITE : Color.parseColor("#3A8EE6"));
        inflateContentView();
        bindContentView();
        view.setOnClickListener(v -> onItemClick());
        return view;
    }
}

// Stand-in for the NetEase IM UIKit's MessageFragment
package com.netease.nim.uikit.business.session.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.netease.nim.uikit.business.session.helper.MessageListPanelHelper;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.LocationAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

import java.util.List;

/** The session's history from the IM, a text box, a send button and, with a location provider, a place to send. */
public class MessageFragment extends Fragment implements MessageListPanelHelper.LocalMessageObserver {
    /**
     * The kit's fragment has emoji, media actions and paging back through older history; this stub
     * has a text box and loads only the newest hundred messages, once.
     */
    public static final String EXTRA_ACCOUNT = "account";
    public static final String EXTRA_TYPE = "type";
    private static final int HISTORY_LIMIT = 100;
    private final BaseMultiItemFetchLoadAdapter adapter = new BaseMultiItemFetchLoadAdapter();
    private String sessionId;
    private SessionTypeEnum sessionType;
    private ListView listView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        sessionId = getArguments().getString(EXTRA_ACCOUNT);
        sessionType = (SessionTypeEnum) getArguments().getSerializable(EXTRA_TYPE);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        listView = new ListView(getContext());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> openLocation(adapter.getItem(position)));
        root.addView(listView, new LinearLayout.LayoutParams(-1, 0, 1));
        LinearLayout bar = new LinearLayout(getContext());
        EditText input = new EditText(getContext());
        Button send = new Button(getContext());
        send.setText("发送");
        send.setOnClickListener(v -> {
            if (TextUtils.isEmpty(input.getText())) return;
            sendMessage(MessageBuilder.createTextMessage(sessionId, sessionType, input.getText().toString()));
            input.setText("");
        });
        bar.addView(input, new LinearLayout.LayoutParams(0, -2, 1));
        bar.addView(send);
        if (NimUIKitImpl.locationProvider != null) {
            Button location = new Button(getContext());
            location.setText("位置");
            location.setOnClickListener(v -> NimUIKitImpl.locationProvider.requestLocation(getContext(), (longitude, latitude, address) ->
                    sendMessage(MessageBuilder.createLocationMessage(sessionId, sessionType, latitude, longitude, address))));
            bar.addView(location);
        }
        root.addView(bar);
        MessageListPanelHelper.getInstance().registerObserver(this, true);
        loadHistory();
        return root;
    }

    private void loadHistory() {
        MsgService service = NIMClient.getService(MsgService.class);
        service.clearUnreadCount(sessionId, sessionType);
        service.queryMessageListEx(MessageBuilder.createEmptyMessage(sessionId, sessionType, 0), QueryDirectionEnum.QUERY_OLD, HISTORY_LIMIT, true)
                .setCallback(new Refresh<List<IMMessage>>() {
                    @Override
                    public void onSuccess(List<IMMessage> messages) {
                        adapter.getData().clear();
                        adapter.getData().addAll(messages);
                        super.onSuccess(messages);
                    }
                });
    }

    /** A tap on a location message opens its map through the app's location provider. */
    private void openLocation(IMMessage message) {
        if (message.getAttachment() instanceof LocationAttachment && NimUIKitImpl.locationProvider != null) {
            LocationAttachment location = (LocationAttachment) message.getAttachment();
            NimUIKitImpl.locationProvider.openMap(getContext(), location.getLongitude(), location.getLatitude(), location.getAddress());
        }
    }

    /** Shows the message at once and sends it; the list shows how sending ended. */
    public boolean sendMessage(IMMessage message) {
        // Unlike the kit, this stub sets no push content or payload from the registered
        // CustomPushContentProvider before sending.
        adapter.getData().add(message);
        adapter.notifyDataSetChanged();
        NIMClient.getService(MsgService.class).sendMessage(message, false).setCallback(new Refresh<>());
        return true;
    }

    @Override
    public void onClearMessages(String account) {
        if (account != null && account.equals(sessionId)) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        MessageListPanelHelper.getInstance().registerObserver(this, false);
    }

    private class Refresh<T> implements RequestCallback<T> {
        @Override
        public void onSuccess(T param) {
            adapter.notifyDataSetChanged();
            listView.setSelection(adapter.getCount() - 1);
        }

        @Override
        public void onFailed(int code) {
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onException(Throwable exception) {
            adapter.notifyDataSetChanged();
        }
    }
}

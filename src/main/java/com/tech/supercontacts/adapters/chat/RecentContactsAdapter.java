package com.tech.supercontacts.adapters.chat;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.netease.nim.uikit.business.recent.RecentContactsCallback;
import com.netease.nim.uikit.business.session.emoji.MoonUtil;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.othershe.combinebitmap.CombineBitmap;
import com.othershe.combinebitmap.layout.WechatLayoutManager;
import com.tech.supercontacts.R;
import com.tech.supercontacts.ui.widget.BadgeView;
import com.tech.supercontacts.utils.customMessage.CardMessageAttachment;
import com.tech.supercontacts.utils.customMessage.DynamicMessageAttachment;
import com.tech.supercontacts.yx.session.extension.GuessAttachment;

import java.util.ArrayList;
import java.util.List;

import org.raphets.roundimageview.RoundImageView;

/**
 * 最近联系人列表适配器
 */
public class RecentContactsAdapter extends BaseAdapter {

    private Context mContext;
    private OnItemClickListener mItemClickListener;
    private OnItemLongClickListener mItemLongClickListener;

    /**
     * The caller's list is kept as-is, not copied. Changes to it show after notifyDataSetChanged.
     */
    private List<RecentContact> listData;//主要数据对象

    private RecentContactsCallback mCallBack;

    /**
     * 构造方法
     */
    public RecentContactsAdapter(Context mContext, List<RecentContact> listData) {
        this.mContext = mContext;
        this.listData = listData;
    }

    /**
     * 条目点击事件监听
     */
    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    /**
     * 条目长按事件监听
     */
    public void setOnItemLongClickListener(OnItemLongClickListener longClickListener) {
        this.mItemLongClickListener = longClickListener;
    }

    @Override
    public int getCount() {
        return listData == null ? 0 : listData.size();
    }

    @Override
    public Object getItem(int position) {
        return listData == null ? null : listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they are not stable when the list reorders.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RecentViewHolder viewHolder;
        // Views are looked up once per inflated row; recycled rows get their holder back from the
        // tag.
        if (convertView == null) {
            viewHolder = new RecentViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_listview_recent_contacts, parent, false);
            viewHolder.layoutRecentContacts = convertView.findViewById(R.id.recent_contacts_layout);
            viewHolder.imageHeade = convertView.findViewById(R.id.img_head);
            viewHolder.imageAuth = convertView.findViewById(R.id.image_auth);
            viewHolder.badgeView = convertView.findViewById(R.id.badge_view);
            viewHolder.tvJob = convertView.findViewById(R.id.tv_user_job);
            viewHolder.tvName = convertView.findViewById(R.id.tv_nickname);
            viewHolder.imgMsgStatus = convertView.findViewById(R.id.img_msg_status);
            viewHolder.tvMsgTime = convertView.findViewById(R.id.tv_date_time);
            viewHolder.tvMsgContent = convertView.findViewById(R.id.tv_message);
            viewHolder.viewBottom = convertView.findViewById(R.id.view_bottom);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (RecentViewHolder) convertView.getTag();
        }
        if (listData != null) {
            // The divider is hidden only under the last row.
            if (position == listData.size() - 1) {
                viewHolder.viewBottom.setVisibility(View.GONE);
            } else {
                viewHolder.viewBottom.setVisibility(View.VISIBLE);
            }

            RecentContact recentContact = listData.get(position);
            updateSpUi(viewHolder, recentContact);
            int unreadNum = recentContact.getUnreadCount();
            // The badge is hidden for zero or negative counts, but the number is set either way.
            viewHolder.badgeView.setVisibility(unreadNum <= 0 ? View.GONE : View.VISIBLE);
            viewHolder.badgeView.setNumber(unreadNum);
            viewHolder.tvName.setText(UserInfoHelper.getUserTitleName(recentContact.getContactId(), recentContact.getSessionType()));
            updateMsgLabel(viewHolder, recentContact);

            // Listeners are rebound on each getView so a recycled row reports the contact and
            // position it shows now.
            viewHolder.layoutRecentContacts.setOnClickListener(v -> {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(recentContact, position);
                }
            });
            viewHolder.layoutRecentContacts.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mItemLongClickListener != null) {
                        mItemLongClickListener.onItemLongClick(recentContact, position);
                    }
                    // Returning true consumes the long press, so no click is delivered after it.
                    return true;
                }
            });
        }
        return convertView;
    }

    /**
     * 单聊部分用用户自定义信息更新
     */
    protected void updateSpUi(RecentViewHolder viewHolder, RecentContact recent) {
        viewHolder.contactId = recent.getContactId();
        // Team sessions hide the job and auth views and build a combined avatar asynchronously.
        if (recent.getSessionType() == SessionTypeEnum.Team) {
            viewHolder.tvJob.setVisibility(View.GONE);
            viewHolder.imageAuth.setVisibility(View.GONE);
            loadGroupAvatar(viewHolder, recent);
        } else {
            NimUserInfo userInfo = NIMClient.getService(UserService.class).getUserInfo(recent.getContactId());
            // With no user info, the avatar, job and auth views are not updated.
            if (userInfo != null) {
                // Shown by default, then hidden below when the extension map has no value for
                // them.
                viewHolder.tvJob.setVisibility(View.VISIBLE);
                viewHolder.imageAuth.setVisibility(View.VISIBLE);

                //圆角，用户自定义头像
                if (!TextUtils.isEmpty(userInfo.getAvatar())) {
                    Glide.with(mContext).load(userInfo.getAvatar()).into(viewHolder.imageHeade);
                } else {
                    viewHolder.imageHeade.setImageResource(R.drawable.icon_default_avatar);
                }

                if (userInfo.getExtensionMap() != null) {
                    if (!TextUtils.isEmpty((String) userInfo.getExtensionMap().get("position"))) {
                        viewHolder.tvJob.setText((String) userInfo.getExtensionMap().get("position"));
                    } else {
                        viewHolder.tvJob.setVisibility(View.GONE);
                    }
                    // Any non-empty "authstatus" value shows the auth mark; its content is not
                    // checked.
                    if (!TextUtils.isEmpty((String) userInfo.getExtensionMap().get("authstatus"))) {
                        viewHolder.imageAuth.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.imageAuth.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    private void updateMsgLabel(RecentViewHolder viewHolder, RecentContact recent) {

        // descOfMsg can return null, for tip messages.
        MoonUtil.identifyRecentVHFaceExpressionAndTags(
                mContext, viewHolder.tvMsgContent, descOfMsg(recent), Color.parseColor("#FFFFFF"), 0.45f);
        MsgStatusEnum status = recent.getMsgStatus();
        // getMsgStatus must not be null here, since switching on a null enum throws. Only fail and
        // sending show an icon; every other status hides it.
        switch (status) {
            case fail:
                viewHolder.imgMsgStatus.setImageResource(R.drawable.sp_icon_msg_send_fail);
                viewHolder.imgMsgStatus.setVisibility(View.VISIBLE);
                break;
            case sending:
                viewHolder.imgMsgStatus.setImageResource(R.drawable.sp_msg_icon_sending);
                viewHolder.imgMsgStatus.setVisibility(View.VISIBLE);
                break;
            default:
                viewHolder.imgMsgStatus.setVisibility(View.GONE);
                break;
        }
        String timeShowString = TimeUtil.getTimeShowString(recent.getTime(), true);
        viewHolder.tvMsgTime.setText(timeShowString);
    }

    /**
     * 消息描述
     */
    private String descOfMsg(RecentContact recent) {
        // Checks run in this order: text content, then null for tips, then known attachment types,
        // then the UIKit default digest for other attachments. A non-text message with no
        // attachment gets the unknown label.
        if (recent.getMsgType() == MsgTypeEnum.text) {
            return recent.getContent();
        } else if (recent.getMsgType() == MsgTypeEnum.tip) {
            return null;
        } else if (recent.getAttachment() != null) {
            MsgAttachment attachment = recent.getAttachment();
            if (attachment instanceof GuessAttachment) {
                GuessAttachment guess = (GuessAttachment) attachment;
                return guess.getValue().getDesc();
            } else if (attachment instanceof CardMessageAttachment) {
                return "[名片]";
            } else if (attachment instanceof DynamicMessageAttachment) {
                return "[动态]";
            }else {
                return NimUIKitImpl.getRecentCustomization().getDefaultDigest(recent);
            }
        } else {
            return "[未知]";
        }
    }

    /**
     * 加载群头像
     */
    private void loadGroupAvatar(RecentViewHolder viewHolder, RecentContact recentContact) {
        TeamService teamService = NIMClient.getService(TeamService.class);
        teamService.queryMemberList(recentContact.getContactId()).setCallback(new RequestCallbackWrapper<List<TeamMember>>() {
            @Override
            public void onResult(int code, List<TeamMember> result, Throwable exception) {
                // Only result code 200 builds the avatar, and only while the row still shows this
                // team; otherwise the current image stays.
                if (code == 200 && recentContact.getContactId().equals(viewHolder.contactId)) {
                    ArrayList<String> urls = new ArrayList<>();
                    // Collects avatars from the first members that have user info, up to 4.
                    // Members without info are skipped and not counted. For example, with 6
                    // members where the 2nd has no info, avatars come from the 1st, 3rd, 4th and
                    // 5th.
                    for (int i = 0; i < result.size(); i++) {
                        TeamMember member = result.get(i);
                        UserInfo userInfo = NIMClient.getService(UserService.class).getUserInfo(member.getAccount());
                        if (userInfo != null) {
                            urls.add(userInfo.getAvatar());
                        }
                        // The check runs after each add, so at most 4 URLs are kept.
                        if (urls.size() == 4) {
                            break;
                        }
                    }
                    String[] stringUrls = urls.toArray(new String[urls.size()]);

                    // Combines the collected URLs into one image in the row's head view, with the
                    // group placeholder for images not yet loaded.
                    CombineBitmap.init(mContext)
                            .setLayoutManager(new WechatLayoutManager())
                            .setSize(50)
                            .setGap(1)
                            .setGapColor(Color.parseColor("#F6F6F6"))
                            .setPlaceholder(R.drawable.nim_avatar_group)
                            .setUrls(stringUrls)
                            .setImageView(viewHolder.imageHeade)
                            .build();
                }
            }
        });
    }

    /**
     * 控件复用
     */
    static class RecentViewHolder {
        private RelativeLayout layoutRecentContacts;//对话框布局,用于点击、长按事件

        private RoundImageView imageHeade;//头像

        private ImageView imageAuth;//认证标识

        private BadgeView badgeView;//徽章消息条数

        private TextView tvJob;//职务

        private TextView tvName;//用户名称

        private ImageView imgMsgStatus;//消息状态

        private TextView tvMsgTime;//消息时间

        private TextView tvMsgContent;//消息内容

        private View viewBottom;//最后一条消息底部分隔线

        private String contactId;//当前显示的会话
    }


    /**
     * 条目点击事件
     */
    public interface OnItemClickListener {
        /**
         * 点击事件
         *
         * @param recentContact 对话框信息
         * @param position      对话框位置
         */
        void onItemClick(RecentContact recentContact, int position);
    }

    /**
     * 条目长按事件
     */
    public interface OnItemLongClickListener {
        /**
         * 长按事件
         *
         * @param recentContact 对话框信息
         * @param position      对话框位置
         */
        void onItemLongClick(RecentContact recentContact, int position);
    }
}

/*
 * Shows the details of one meeting passed in the launching Intent under "meeting", and lets the
 * user join it, copy its id or open its documents. onCreate runs initView first to look up the
 * views and set up the list, then initData reads the Records extra, wires the click handlers and
 * fills the header fields. The member list arrives later from a GET request, and its response
 * builds a MemberAdapter for the RecyclerView. Joining goes through TUIRoom: a user whose stored
 * real_name equals the host name creates the room, and anyone else enters it. The access token and
 * the real name are read from SPUtil preferences each time they are needed.
 */
package com.unicom.lygemergency.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.kongzue.baseokhttp.HttpRequest;
import com.kongzue.baseokhttp.listener.BeanResponseListener;
import com.kongzue.baseokhttp.util.Parameter;
import com.tencent.liteav.tuiroom.TUIRoom;
import com.tencent.liteav.tuiroom.model.TUIRoomCoreDef;
import com.unicom.lygemergency.R;
import com.unicom.lygemergency.bean.meeting.MeetingMember;
import com.unicom.lygemergency.bean.meeting.MeetingMemberResponse;
import com.unicom.lygemergency.bean.meeting.Records;
import com.unicom.lygemergency.util.SPUtil;
import com.unicom.lygemergency.util.StatusBarUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class QuickMeetingDetailsActivity extends AppCompatActivity {

    private TextView meetingName, meetingNo, meetingHost, meetingStatus, member_num;
    private CircleImageView meetingHostImageView;
    private ImageView copy, back;
    private RelativeLayout document_layout;
    private RecyclerView member_recyclerview;
    /**
     * Null until a member response with at least one entry arrives; each such response replaces it
     * with a new adapter over that data.
     */
    private MemberAdapter memberAdapter;
    /**
     * Meeting passed in by the caller, or null when the extra is absent, so the click handlers
     * test it before use.
     */
    private Records meetingInfo;
    private Button add;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_meeting_detail);
        // initView must run first, because initData attaches listeners to the views it looks up
        // and writes text into them.
        initView();
        initData();
    }

    private void initData() {
        meetingInfo = (Records) getIntent().getSerializableExtra("meeting");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An id is required because enterMeeting parses it into the numeric room number.
                if (meetingInfo == null || meetingInfo.getMeetingId() == null) {
                    ToastUtils.showShort("未发现MeetingId");
                    return;
                }
                // The host is decided by comparing the meeting's hostName with the real_name saved
                // in preferences: equal strings create the room, and any other value joins as a
                // guest.
                boolean isHost = false;
                if (meetingInfo.getHostName().equals(SPUtil.getSPInstance(QuickMeetingDetailsActivity.this).getString("real_name"))) {
                    isHost = true;
                }
                enterMeeting(meetingInfo.getMeetingId(), isHost);

            }
        });
        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (meetingInfo == null || meetingInfo.getMeetingId() == null) {
                    ToastUtils.showShort("未发现MeetingId");
                    return;
                }
                copyContentToClipboard(meetingInfo.getMeetingId());
            }
        });
        document_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (meetingInfo == null) {
                    ToastUtils.showShort("未发现MeetingId");
                    return;
                }
                // The document screen is reached through an action string rather than a class,
                // with the meeting id passed as the meetingId extra.
                Intent intent = new Intent("com.unicom.lygemergency.tuiroom.action.doc");
                intent.putExtra("meetingId", meetingInfo.getMeetingId());
                startActivity(intent);
            }
        });
        if (meetingInfo != null) {
            // The join button is shown only when isHistory is 0; any other value hides it.
            if (meetingInfo.getIsHistory() == 0) {
                add.setVisibility(View.VISIBLE);
            } else {
                add.setVisibility(View.GONE);
            }
            // Status codes 0, 1 and 2 map to not-started, started and ended labels; any other
            // code, or null, leaves the status text empty.
            String meetingStatus_str = "";
            if ("0".equals(meetingInfo.getMeetingStatus())) {
                meetingStatus_str = "未开始";
            }
            if ("1".equals(meetingInfo.getMeetingStatus())) {
                meetingStatus_str = "已开始";
            } else if ("2".equals(meetingInfo.getMeetingStatus())) {
                meetingStatus_str = "已结束";
            }
            meetingStatus.setText(meetingStatus_str);
        }


        // The header fields and the member request both depend on the id, so without one those
        // views keep their layout defaults.
        if (meetingInfo != null && meetingInfo.getMeetingId() != null) {
            meetingName.setText(meetingInfo.getMeetingTheme());
            meetingNo.setText(meetingInfo.getMeetingId());
            meetingHost.setText(meetingInfo.getHostName());
            String token = "Bearer " + SPUtil.getSPInstance(QuickMeetingDetailsActivity.this).getString("access_token");
            // The bearer token goes in the first Parameter, as Authorization, and the meeting id
            // goes in the second as meetingId.
            HttpRequest.GET(QuickMeetingDetailsActivity.this, "https://emergency-platform.example/gxyz_api/instruction/api/icrEventMeeting/meetingUsers",
                    new Parameter().add("Authorization", token),
                    new Parameter().add("meetingId", meetingInfo.getMeetingId()),
                    new BeanResponseListener<MeetingMemberResponse>() {
                        @Override
                        public void onResponse(MeetingMemberResponse main, Exception error) {
                            if (error == null) {
                                // The list changes only for resultCode 200 with a non-empty list;
                                // another code or an empty list leaves the current count and rows
                                // as they are, and only a transport error shows a toast.
                                if (200 == main.getResultCode() && main.getData() != null && !main.getData().isEmpty()) {
                                    List<MeetingMember> data = main.getData();
                                    // The count comes from the list size, so three members put 3
                                    // in the heading.
                                    member_num.setText("成员列表（" + data.size() + "人）");
                                    memberAdapter = new MemberAdapter(R.layout.activity_meeting_detail_item_member, data);
                                    member_recyclerview.setAdapter(memberAdapter);
                                }
                            } else {
                                ToastUtils.showShort("请求成员列表错误，请稍后再试");
                            }
                        }
                    });
        }

    }

    /**
     * Both branches parse roomId with Integer.parseInt, so an id that is not a number, or that
     * falls outside the int range, throws NumberFormatException. Only createRoom receives the
     * bearer token and a free-speech mode; the two true flags are passed the same way on both
     * paths.
     */
    private void enterMeeting(String roomId, boolean isHost) {


        TUIRoom roomManager = TUIRoom.sharedInstance(this);
        String token = "Bearer " + SPUtil.getSPInstance(QuickMeetingDetailsActivity.this).getString("access_token");
        if (!isHost) {
            roomManager.enterRoom(Integer.parseInt(roomId), true, true);
        } else {
            roomManager.createRoom(Integer.parseInt(roomId), TUIRoomCoreDef.SpeechMode.FREE_SPEECH, true, true, token);
        }
    }

    /**
     * Places the id on the system clipboard as plain text, replacing any earlier clip, and then
     * confirms with a toast.
     */
    private void copyContentToClipboard(String content) {
        ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText("Label", content);
        cm.setPrimaryClip(mClipData);
        ToastUtils.showShort(R.string.tuiroom_copy_room_id_success);
    }

    /**
     * Locks the screen to portrait and sets up a translucent status bar before it looks up the
     * views that initData will use.
     */
    private void initView() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        StatusBarUtil.setTranslucentStatus(QuickMeetingDetailsActivity.this);
        StatusBarUtil.setRootViewFitsSystemWindows(QuickMeetingDetailsActivity.this, false);
        StatusBarUtil.setStatusBarDarkTheme(QuickMeetingDetailsActivity.this, false);
        meetingName = findViewById(R.id.detail_meeting_name);
        meetingNo = findViewById(R.id.detail_meeting_no);
        meetingHost = findViewById(R.id.detail_host_name);
        meetingStatus = findViewById(R.id.detail_meeting_status);
        meetingHostImageView = findViewById(R.id.detail_host_image);
        copy = findViewById(R.id.detail_copy);
        document_layout = findViewById(R.id.document_layout);
        back = findViewById(R.id.ivBack);
        member_num = findViewById(R.id.member_num);
        member_recyclerview = findViewById(R.id.member_recyclerview);
        add = findViewById(R.id.add);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        member_recyclerview.setLayoutManager(linearLayoutManager);
        // The value 1 is the vertical orientation, so the drawable is drawn as a divider between
        // stacked rows.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, 1);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.meeting_member_item_divider_bg));
        member_recyclerview.addItemDecoration(dividerItemDecoration);
    }

    /**
     * Binds one MeetingMember to each row: the avatar, name with phone, host badge and
     * organisation.
     */
    class MemberAdapter extends BaseQuickAdapter<MeetingMember, BaseViewHolder> {

        public MemberAdapter(int layoutResId) {
            super(layoutResId);
        }

        public MemberAdapter(int layoutResId, @Nullable List<MeetingMember> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder baseViewHolder, MeetingMember meetingMember) {
            // The member's head attachment path is appended to the fixed host; if the load fails,
            // the launcher icon is shown instead.
            Glide.with(QuickMeetingDetailsActivity.this)
                    .load("https://emergency-platform.example/" + meetingMember.getHeadAttachmentUrl())
                    .error(R.mipmap.ic_launcher)
                    .into((CircleImageView) baseViewHolder.getView(R.id.iv_member));
            // The phone is shown in brackets after the name, so the name X with the phone 1000
            // renders as X(1000); a null part prints as the text null.
            String name_phone = meetingMember.getUserName() + "(" + meetingMember.getPhone() + ")";
            baseViewHolder.setText(R.id.name_phone, name_phone);
            // The is_host badge shows only on the host's row (isHost "1").
            if (!"1".equals(meetingMember.getIsHost())) {
                baseViewHolder.getView(R.id.is_host).setVisibility(View.GONE);
            } else {
                baseViewHolder.getView(R.id.is_host).setVisibility(View.VISIBLE);
            }
            baseViewHolder.setText(R.id.company, meetingMember.getOrgName());
        }
    }


}

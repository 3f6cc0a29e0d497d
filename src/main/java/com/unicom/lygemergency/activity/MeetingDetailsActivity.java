/*
 * Shows one meeting, passed as a Serializable Records under "meeting", and lets the user copy its
 * ID, open its documents, and join it. On open it fetches the member list from the server and
 * fills a RecyclerView through MemberAdapter. Joining takes this path: the add button decides
 * whether the user is the host, joinMeeting calls the join endpoint, and only on result code 200
 * does enterMeeting either create the TUIRoom room as host or enter it as a guest. Every server
 * call reads "access_token" from SPUtil and sends it as a Bearer Authorization header. This
 * activity registers itself as the TUIRoom listener, but both of its callbacks are empty.
 */
package com.unicom.lygemergency.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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
import com.tencent.liteav.tuiroom.TUIRoomListener;
import com.tencent.liteav.tuiroom.model.TUIRoomCoreDef;
import com.unicom.lygemergency.R;
import com.unicom.lygemergency.bean.meeting.CreateSuccess;
import com.unicom.lygemergency.bean.meeting.MeetingMember;
import com.unicom.lygemergency.bean.meeting.MeetingMemberResponse;
import com.unicom.lygemergency.bean.meeting.Records;
import com.unicom.lygemergency.util.SPUtil;
import com.unicom.lygemergency.util.StatusBarUtil;
import com.unicom.lygemergency.util.TimeUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MeetingDetailsActivity extends AppCompatActivity implements TUIRoomListener {
    private TextView meetingName;
    private TextView meetingNo;
    private TextView meetingHost;
    private TextView meetingStatus;
    private TextView meetingStart;
    private TextView meetingEnd;
    private TextView meetingStartDay;
    private TextView meetingEndDay;
    private CircleImageView meetingHostImageView;
    private ImageView copy;
    private RelativeLayout document_layout;
    /**
     * Null when the Intent lacks the extra; the copy and join handlers check both it and its
     * meeting ID before use.
     */
    private Records meetingInfo;
    private ImageView back;
    private TextView member_num;
    private MemberAdapter memberAdapter;
    private RecyclerView member_recyclerview;
    private TextView detail_meeting_use_time;
    /**
     * Recomputed on every join click, then read when the join response arrives to choose between
     * creating the room and entering it.
     */
    private boolean mIsHost;

    /**
     * Visible only for meetings whose isHistory is 0.
     */
    private Button add;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meeting_detail);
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
            public void onClick(View v) {
                // Without a meeting ID there is nothing to join, so a toast is shown and no
                // request is sent.
                if (meetingInfo == null || meetingInfo.getMeetingId() == null) {
                    ToastUtils.showShort("未发现MeetingId");
                    return;
                }
                // The current user is the host when their real name matches the meeting's host name
                mIsHost = meetingInfo.getHostName().equals(SPUtil.getSPInstance(MeetingDetailsActivity.this).getString("real_name"));
                joinMeeting();
            }
        });
        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (meetingInfo == null || meetingInfo.getMeetingId() == null) {
                    ToastUtils.showShort("未发现MeetingId");
                    return;
                }
                copyContentToClipboard(meetingInfo.getMeetingId());
            }
        });
        document_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the documents screen by an implicit action string and passes the meeting
                // ID as the "meetingId" extra.
                Intent intent = new Intent("com.unicom.lygemergency.tuiroom.action.doc");
                intent.putExtra("meetingId", meetingInfo.getMeetingId());
                startActivity(intent);
            }
        });

        if (meetingInfo != null) {
            // isHistory 0 shows the join button; any other value hides it.
            if (meetingInfo.getIsHistory() == 0) {
                add.setVisibility(View.VISIBLE);
            } else {
                add.setVisibility(View.GONE);
            }
            // Status "0", "1" and "2" map to not started, started and ended; any other value
            // leaves the status text empty.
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

        if (meetingInfo != null && meetingInfo.getMeetingId() != null) {
            meetingName.setText(meetingInfo.getMeetingTheme());
            meetingNo.setText(meetingInfo.getMeetingId());
            meetingHost.setText(meetingInfo.getHostName());
            // Each non-empty time string is converted to milliseconds and then shown as a
            // time-of-day part and a date part; empty times leave the layout text.
            if (!TextUtils.isEmpty(meetingInfo.getStartTime())) {
                meetingStart.setText(TimeUtil.millionsToHour(TimeUtil.dataToMillions(meetingInfo.getStartTime())));
                meetingStartDay.setText(TimeUtil.millionsToMonth(TimeUtil.dataToMillions(meetingInfo.getStartTime())));
            }
            if (!TextUtils.isEmpty(meetingInfo.getEndTime())) {
                meetingEnd.setText(TimeUtil.millionsToHour(TimeUtil.dataToMillions(meetingInfo.getEndTime())));
                meetingEndDay.setText(TimeUtil.millionsToMonth(TimeUtil.dataToMillions(meetingInfo.getEndTime())));
            }

            if (!TextUtils.isEmpty(meetingInfo.getStartTime()) && !TextUtils.isEmpty(meetingInfo.getEndTime())) {
                // Needs both times; the int from TimeUtil.formatDate is shown with an hour suffix,
                // e.g. 2 becomes "2小时".
                int useHours = TimeUtil.formatDate(meetingInfo.getEndTime(), meetingInfo.getStartTime());
                detail_meeting_use_time.setText(String.format("%d小时", useHours));
            }

            String token = SPUtil.getSPInstance(this).getString("access_token");
            String Authorization = "Bearer " + token;
            // The first Parameter travels as request headers and the second carries meetingId as a
            // query parameter; the body is parsed into MeetingMemberResponse.
            HttpRequest.GET(this, "https://emergency.example/gxyz_api/instruction/api/icrEventMeeting/meetingUsers", new Parameter()
                            .add("Authorization", Authorization),
                    new Parameter()
                            .add("meetingId", meetingInfo.getMeetingId()),
                    new BeanResponseListener<MeetingMemberResponse>() {

                        @Override
                        public void onResponse(MeetingMemberResponse main, Exception error) {
                            // A null error means a parsed response. The list is built only for
                            // result code 200 with non-empty data; any other code or an empty list
                            // leaves the list and its count unchanged without a message.
                            if (null == error) {
                                if (200 == main.getResultCode()) {

                                    if (main.getData() != null && !main.getData().isEmpty()) {
                                        List<MeetingMember> data = main.getData();
                                        // The count comes from the list size, e.g. 3 members shows
                                        // "成员列表（3人）".
                                        member_num.setText(String.format("成员列表（%d人）", data.size()));
                                        // A new adapter is created for each successful response
                                        // rather than updating an existing one.
                                        memberAdapter = new MemberAdapter(R.layout.activity_meeting_detail_item_member, data);
                                        member_recyclerview.setAdapter(memberAdapter);
                                    }
                                }
                            } else {
                                ToastUtils.showShort("请求成员列表错误，请稍后再试");
                            }
                        }
                    });
        }

    }

    private void joinMeeting() {
        String token = SPUtil.getSPInstance(this).getString("access_token");
        String Authorization = "Bearer " + token;
        // Registers the user with the meeting on the server before entering the TUIRoom room.
        HttpRequest.GET(this, "https://emergency.example/gxyz_api/instruction/api/icrEventMeeting/join", new Parameter()
                        .add("Authorization", Authorization),
                new Parameter()
                        .add("meetingId", meetingInfo.getMeetingId()),
                new BeanResponseListener<CreateSuccess>() {
                    @Override
                    public void onResponse(CreateSuccess createSuccess, Exception error) {
                        if (null == error) {
                            // Only result code 200 continues into the room; any other code shows
                            // the server's message, and a request error is only logged.
                            if (200 == createSuccess.getResultCode()) {
                                enterMeeting(meetingInfo.getMeetingId(), mIsHost);
                            } else {
                                ToastUtils.showShort(createSuccess.getResultMsg());
                            }
                        } else {
                            Log.e("flag", " 获取meetingId数据error" + error.getMessage());
                        }
                    }
                });
    }

    /**
     * Registers this activity as the listener before creating or entering, so the room callbacks
     * reach it. The meeting ID is used as the numeric room ID, and Integer.parseInt throws
     * NumberFormatException for a non-numeric ID. The host creates the room in free-speech mode
     * and passes the Bearer header; everyone else enters the existing room.
     */
    private void enterMeeting(String meetingId, boolean isHost) {
        String token = SPUtil.getSPInstance(this).getString("access_token");
        String Authorization = "Bearer " + token;
        TUIRoom tuiRoom = TUIRoom.sharedInstance(this);
        tuiRoom.setListener(this);
        if (!isHost) {
            tuiRoom.enterRoom(Integer.parseInt(meetingId), true, true);
        } else {
            tuiRoom.createRoom(Integer.parseInt(meetingId), TUIRoomCoreDef.SpeechMode.FREE_SPEECH, true, true, Authorization);
        }
    }

    private void copyContentToClipboard(String content) {
        ClipboardManager cm = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies the text as a plain-text clip with the label "Label", replacing the current
        // primary clip, then confirms with a toast.
        ClipData mClipData = ClipData.newPlainText("Label", content);
        cm.setPrimaryClip(mClipData);
        ToastUtils.showShort(R.string.tuiroom_copy_room_id_success);
    }


    /**
     * Binds each MeetingMember to a row showing the avatar, name with phone, host badge and
     * organisation name.
     */
    class MemberAdapter extends BaseQuickAdapter<MeetingMember, BaseViewHolder> {
        public MemberAdapter(int layoutResId) {
            super(layoutResId);
        }

        public MemberAdapter(int layoutResId, @Nullable List<MeetingMember> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder baseViewHolder, MeetingMember bean) {
            // Loads the avatar from the member's URL and falls back to the default head image if
            // loading fails.
            Glide.with(MeetingDetailsActivity.this)
                    .load(bean.getHeadAttachmentUrl())
                    .error(R.mipmap.ic_ming_default_head)
                    .into((CircleImageView) baseViewHolder.getView(R.id.iv_member));
            // Builds "name(phone)"; a null phone appears as the text "null" because of string
            // concatenation.
            String name_phone = bean.getUserName() + "(" + bean.getPhone() + ")";
            baseViewHolder.setText(R.id.name_phone, name_phone);
            // The host badge shows only on the host's row (isHost "1").
            if (!"1".equals(bean.getIsHost())) {
                baseViewHolder.getView(R.id.is_host).setVisibility(View.GONE);
            } else {
                baseViewHolder.getView(R.id.is_host).setVisibility(View.VISIBLE);
            }
            baseViewHolder.setText(R.id.company, bean.getOrgName());
        }
    }

    private void initView() {
        // Orientation and status-bar settings match those in MeetingActivity.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setStatusBarDarkTheme(this, false);

        meetingName = findViewById(R.id.detail_meeting_name);
        meetingNo = findViewById(R.id.detail_meeting_no);
        meetingHost = findViewById(R.id.detail_host_name);
        meetingStatus = findViewById(R.id.detail_meeting_status);
        meetingStart = findViewById(R.id.detail_meeting_start);
        meetingEnd = findViewById(R.id.detail_meeting_end);
        meetingStartDay = findViewById(R.id.detail_meeting_day1);
        meetingEndDay = findViewById(R.id.detail_meeting_day2);
        meetingHostImageView = findViewById(R.id.detail_host_image);
        copy = findViewById(R.id.detail_copy);
        document_layout = findViewById(R.id.document_layout);
        back = findViewById(R.id.ivBack);
        member_num = findViewById(R.id.member_num);
        member_recyclerview = findViewById(R.id.member_recyclerview);
        detail_meeting_use_time = findViewById(R.id.detail_meeting_use_time);
        add = findViewById(R.id.add);

        // Sets up a vertical list with a custom divider drawable between member rows; initData
        // attaches the adapter later.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        member_recyclerview.setLayoutManager(layoutManager);
        DividerItemDecoration dividerItemDecoration =
                new DividerItemDecoration(this, RecyclerView.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.meeting_member_item_divider_bg));
        member_recyclerview.addItemDecoration(dividerItemDecoration);
    }


    /**
     * Empty, so the result code and message from creating a room are ignored here.
     */
    @Override
    public void onRoomCreate(int i, String s) {

    }

    /**
     * Empty, so the result of entering a room is ignored here.
     */
    @Override
    public void onRoomEnter(int i, String s) {

    }

}

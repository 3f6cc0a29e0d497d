/*
 * Lets the user book a video meeting for a later time and send it to the server. When the view is
 * created, the code binds the widgets, fetches a meeting number with the stored bearer token and
 * shows the host's name and avatar from shared preferences. Participants come back as JSON from
 * ChooseMemberActivity through a launcher registered in onAttach, and start and end times come
 * from a bottom picker dialog. The submit button runs its checks in order, builds a
 * CreateMeetingPeople body and posts it as JSON. A result code of 200 closes the host activity.
 */
package com.unicom.lygemergency.tuiroom;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.kongzue.baseokhttp.HttpRequest;
import com.kongzue.baseokhttp.listener.BeanResponseListener;
import com.kongzue.baseokhttp.util.Parameter;
import com.unicom.lygemergency.R;
import com.unicom.lygemergency.adapter.ChooseMemberAdapter;
import com.unicom.lygemergency.bean.meeting.CreateMeetingPeople;
import com.unicom.lygemergency.bean.meeting.CreateSuccess;
import com.unicom.lygemergency.bean.meeting.GetMeetingIdBean;
import com.unicom.lygemergency.tuiroom.membertree.ChooseMemberActivity;
import com.unicom.lygemergency.tuiroom.membertree.TreeItem;
import com.unicom.lygemergency.util.SPUtil;
import com.unicom.lygemergency.util.TimeUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ScheduleMeetFragment extends Fragment {
    private EditText schedule_meet_name;
    private TextView message_content, schedule_meet_number, host_name;
    private RecyclerView choose_member_recyclerView;
    private CircleImageView img_schedule_people;
    private LinearLayout message_layout;
    private SwitchCompat mItemSwitch;
    private Button btn_business;
    private TextView start_time, end_time;

    private String mScheduleMeetNameStr;
    /**
     * "0" means no meeting number has arrived yet; it changes only after a successful fetch, and
     * the submit checks refuse to book while it is still "0".
     */
    private String meetingId = "0";
    ChooseMemberAdapter memberAdapter;
    /**
     * The adapter holds this same list object, so the result callback refills it in place instead
     * of assigning a new list.
     */
    private ArrayList<TreeItem> memberList = new ArrayList<>();
    private ArrayList<TreeItem> mItems;
    /**
     * Starts true whatever the switch shows and follows the switch only after it is toggled; it is
     * sent as the booking's isNotice flag.
     */
    private boolean isNotice = true;

    /**
     * Registered in onAttach because registerForActivityResult must run before the fragment is
     * created; registering from a click handler would throw.
     */
    ActivityResultLauncher<Intent> intentActivityResultLauncher;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_schedule_meet, container, false);
        // initView must come first, since initData uses the view fields it assigns.
        initView(view);
        initData();
        return view;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        /*
         * 通讯录注册
         * */
        intentActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            //回调处理
            if (result.getResultCode() == Activity.RESULT_OK) {
                String data = result.getData().getStringExtra("data");
                // A TypeToken keeps the generic element type, which erasure would lose, so Gson
                // builds TreeItem objects rather than maps.
                java.lang.reflect.Type type = new TypeToken<ArrayList<TreeItem>>() {
                }.getType();
                mItems = GsonUtils.fromJson(data, type);
                // The returned JSON is taken as the whole selection, so the old list is cleared
                // before adding, and earlier picks are not kept alongside the new ones.
                memberList.clear();
                memberList.addAll(mItems);
                memberAdapter.notifyDataSetChanged();
            } else {
                // Any result other than RESULT_OK, including backing out, leaves the current
                // participants unchanged.
                ToastUtils.showShort("取消");
            }
        });
    }

    private void initData() {
        // Toggling shows or hides the notice text panel and records whether a notice should be
        // sent.
        mItemSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    /*is checked*/
                    message_layout.setVisibility(View.VISIBLE);
                    isNotice = true;
                } else {
                    isNotice = false;
                    /*not checked*/
                    message_layout.setVisibility(View.GONE);
                }
            }
        });

        // The token is read once here and captured by both requests, including the later submit
        // click, so a token stored afterwards is not used until this view is rebuilt.
        String token = "Bearer " + SPUtil.getSPInstance(getActivity()).getString("access_token");
        /*
         * 请求会议号
         * */
        try {
            // The request runs asynchronously; meetingId and the preview change only when there is
            // no error and resultCode is 200, and any other code is ignored, so meetingId stays
            // "0".
            HttpRequest.GET(getActivity(), "https://api.example/gxyz_api/instruction/api/icrEventMeeting/getMeetingId",
                    new Parameter().add("Authorization", token),
                    new Parameter(),
                    new BeanResponseListener<GetMeetingIdBean>() {
                        @Override
                        public void onResponse(GetMeetingIdBean main, Exception error) {
                            if (error == null) {
                                if (200 == main.getResultCode()) {
                                    meetingId = main.getData();
                                    schedule_meet_number.setText(meetingId);
                                    // This preview still has a placeholder theme; the name field's
                                    // text watcher replaces it on the first keystroke.
                                    String message_text = "您有新的视频会议，会议主题为：【会议名称】，房间号为【%s】，请您准时参会。如您已参会，请忽略该信息。";
                                    message_text = String.format(message_text, meetingId);
                                    message_content.setText(message_text);
                                }
                            } else {
                                //请求异常
                                Log.e("flag", " 获取meetingId数据error" + error.getMessage());
                            }
                        }
                    });
        } catch (Exception e) {
            // Only exceptions thrown while setting up the request land here; network failures
            // arrive through the listener's error argument instead.
            Log.e("flag", "请求会议号错误" + e.getCause());
        }

        /*
         * 默认选中的成员框
         * */
        memberAdapter = new ChooseMemberAdapter(getActivity(), R.layout.quick_meeting_item_member, memberList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        choose_member_recyclerView.setLayoutManager(linearLayoutManager);
        //设置item之间的间距
        QuickMeetFragment.SpaceItemDecoration itemDecoration = new QuickMeetFragment.SpaceItemDecoration(15);
        choose_member_recyclerView.addItemDecoration(itemDecoration);
        choose_member_recyclerView.setAdapter(memberAdapter);

        btn_business.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mScheduleMeetNameStr = schedule_meet_name.getText().toString();
                // The checks run in order and only the first one that fails shows its toast, so
                // the user fixes one problem at a time.
                if ("0".equals(meetingId)) {
                    ToastUtils.showShort("请检查会议号");
                } else if (TextUtils.isEmpty(mScheduleMeetNameStr)) {
                    ToastUtils.showShort("请输入会议名称");
                } else if ("请选择".equals(start_time.getText().toString())) {
                    ToastUtils.showShort("请选择开始时间");
                } else if ("请选择".equals(end_time.getText().toString())) {
                    ToastUtils.showShort("请选择结束时间");
                } else if (Long.parseLong(TimeUtil.dataToMillions(start_time.getText().toString())) >= Long.parseLong(TimeUtil.dataToMillions(end_time.getText().toString()))) {
                    ToastUtils.showShort("请选择正确的开始时间或者结束时间");
                } else if (memberList.size() == 0) {
                    ToastUtils.showShort("请选择参会人员");
                } else {
                    /*
                     * 预约创建会议
                     * */
                    CreateMeetingPeople meetingPeople = new CreateMeetingPeople();
                    meetingPeople.setMeetingTheme(mScheduleMeetNameStr);
                    meetingPeople.setIsNotice(isNotice);
                    meetingPeople.setMeetingId(meetingId);
                    // Times are sent as the displayed yyyy-MM-dd HH:mm:ss text, not as
                    // milliseconds.
                    meetingPeople.setStartTime(start_time.getText().toString());
                    meetingPeople.setEndTime(end_time.getText().toString());

                    /*
                     * 通知内容
                     * */
                    String noticeContent = "您有新的视频会议，会议主题为：【%s】，房间号为：【%s】，请您%s准时参会。如您已参会，请忽略该信息。";
                    // The final notice fills in theme, number and start time; for a theme of 周会
                    // and number 8801 it reads "会议主题为：【周会】，房间号为：【8801】" followed by the start
                    // text.
                    String noticeContent2 = String.format(noticeContent, mScheduleMeetNameStr, meetingId, start_time.getText());
                    meetingPeople.setNoticeContent(noticeContent2);
                    // The host id comes from the login data saved in shared preferences, not from
                    // the server response.
                    meetingPeople.setHostId(SPUtil.getSPInstance(getActivity()).getString("user_id_login"));
                    List<CreateMeetingPeople.MemberBean> bean = new ArrayList<>();
                    // Each chosen TreeItem becomes one member entry of pid and name, in the order
                    // the list holds them.
                    for (TreeItem item : memberList) {
                        CreateMeetingPeople.MemberBean memberBean = new CreateMeetingPeople.MemberBean(item.pid, item.name);
                        bean.add(memberBean);
                    }
                    meetingPeople.setMember(bean);

                    String json = GsonUtils.toJson(meetingPeople);
                    Log.e("iven", json);
                    HttpRequest.JSONPOST(getActivity(), "https://api.example/gxyz_api/instruction/api/icrEventMeeting/reserve",
                            new Parameter().add("Authorization", token),
                            json,
                            new BeanResponseListener<CreateSuccess>() {
                                @Override
                                public void onResponse(CreateSuccess main, Exception error) {
                                    // On a transport error the failure is only logged; the screen
                                    // stays open and shows no message.
                                    if (error != null) {
                                        //请求异常
                                        Log.e("flag", "创建会议error" + error.getMessage());
                                        return;
                                    }
                                    if (main.getResultCode() == 200) {
                                        ToastUtils.showShort("创建成功");
                                        // A successful booking closes the hosting activity.
                                        // Nothing is closed if the fragment has already been
                                        // detached when the response arrives.
                                        Activity activity = getActivity();
                                        if (activity != null) {
                                            activity.finish();
                                        }
                                    } else {
                                        // For any non-200 code the server's own message is shown
                                        // and the form stays as filled in, so the user can correct
                                        // it and submit again.
                                        ToastUtils.showShort(main.getResultMsg());
                                    }
                                }
                            });
                }
            }
        });

        /*
         * 获取主持人信息
         * */
        String hostName = SPUtil.getSPInstance(getActivity()).getString("user_name");
        // If the avatar URL is empty or fails to load, Glide shows the default head image instead.
        String hostImgUrl = SPUtil.getSPInstance(getActivity()).getString("avatar");
        Glide
                .with(getActivity())
                .load(hostImgUrl)
                .error(R.mipmap.ic_ming_default_head)
                .into(img_schedule_people);
        host_name.setText(hostName);
    }

    private void initView(View view) {
        schedule_meet_name = view.findViewById(R.id.schedule_meet_name);
        message_content = view.findViewById(R.id.message_content);
        schedule_meet_number = view.findViewById(R.id.schedule_meet_number);
        host_name = view.findViewById(R.id.host_name);
        choose_member_recyclerView = view.findViewById(R.id.choose_member_recyclerView);
        img_schedule_people = view.findViewById(R.id.img_schedule_people);
        message_layout = view.findViewById(R.id.message_layout);
        mItemSwitch = (SwitchCompat) view.findViewById(R.id.switch_item);
        btn_business = view.findViewById(R.id.btn_business);
        start_time = view.findViewById(R.id.start_time);
        end_time = view.findViewById(R.id.end_time);

        // The preview is rebuilt from the current name, meetingId and start-time text on every
        // change to the name field.
        schedule_meet_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //会议名称改变及时改动会议制定消息内容
                String str = "您有新的视频会议，会议主题为：【%s】，房间号为：【%s】，请您%s准时参会。如您已参会，请忽略该信息。";
                // The other values are read only at this moment, so typing before the number
                // arrives shows "0", and a start time picked later appears only after the name is
                // edited again.
                str = String.format(str, s.toString(), meetingId, start_time.getText());
                message_content.setText(str);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        start_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both time fields open the same picker, which writes its result back into
                // whichever TextView was tapped.
                getTime(start_time);
            }
        });

        end_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getTime(end_time);
            }
        });

        view.findViewById(R.id.rl_select_people).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //打开通讯录
                intentActivityResultLauncher.launch(new Intent(getActivity(), ChooseMemberActivity.class));
            }
        });
    }

    /**
     * Produces the 24-hour text that the submit check parses and the request sends, using the
     * device's default locale and time zone; the log records the raw milliseconds.
     */
    private String getTime(Date date) {
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }

    private void getTime(TextView time) {
        // A new picker is built on every tap, so it opens with the library's default time and not
        // the value already shown in the field.
        TimePickerView pvTime = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                time.setText(getTime(date));
                // The darker text color sets a chosen time apart from the placeholder's look.
                time.setTextColor(Color.parseColor("#686868"));
            }
        })
                .setType(new boolean[]{true, true, true, true, true, true})
                .isDialog(true)
                .build();

        //弹窗形式时，选择器固定在底部并使用滑入动画
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {
            // Full width with no side margins, anchored to the bottom, so the picker fills the
            // bottom edge of the dialog.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            // A dialog can have no window, so the slide animation and bottom gravity are set only
            // when one exists.
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);
                dialogWindow.setGravity(Gravity.BOTTOM);
            }
        }
        pvTime.show();
    }
}

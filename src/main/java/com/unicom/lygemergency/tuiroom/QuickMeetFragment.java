/*
 * Drives a quick-meeting form: when the view is created it fetches a meeting id from the server,
 * shows it and prefills the notice text, and shows the signed-in host's name and avatar from
 * shared preferences. The select-people row opens ChooseMemberActivity through a launcher
 * registered in onAttach, and its JSON result replaces the contents of memberList, which
 * MemberAdapter shows as a horizontal strip. The submit button checks meetingId, the name and the
 * members, builds a QuickMeetingPeople body and posts it, finishing the host activity when the
 * server answers 200. The shared state is meetingId, memberList, isNotice and the bearer header
 * built from the stored access token.
 */
package com.unicom.lygemergency.tuiroom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.kongzue.baseokhttp.HttpRequest;
import com.kongzue.baseokhttp.listener.BeanResponseListener;
import com.kongzue.baseokhttp.util.Parameter;
import com.unicom.lygemergency.R;
import com.unicom.lygemergency.bean.meeting.CreateSuccess;
import com.unicom.lygemergency.bean.meeting.GetMeetingIdBean;
import com.unicom.lygemergency.bean.meeting.QuickMeetingPeople;
import com.unicom.lygemergency.tuiroom.membertree.ChooseMemberActivity;
import com.unicom.lygemergency.tuiroom.membertree.TreeItem;
import com.unicom.lygemergency.util.SPUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class QuickMeetFragment extends Fragment {

    private EditText schedule_meet_name;
    private RelativeLayout rl_select_people;
    /**
     * The value "0" means no id has arrived yet, and submit refuses while it holds; only a
     * getMeetingId response with resultCode 200 replaces it.
     */
    private String meetingId = "0";
    private EditText message_content;
    private TextView schedule_meet_number;
    private TextView host_name;
    private RecyclerView choose_member_recyclerView;
    /**
     * This same list instance is handed to MemberAdapter, so the selection is changed in place
     * with clear/addAll plus notifyDataSetChanged; reassigning the field would leave the adapter
     * showing the old list.
     */
    private List<TreeItem> memberList = new ArrayList<>();
    MemberAdapter memberAdapter;

    public static final int OPEN_LOGIN_PAGE_REQUEST_CODE = 1001;
    /**
     * Created in onAttach, which runs before onCreateView, so it already exists when the
     * select-people click listener calls launch.
     */
    ActivityResultLauncher<Intent> intentActivityResultLauncher;
    private CircleImageView img_schedule_people;
    private SwitchCompat mItemSwitch;
    /**
     * Sent as the request's isNotice flag, and changed only by the switch listener.
     */
    private boolean isNotice = true;
    private LinearLayout message_layout;
    private String mScheduleMeetNameStr;
    private ArrayList<TreeItem> mItems;
    private Button btn_business;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_quick_meet, container, false);
        // initView must run first because initData attaches listeners to and reads the views it
        // looks up.
        initView(view);
        initData();
        return view;
    }

    private void initData() {
        rl_select_people.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intentActivityResultLauncher.launch(new Intent(getActivity(), ChooseMemberActivity.class));
            }
        });

        mItemSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    message_layout.setVisibility(View.VISIBLE);
                    isNotice = true;
                }else {
                    isNotice = false;
                    message_layout.setVisibility(View.GONE);
                }
            }
        });
        // The header is built once here and also captured by the submit listener below, so the
        // create request reuses the token read at view creation.
        String access_token = SPUtil.getSPInstance(getActivity()).getString("access_token");
        String header = "Bearer " + access_token;
        try {
            // The call is asynchronous: the catch only covers failures while issuing the request,
            // and response failures arrive later through the error parameter.
            HttpRequest.GET(getActivity(),
                    "https://meeting.example/gxyz_api/instruction/api/icrEventMeeting/getMeetingId",
                    new Parameter().add("Authorization", header),
                    new Parameter(),
                    new BeanResponseListener<GetMeetingIdBean>() {
                        @Override
                        public void onResponse(GetMeetingIdBean main, Exception error) {
                            if (error == null) {
                                // Any other resultCode is ignored, leaving meetingId at "0" so
                                // that submit keeps refusing.
                                if (200 == main.getResultCode()) {
                                    meetingId = main.getData();
                                    schedule_meet_number.setText(meetingId);
                                    // Until the user types a name, the notice shows a placeholder
                                    // theme; the TextWatcher set in initView then rewrites it with
                                    // the typed name.
                                    String message_text = String.format("您有新的视频会议，会议主题为：【会议名称】，房间号为【%s】，请您准时参会。如您已参会，请忽略该信息。", meetingId);
                                    message_content.setText(message_text);
                                }
                            } else {
                                Log.e("flag", " 获取meetingId数据error" + error.getMessage());
                            }
                        }
                    });
        } catch (Exception e) {
            Log.e("flag", "请求会议号错误" + e.getCause());
        }

        memberAdapter = new MemberAdapter(getActivity(), R.layout.quick_meeting_item_member, memberList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        choose_member_recyclerView.setLayoutManager(linearLayoutManager);
        // SpaceItemDecoration(15) insets every side of each item by 15 pixels, so neighbours end
        // up 30 apart.
        choose_member_recyclerView.addItemDecoration(new SpaceItemDecoration(15));
        choose_member_recyclerView.setAdapter(memberAdapter);
        btn_business.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order (meeting id, then name, then members), and the first failure
                // shows a toast and stops.
                mScheduleMeetNameStr = schedule_meet_name.getText().toString();
                if ("0".equals(meetingId)) {
                    ToastUtils.showShort("请检查会议号");
                    return;
                }
                if (TextUtils.isEmpty(mScheduleMeetNameStr)) {
                    ToastUtils.showShort("请输入会议名称");
                    return;
                }
                if (memberList.size() == 0) {
                    ToastUtils.showShort("请选择参会人员");
                    return;
                }
                QuickMeetingPeople quickMeetingPeople = new QuickMeetingPeople();
                quickMeetingPeople.setMeetingTheme(mScheduleMeetNameStr);
                quickMeetingPeople.setIsNotice(isNotice);
                quickMeetingPeople.setMeetingId(meetingId);
                // The request carries this freshly formatted text, not whatever the
                // message_content field currently shows.
                quickMeetingPeople.setNoticeContent(String.format("您有新的视频会议，会议主题为：【%s】，房间号为：【%s】，请您参会。如您已参会，请忽略该信息。",mScheduleMeetNameStr,meetingId));
                quickMeetingPeople.setHostId(SPUtil.getSPInstance(getActivity()).getString("user_id_login"));
                List<QuickMeetingPeople.MemberBean> bean = new ArrayList<>();
                // Each selected TreeItem becomes one MemberBean(pid, name) in the same order, so
                // three picked members give three beans.
                for (TreeItem item : memberList) {
                    QuickMeetingPeople.MemberBean memberBean = new QuickMeetingPeople.MemberBean(item.pid, item.name);
                    bean.add(memberBean);
                }
                quickMeetingPeople.setMember(bean);
                String toJson = GsonUtils.toJson(quickMeetingPeople);
                Log.e("iven", toJson);
                // The body is the Gson JSON just built, sent with the same bearer header used for
                // getMeetingId.
                HttpRequest.JSONPOST(getActivity(),
                        "https://meeting.example/gxyz_api/instruction/api/icrEventMeeting/create",
                        new Parameter().add("Authorization", header)
                        , toJson,
                        new BeanResponseListener<CreateSuccess>() {
                            @Override
                            public void onResponse(CreateSuccess main, Exception error) {
                                if (error != null) {
                                    ToastUtils.showShort(error.getMessage());
                                    return;
                                }
                                // Only resultCode 200 counts as success; getActivity is checked
                                // because the fragment may already be detached when the callback
                                // arrives.
                                if (main.getResultCode() == 200) {
                                    ToastUtils.showShort("创建成功");
                                    Activity activity = getActivity();
                                    if (activity != null) {
                                        activity.finish();
                                    }
                                } else {
                                    // For any other code the server's resultMsg is shown, and the
                                    // form stays open so the user can retry.
                                    ToastUtils.showShort(main.getResultMsg());
                                }
                            }
                        });
            }
        });
        String hostName = SPUtil.getSPInstance(getActivity()).getString("user_name");
        String hostImgUrl = SPUtil.getSPInstance(getActivity()).getString("avatar");
        // If the avatar URL is empty or fails to load, Glide shows the default head image instead.
        Glide.with(getActivity()).load(hostImgUrl).error(R.mipmap.ic_ming_default_head).into(img_schedule_people);
        host_name.setText(hostName);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        intentActivityResultLauncher =
                registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), (result) -> {
                    // On RESULT_OK the "data" extra holds a JSON array of TreeItem, parsed through
                    // a TypeToken so the generic element type survives. The parsed items replace
                    // the whole selection rather than merging with it, so picking twice keeps only
                    // the second list.
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        String data = result.getData().getStringExtra("data");
                        Type type = new TypeToken<ArrayList<TreeItem>>() {
                        }.getType();
                        mItems = GsonUtils.fromJson(data, type);
                        memberList.clear();
                        memberList.addAll(mItems);
                        memberAdapter.notifyDataSetChanged();

                    } else {
                        // Any other result only shows a toast, and the previous selection stays as
                        // it was.
                        ToastUtils.showShort("取消");
                    }
                });
    }

    private void initView(View view) {
        schedule_meet_name = view.findViewById(R.id.schedule_meet_name);
        rl_select_people = view.findViewById(R.id.rl_select_people);
        message_content = view.findViewById(R.id.message_content);
        schedule_meet_number = view.findViewById(R.id.schedule_meet_number);
        host_name = view.findViewById(R.id.host_name);
        choose_member_recyclerView = view.findViewById(R.id.choose_member_recyclerView);
        img_schedule_people = view.findViewById(R.id.img_schedule_people);
        message_layout = view.findViewById(R.id.message_layout);
        mItemSwitch = view.findViewById(R.id.switch_item);
        btn_business = view.findViewById(R.id.btn_business);

        // Every edit to the name rewrites message_content from the typed name and the current
        // meetingId, replacing anything typed into the message box by hand.
        schedule_meet_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Uses whatever meetingId holds at that moment, so a name typed before the fetch
                // returns shows "0" as the room number.
                message_content.setText(String.format("您有新的视频会议，会议主题为：【%s】，房间号为：【%s】，请您参会。如您已参会，请忽略该信息。",s.toString(), meetingId));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Applies the same inset on all four sides of each child, so gaps between neighbours are twice
     * the space and gaps at the strip edges equal it.
     */
    public static class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        int mSpace;

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // The super call resets outRect before the four sides are overwritten with mSpace.
            super.getItemOffsets(outRect, view, parent, state);
            outRect.left = mSpace;
            outRect.right = mSpace;
            outRect.bottom = mSpace;
            outRect.top = mSpace;
        }

        public SpaceItemDecoration(int space) {
            super();
            this.mSpace = space;
        }
    }

    /**
     * Binds each selected TreeItem to an avatar and a name in the horizontal member strip.
     */
    static class MemberAdapter extends BaseQuickAdapter<TreeItem, BaseViewHolder> {
        private Context mContext;

        public MemberAdapter(int layoutResId) {
            super(layoutResId);
        }

        public MemberAdapter(Context context, int layoutResId, List<TreeItem> data) {
            super(layoutResId, data);
            this.mContext = context;
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, TreeItem item) {
            // Loads the member's head image with the context given at construction, falling back
            // to the default head image on error.
            Glide.with(mContext).load(item.getHeadAttachmentUrl()).error(R.mipmap.ic_ming_default_head).into(((CircleImageView) baseViewHolder.getView(R.id.iv_member)));
            baseViewHolder.setText(R.id.user_name, item.name);
        }
    }

}

/*
 * Shows a join-meeting screen that fills a name label from stored preferences and tracks the
 * room-number field to grey out and disable the join button while it is empty. On click it sends a
 * GET join request carrying the stored access token as a Bearer header and the typed number as
 * meetingId. If the callback has no error and a result code of 200, the number is parsed to an int
 * and handed to the shared TUIRoom instance to enter the room. Any other outcome only shows a
 * toast.
 */
package com.unicom.lygemergency.tuiroom;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ToastUtils;
import com.kongzue.baseokhttp.HttpRequest;
import com.kongzue.baseokhttp.listener.BeanResponseListener;
import com.kongzue.baseokhttp.util.Parameter;
import com.tencent.liteav.tuiroom.TUIRoom;
import com.unicom.lygemergency.R;
import com.unicom.lygemergency.bean.meeting.JoinMeetingReturnBean;
import com.unicom.lygemergency.util.SPUtil;

public class JoinMeetFragment extends Fragment {

    /**
     * Assigned in initView, which runs from onCreateView, so they are valid only after the view
     * has been created.
     */
    private Button btn_business;
    private TextView your_name;
    private EditText ed_room_no;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_join_meet, container, false);

        initView(view);

        return view;
    }

    private void initView(View view) {

        btn_business = view.findViewById(R.id.btn_business);
        your_name = view.findViewById(R.id.your_name);
        ed_room_no = view.findViewById(R.id.ed_room_no);
        // Only the grey colour is set here; the enabled state is left as the layout defines it
        // until the text first changes, which is why the click handler still checks for an empty
        // field.
        btn_business.setBackgroundColor(Color.parseColor("#C4D5F5"));

        String user_name = SPUtil.getSPInstance(getActivity()).getString("user_name");
        your_name.setText(user_name);

        ed_room_no.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            // Runs after every edit. An empty field greys and disables the button, and any
            // non-empty text enables it and turns it blue. Whitespace alone counts as non-empty,
            // because only emptiness is tested.
            @Override
            public void afterTextChanged(Editable s) {

                String s1 = s.toString();
                if (TextUtils.isEmpty(s1)) {

                    btn_business.setBackgroundColor(Color.parseColor("#C4D5F5"));
                    btn_business.setEnabled(false);

                } else {
                    btn_business.setBackgroundColor(Color.parseColor("#ff1665f4"));
                    btn_business.setEnabled(true);
                }

            }
        });
        btn_business.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String meetingId = ed_room_no.getText().toString();
                if (TextUtils.isEmpty(meetingId)) {
                    ToastUtils.showShort("请输入会议号");

                } else {

                    // The token is read from preferences on each click, so a token stored after
                    // this screen opened is still picked up.
                    String token = SPUtil.getSPInstance(getActivity()).getString("access_token");
                    String Authorization = "Bearer " + token;
                    String url = "https://api.example/gxyz_api/instruction/api/icrEventMeeting/join";

                    HttpRequest.GET(getActivity(), url, new Parameter()
                            .add("Authorization", Authorization), new Parameter()
                            .add("meetingId", ed_room_no.getText().toString()), new BeanResponseListener<JoinMeetingReturnBean>() {
                        @Override
                        public void onResponse(JoinMeetingReturnBean main, Exception error) {
                                // A non-null error covers failures of the request or its parsing;
                                // only when it is null is the bean's result code consulted.
                                if(error==null){
                                    int resultCode = main.getResultCode();
                                    // Only code 200 enters the room; any other code shows the
                                    // server's own message instead.
                                    if (200 == resultCode) {
                                        // The number captured at click time is used, so the room
                                        // entered matches the one sent to the server.
                                        enterMeeting(meetingId);
                                    } else {
                                        ToastUtils.showShort(main.getResultMsg());
                                    }
                                }else{
                                    ToastUtils.showShort("加入异常，请稍后再试");
                                }
                        }
                    });


                }
            }
        });


    }

    /**
     * Integer.parseInt throws NumberFormatException for text that is not a plain integer or
     * exceeds Integer.MAX_VALUE, so "12345678901" fails here even though the server may have
     * accepted it.
     */
    private void enterMeeting(String roomIdStr) {

        TUIRoom mTUIRoom = TUIRoom.sharedInstance(getActivity());
        int roomId = Integer.parseInt(roomIdStr);
        mTUIRoom.enterRoom(roomId, true, true);


    }
}

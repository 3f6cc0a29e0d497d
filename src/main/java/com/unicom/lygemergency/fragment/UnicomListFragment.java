/*
 * Shows a single image, loaded through Glide from a drawable resource, that opens
 * RouteToTalkActivity when tapped; it holds no data and sends no requests.
 */
package com.unicom.lygemergency.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.unicom.lygemergency.R;
import com.unicom.lygemergency.activity.RouteToTalkActivity;

public class UnicomListFragment extends Fragment {

    private ImageView msg_item;



    /**
     * Only defers to the superclass and adds no setup.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_unicom_list, container, false);
        msg_item=view.findViewById(R.id.msg_item);

        // Glide is bound to the host activity, so the load follows that activity's lifecycle.
        Glide.with(getActivity()).load(R.drawable.icon_chatflags).into(msg_item);
        msg_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap starts the activity with a new Intent carrying no extras.
                startActivity(new Intent(getActivity(), RouteToTalkActivity.class));
            }
        });
        return view;
    }
}

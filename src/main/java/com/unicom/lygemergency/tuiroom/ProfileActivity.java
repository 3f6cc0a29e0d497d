/*
 * Lets a user of the video service set a nickname before joining a room. It reads the shared user
 * model, shows its id and current name, and on save writes the trimmed name back into the same
 * model. It then opens the room screen and closes itself.
 */
package com.unicom.lygemergency.tuiroom;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.liteav.basic.UserModel;
import com.tencent.liteav.basic.UserModelManager;
import com.tencent.liteav.tuiroom.ui.TUIRoomActivity;
import com.unicom.lygemergency.R;

/**
 * 个人信息设置：视频服务里还没有昵称或头像的用户先填昵称，再进入音视频会话界面。
 */
public class ProfileActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        // The same model object is edited on save and handed back to the manager, so the new name
        // replaces the old one.
        final UserModel userModel = UserModelManager.getInstance().getUserModel();
        TextView tvId = findViewById(R.id.tv_profile_id);
        final EditText etName = findViewById(R.id.et_profile_name);
        tvId.setText("用户id：" + userModel.userId);
        etName.setText(userModel.userName);
        findViewById(R.id.btn_profile_save).setOnClickListener(v -> {
            // Trimming first means a name of only spaces counts as empty: the toast shows and
            // nothing is saved.
            String name = etName.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                Toast.makeText(this, "请输入昵称", Toast.LENGTH_SHORT).show();
                return;
            }
            userModel.userName = name;
            // The name is stored before the room screen starts, so that screen reads the new name.
            UserModelManager.getInstance().setUserModel(userModel);
            Intent intent = new Intent(this, TUIRoomActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            // Finishing this screen means back from the room does not return to the profile form.
            finish();
        });
    }
}

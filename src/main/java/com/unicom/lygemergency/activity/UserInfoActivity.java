/*
 * Shows the signed-in user's profile and settings screen, with name, organisation, phone and
 * avatar taken from values stored in SPUtil. Tapping the avatar opens a full-screen chooser; once
 * permission is granted the image picker runs, and its results return through onActivityResult to
 * cropCallback, which shows the crop, uploads it and then links the upload to the user. The newest
 * version is fetched on creation to decide whether the check button shows, and fetched again on
 * tap to open an update dialog that starts DownloadApkService. Sign-out clears stored values but
 * writes the remembered login fields back.
 */
package com.unicom.lygemergency.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.github.gzuliyujiang.imagepicker.ActivityBuilder;
import com.github.gzuliyujiang.imagepicker.CropImageView;
import com.github.gzuliyujiang.imagepicker.ImagePicker;
import com.github.gzuliyujiang.imagepicker.PickCallback;
import com.kongzue.baseokhttp.HttpRequest;
import com.kongzue.baseokhttp.listener.BeanResponseListener;
import com.kongzue.baseokhttp.listener.JsonResponseListener;
import com.kongzue.baseokhttp.util.JsonMap;
import com.kongzue.baseokhttp.util.Parameter;
import com.permissionx.guolindev.PermissionX;
import com.tencent.liteav.basic.ImageLoader;
import com.tencent.qcloud.tuicore.TUILogin;
import com.unicom.lygemergency.MainActivity;
import com.unicom.lygemergency.R;
import com.unicom.lygemergency.bean.AppUpdateBean;
import com.unicom.lygemergency.bean.AvatarBean;
import com.unicom.lygemergency.service.DownloadApkService;
import com.unicom.lygemergency.util.LogUtils;
import com.unicom.lygemergency.util.SPUtil;
import com.unicom.lygemergency.util.StatusBarUtil;

import java.io.File;

/**
 * 个人信息界面
 */
public class UserInfoActivity extends AppCompatActivity {

    private RelativeLayout backContainer;
    /**
     * Tap target that opens popupWindow; ivUserAvatar inside it shows either the stored avatar or
     * a freshly cropped one.
     */
    private FrameLayout flUserAvatar;
    private ImageView ivUserAvatar;
    /**
     * Anchor view passed to showAtLocation when the avatar chooser opens.
     */
    private LinearLayout llContainer;
    /**
     * Avatar source chooser, built once in initPopup; onBackPressed reads it, so initPopup must
     * have run before any back press is handled.
     */
    private PopupWindow popupWindow;
    private TextView tvCurVersion;
    /**
     * Shows the server's latest version; written by both getNewestVersion and initVersionData.
     */
    private TextView tvNewVersion;
    private TextView tvSignOut;
    /**
     * Hidden by getNewestVersion when the server version is not newer; its tap runs
     * initVersionData.
     */
    private TextView tvCheckVersion;
    /**
     * Shared by the camera and gallery picks; ImagePicker calls cropConfig to set up cropping and
     * onCropImage with the cropped result.
     */
    private PickCallback cropCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before any findViewById; initView must precede initPopup and
        // initViewListener, because the crop callback writes ivUserAvatar and the listeners attach
        // to views and popupWindow created by those two methods.
        setContentView(R.layout.activity_user_info);

        //初始化视图
        initView();

        //初始化头像选择弹窗
        initPopup();

        //初始化view监听
        initViewListener();

        //获取最新版本号
        getNewestVersion();
    }

    private void initPopup() {

        cropCallback = new PickCallback() {

            @Override
            public void onCropImage(Uri uri) {
                // The crop is shown at once from the local Uri, before the upload starts, so the
                // avatar on screen changes even if the upload later fails.
                super.onCropImage(uri);
                //显示图片
                Glide.with(UserInfoActivity.this)
                        .load(uri)
                        .transform(new ImageLoader.GlideRoundTransform(UserInfoActivity.this, 38))
                        .into(ivUserAvatar);
                //上传头像到服务器
                uploadAvatar(uri);
            }

            @Override
            public void cropConfig(ActivityBuilder builder) {
                // Oval mask on a fixed square frame (5:5 is the same ratio as 1:1), single-touch
                // only, output requested at 400 by 400 and compressed at quality 30.
                builder.setMultiTouchEnabled(false)
                        .setCropShape(CropImageView.CropShape.OVAL)
                        .setRequestedSize(400, 400)
                        .setAspectRatio(5, 5)
                        .setOutputCompressQuality(30)
                        .setFixAspectRatio(true);
            }

        };

        View view = View.inflate(this, R.layout.popup_avatar, null);
        // MATCH_PARENT in both directions makes the popup cover the whole window, so llPopup acts
        // as a backdrop whose tap dismisses it.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LinearLayout llPopup = (LinearLayout) view.findViewById(R.id.llPopup);
        TextView tvCamera = (TextView) view.findViewById(R.id.tvCamera);
        TextView tvGallery = (TextView) view.findViewById(R.id.tvGallery);
        TextView tvCancel = (TextView) view.findViewById(R.id.tvCancel);
        llPopup.setOnClickListener(v -> {
            popupWindow.dismiss();
        });
        tvCamera.setOnClickListener(v -> {
            // The camera opens only when CAMERA is granted, and the popup is dismissed only in
            // that case; on denial nothing happens and the chooser stays open.
            PermissionX.init(this)
                    .permissions(Manifest.permission.CAMERA)
                    .request((allGranted, grantedList, deniedList) -> {
                        if (allGranted) {
                            ImagePicker.getInstance().startCamera(this, true, cropCallback);
                            popupWindow.dismiss();
                        }
                    });

        });
        tvGallery.setOnClickListener(v -> {
            // Same flow as the camera option, gated on READ_EXTERNAL_STORAGE and opening the
            // gallery instead.
            PermissionX.init(this)
                    .permissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                    .request((allGranted, grantedList, deniedList) -> {
                        if (allGranted) {
                            ImagePicker.getInstance().startGallery(this, true, cropCallback);
                            popupWindow.dismiss();
                        }
                    });
        });
        tvCancel.setOnClickListener(v -> {
            popupWindow.dismiss();
        });
    }

    /**
     * First step of an avatar change: posts the cropped file as the "file" field, with the stored
     * token sent as a Bearer Authorization value. Only a response with no error and isSuccessful
     * hands its data to updateAvatar; every other outcome ends silently.
     */
    private void uploadAvatar(Uri uri) {

        String accessToken = SPUtil.getSPInstance(this).getString("access_token");
        String auth = "Bearer " + accessToken;
        // uri.getPath() is turned into a File, so the Uri from the picker must point at a local
        // file path.
        HttpRequest.POST(this,
                "https://dispatch.example/gxyz_api/instruction/api/icrAttachment/uploadFile",
                new Parameter().add("Authorization", auth),
                new Parameter().add("file", new File(uri.getPath())),
                new BeanResponseListener<AvatarBean>() {
                    @Override
                    public void onResponse(AvatarBean main, Exception error) {
                        if (error == null) {
                            if (main.isSuccessful()) {
                                updateAvatar(main.getData());
                            }
                        }
                    }

                });

    }

    /**
     * Second step of an avatar change: sends the uploaded attachment id, then saves the attachment
     * URL under "avatar", the key initView loads on the next visit. The save runs in the callback
     * whether or not error is set.
     */
    private void updateAvatar(AvatarBean.Data data) {

        String accessToken = SPUtil.getSPInstance(this).getString("access_token");
        String auth = "Bearer " + accessToken;

        HttpRequest.GET(this, "https://dispatch.example/gxyz_api/instruction/api/icrUser/updateAvatar",
                new Parameter().add("Authorization", auth),
                new Parameter().add("attachmentId", data.getAttachmentId()),
                new JsonResponseListener() {
                    @Override
                    public void onResponse(JsonMap main, Exception error) {
                        //存入新的头像sp
                        SPUtil.getSPInstance(UserInfoActivity.this).putString("avatar", data.getAttachmentUrl());
                    }
                });
    }

    /**
     * Wires the screen's taps; depends on views found in initView and on popupWindow from
     * initPopup.
     */
    private void initViewListener() {

        backContainer.setOnClickListener(v -> {
            finish();
        });

        flUserAvatar.setOnClickListener(v -> {
            // Anchored at the bottom of llContainer's window with no offset; since the popup is
            // full-screen it covers the whole activity.
            popupWindow.showAtLocation(llContainer, Gravity.BOTTOM, 0, 0);
        });

        tvSignOut.setOnClickListener(v -> {
            // These three values are read before clearInfo; reading them after it would return the
            // cleared values and the restore below would write those instead.
            String userAccount = SPUtil.getSPInstance(this).getString("last_success_login_userid");
            String userPwd = SPUtil.getSPInstance(this).getString("user_pwd");
            boolean rememberme = SPUtil.getSPInstance(this).getBoolean("rememberme");
            // Ends the TUILogin session, passing no callback, before local data is cleared.
            TUILogin.logout(null);
            SPUtil.getSPInstance(this).clearInfo();
            //退出登录 数据清空 但是记住密码和账号的数据还保持
            //因为存过userAccount 和userPwd 所以要数据恢复回来
            SPUtil.getSPInstance(this).putString("last_success_login_userid", userAccount);
            SPUtil.getSPInstance(this).putString("user_pwd", userPwd);
            SPUtil.getSPInstance(this).putBoolean("rememberme", rememberme);
            // Opens MainActivity and finishes this screen, so back does not return to the
            // signed-out settings.
            startActivity(new Intent(this, MainActivity.class));
            ToastUtils.showShort("退出登录成功！");
            finish();
        });

        tvCheckVersion.setOnClickListener(v -> {
            //检测版本更新
            initVersionData();
        });
    }

    /**
     * 获取当前应用的版本号
     */
    private String getCurVersion() {
        String version;
        try {
            PackageManager pm = getPackageManager();
            // versionName of the installed package, e.g. "2.3.1"; shown with a "V_" prefix and
            // passed to compareVersion.
            PackageInfo pi = pm.getPackageInfo(getPackageName(), 1);
            version = pi.versionName;
            return version;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Fallback when the package lookup fails, so the comparison below always gets a version.
        return "1.0";
    }

    /** Compares dotted versions part by part as numbers: &gt; 0 when a is newer than b. */
    private static int compareVersion(String a, String b) {
        // Splits on literal dots; a part missing on one side counts as 0, so "1.2" and "1.2.0"
        // compare equal.
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            // Non-digits are stripped before parsing: "3b" becomes 3, and a part with no digits
            // such as "rc" becomes empty and counts as 0.
            String p = i < x.length ? x[i].replaceAll("\\D", "") : "", q = i < y.length ? y[i].replaceAll("\\D", "") : "";
            int c = Long.compare(p.isEmpty() ? 0 : Long.parseLong(p), q.isEmpty() ? 0 : Long.parseLong(q));
            // The first differing part decides: "2.4.9" against "2.5" stops at 4 < 5 and returns a
            // negative value without looking at 9.
            if (c != 0) return c;
        }
        return 0;
    }


    /**
     * Runs once from onCreate without an Authorization header. On success it shows the server
     * version and shows tvCheckVersion only when that version is strictly newer; a failed request
     * is only logged and leaves the button as the layout defines it.
     */
    private void getNewestVersion() {
        HttpRequest.GET(this,
                "https://dispatch.example/gxyz_api/instruction/api/appManage/getDownLoadInfo", null,
                new BeanResponseListener<AppUpdateBean>() {
                    @Override
                    public void onResponse(AppUpdateBean main, Exception error) {
                        if (error == null) {
                            if (main.isSuccessful()){
                                tvNewVersion.setText("V_" + main.getData().getVersion());
                                // Versions are compared part by part ("1.0.1", "1.10" > "1.9").
                                if (compareVersion(main.getData().getVersion(), getCurVersion()) <= 0) {
                                    //当前已是最新版本，隐藏更新按钮，不做任何操作
                                    tvCheckVersion.setVisibility(View.GONE);
                                } else {
                                    //显示下载按钮
                                    tvCheckVersion.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            LogUtils.e("flag", " 获取到数据error" + error.getMessage());
                        }
                    }
                });
    }

    /**
     * Triggered by tvCheckVersion: repeats the same request, then opens showUpdateDialog or shows
     * a toast. An unsuccessful response does nothing, and an error is only logged.
     */
    private void initVersionData() {
        HttpRequest.GET(this,
                "https://dispatch.example/gxyz_api/instruction/api/appManage/getDownLoadInfo", null,
                new BeanResponseListener<AppUpdateBean>() {

                    @Override
                    public void onResponse(AppUpdateBean main, Exception error) {
                        if (error == null) {
                            if (main.isSuccessful()) {//成功状态
                                tvNewVersion.setText("V_" + main.getData().getVersion());
                                // Same comparison as getNewestVersion: the dialog opens only
                                // when the server version is strictly higher.
                                if (compareVersion(main.getData().getVersion(), getCurVersion()) > 0) {
                                    //需要更新
                                    showUpdateDialog(main.getData());
                                } else {
                                    //当前已是最新版本
                                    ToastUtils.showShort("当前已是最新版本");
                                }
                            }


                        } else {
                            LogUtils.e("flag", " 获取到数据error" + error.getMessage());
                        }
                    }
                });
    }

    /**
     * Builds the update dialog from dialog_update; touching outside it does not close it, so the
     * user leaves it through its two buttons.
     */
    private void showUpdateDialog(AppUpdateBean.Data data) {
        View view = View.inflate(this, R.layout.dialog_update, null);
        AlertDialog dialog = new AlertDialog.Builder(this).setView(view).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // The views are looked up in the inflated view, which exists before show, so this lookup
        // does not depend on the dialog being shown.
        TextView tvContent = (TextView) view.findViewById(R.id.tvContent);
        TextView tvCancel = (TextView) view.findViewById(R.id.tvCancel);
        TextView tvSure = (TextView) view.findViewById(R.id.tvSure);
        tvContent.setText(data.getDescribe());

        tvCancel.setOnClickListener(v -> {
            dialog.dismiss();
        });
        tvSure.setOnClickListener(v -> {
            dialog.dismiss();
            // Dismisses first, then hands the server's download URL and version to startDownload.
            startDownload(data.getDownLoadUrl(), data.getVersion());
        });
    }

    /**
     * Passes url and version as string extras to DownloadApkService; startService runs the
     * download in the service rather than in this activity.
     */
    private void startDownload(String url, String versionName) {
        Intent intent = new Intent(this, DownloadApkService.class);
        intent.putExtra("url", url);
        intent.putExtra("version", versionName);
        startService(intent);
    }

    private void initView() {
        // Locks portrait and sets a translucent status bar before any views are looked up.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setStatusBarDarkTheme(this, false);

        SPUtil spUtil = SPUtil.getSPInstance(this);

        TextView tv_titles = (TextView) findViewById(R.id.tv_titles);
        tv_titles.setText("设置");

        backContainer = (RelativeLayout) findViewById(R.id.back_container);
        llContainer = (LinearLayout) findViewById(R.id.llContainer);
        flUserAvatar = (FrameLayout) findViewById(R.id.flUserAvatar);
        ivUserAvatar = (ImageView) findViewById(R.id.ivUserAvatar);
        // Reads the "avatar" key that updateAvatar writes and loads it with the same
        // GlideRoundTransform used in onCropImage, so the stored and the fresh avatar look alike.
        String avatarUrl = spUtil.getString("avatar");
        Glide.with(this)
                .load(avatarUrl)
                .transform(new ImageLoader.GlideRoundTransform(this, 38))
                .into(ivUserAvatar);

        TextView tvAccountName = findViewById(R.id.tvAccountName);
        TextView tvRealName = findViewById(R.id.tvRealName);
        TextView tvGroupName = findViewById(R.id.tvGroupName);
        TextView tvPhone = findViewById(R.id.tvPhone);
        // Profile fields come only from stored values; nothing on this screen refreshes them from
        // the server.
        tvAccountName.setText(spUtil.getString("user_name"));
        tvRealName.setText(spUtil.getString("real_name"));
        tvGroupName.setText(spUtil.getString("orgName"));
        tvPhone.setText(spUtil.getString("phone"));


        tvCurVersion = (TextView) findViewById(R.id.tvCurVersion);
        tvNewVersion = (TextView) findViewById(R.id.tvNewVersion);
        tvSignOut = (TextView) findViewById(R.id.tvSignOut);
        tvCheckVersion = (TextView) findViewById(R.id.tvCheckVersion);
        // Current version uses the same "V_" prefix as tvNewVersion so the two rows line up.
        tvCurVersion.setText("V_" + getCurVersion());


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is handed to ImagePicker, which is the path by which camera and gallery
        // results reach cropCallback; super still runs first.
        ImagePicker.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // When the avatar popup is open, back only closes it; a second back then leaves the
        // activity.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
            return;
        }
        super.onBackPressed();
    }
}

/*
 * Shows an app-update prompt as a dialog-sized activity, driven by a VersionInfo and a type of
 * "download" or "install" passed through start(). onCreate sizes the window, reads the extras, and
 * either closes at once or wires up the buttons in init. The right button goes through doAction,
 * which first checks storage permissions. If the system prompt has to be shown, doAction returns,
 * and onRequestPermissionsResult calls doAction(true) once access is granted. A download passes
 * the URL to DownAPKService, an install opens the saved APK in the system installer, and the left
 * button can store the version under the skip key before closing.
 */
package com.pelmebex.voaenglish.main.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.pelmebex.common.update.DownAPKService;
import com.pelmebex.common.update.VersionInfo;
import com.pelmebex.common.utils.AppUtil;
import com.pelmebex.common.utils.PermissionChecker;
import com.pelmebex.common.utils.SharedPreferencesHelper;
import com.pelmebex.voaenglish.R;
import com.pelmebex.voaenglish.util.MangoUtils;
import com.valtalia.base.utils.DensityUtils;
import com.valtalia.base.utils.ScreenUtil;

import java.io.File;

public class DownloadDialogActivity extends Activity {

    private VersionInfo info;

    /**
     * Only "install" changes the button and title text in init; doAction acts on both values, and
     * any other value just finishes the activity.
     */
    private String type;//download=下载 install=安装
    private TextView tvCode;
    private View tvChecxContent;
    private CheckBox checkBox;
    /**
     * When true, init hides the skip-version checkbox and its label.
     */
    boolean fromUser;//是否用户手动点击调起的更新

    /**
     * The extra keys here must match the ones onCreate reads; info travels as a Serializable
     * extra.
     */
    public static void start(Context context, VersionInfo info, String type, boolean fromUser){
        Intent intent = new Intent(context, DownloadDialogActivity.class);
        intent.putExtra("info", info);
        intent.putExtra("type", type);
        intent.putExtra("fromUser", fromUser);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_alert_dialog_activity);
        int screenWidth = ScreenUtil.getScreenWidth(this);
        // The width is the screen width minus 105dp. For example, on a 1080px screen at density 3
        // this is 1080 - 315 = 765px.
        int screenWidthEnd = screenWidth - DensityUtils.dp2px(this, 105.0F);
        getWindow().setLayout(screenWidthEnd,//w px w高度是自适应的
                WindowManager.LayoutParams.WRAP_CONTENT);//wrap h
        // The prompt cannot be dismissed by tapping outside it; only the two buttons or back close
        // it.
        setFinishOnTouchOutside(false);
        info = (VersionInfo) getIntent().getSerializableExtra("info");
        type = getIntent().getStringExtra("type");
        fromUser = getIntent().getBooleanExtra("fromUser", false);
        // A missing VersionInfo or an empty type closes the activity, so init and the click
        // handlers never run with a null info.
        if (info == null || TextUtils.isEmpty(type)) {
            onBackPressed();
        }else {
            init();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the storage request made by requestFilePermissions is handled. result[0] is taken
        // as granted, and doAction(true) then only checks the permissions instead of prompting
        // again, which avoids a request loop.
        if (requestCode == REQUEST_CODE_CHECK_FILE_PERMISSIONM) {
            boolean[] result = PermissionChecker.onRequestPermissionsResult(this, requestCode, permissions, grantResults, false, R.string.dialog_imagepicker_permission_sdcard_message);
            if (result[0]) {
                doAction(true);
            }
        }
    }

    public void init() {
        tvChecxContent = findViewById(R.id.tv_checx_content);
        checkBox = findViewById(R.id.check);
        // The installed app's version name is the fallback label, but onCreate has already ensured
        // info is not null, so the label shows info's version.
        String versionCode = AppUtil.getVersionName(this);
        if (info != null) {
            versionCode = "" + info.getVersion();
        }
        tvCode = findViewById(R.id.tv_code);
        tvCode.setText("V "+versionCode);
        tvChecxContent.setVisibility(fromUser ? View.GONE : View.VISIBLE);
        checkBox.setVisibility(fromUser ? View.GONE : View.VISIBLE);
        // Only the install case relabels the dialog; download keeps the text from the layout.
        switch (type) {
            case "install":
                ((TextView)findViewById(R.id.tv_title)).setText("已下载完毕，是否安装");
                ((TextView)findViewById(R.id.btn_right)).setText("安装");
                ((TextView)findViewById(R.id.btn_left)).setText("取消");
                break;
        }
        findViewById(R.id.btn_left).setOnClickListener((v) -> {
            // If the box is checked, this version's number is stored before closing, whether or
            // not the box is visible.
            if (checkBox.isChecked()) {
                SharedPreferencesHelper.getInstance(this).setValue("VERSION_NOT_CHENK_UPLOAD",info.getVersion());
            }
            onBackPressed();
        });
        findViewById(R.id.btn_right).setOnClickListener((v) -> doAction(false));
    }

    /**
     * This code ties the permission prompt to the branch in onRequestPermissionsResult.
     */
    public static final int REQUEST_CODE_CHECK_FILE_PERMISSIONM = 0x404;
    public static final String[] FILE_PERMISSION = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * With check true it only tests whether FILE_PERMISSION is already granted. With false,
     * PermissionChecker may prompt under the request code. A false return makes doAction stop
     * without finishing.
     */
    public boolean requestFilePermissions(boolean check) {
        return check ? AppUtil.checkPermissions(this, FILE_PERMISSION) : PermissionChecker.checkPermissions(this, FILE_PERMISSION, REQUEST_CODE_CHECK_FILE_PERMISSIONM, R.string.READ_EXTERNAL_STORAGE);
    }

    /**
     * sure is true only when re-entered after a granted permission result. Once the permission
     * check passes, the activity finishes after handling the type.
     */
    private void doAction(boolean sure) {
        if (!requestFilePermissions(sure))
            return;
        switch (type) {
            case "download":
                //下载
                if (checkBox.isChecked() && checkBox.getVisibility() == View.VISIBLE) {
                    doUpload(this, info, true, true);
                } else {
                    doUpload(this, info, true, false);
                }
                break;
            case "install":
                toInstall();
                break;
        }
        finish();
    }

    /**
     * This class always passes isInstall as true. MangoUtils.startService picks a foreground start
     * on API 26 and above.
     */
    public void doUpload(Context context, VersionInfo vi, boolean isInstall, boolean isHideInstall){
        Intent intent = new Intent(context, DownAPKService.class);
        intent.putExtra("downUrl", vi.getDownloadUrl());
        intent.putExtra("install", isInstall);
        intent.putExtra("isHideInstall", isHideInstall);
        MangoUtils.startService(context, intent);
    }

    private void toInstall() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Reads the APK path stored in shared preferences under a key built from the download URL;
        // the file is expected to be at that path.
        String path = SharedPreferencesHelper.getInstance(this).getValue("download_file_path_" +
                info.getDownloadUrl());
        File file = new File(path);
        // From API 24, the installer must receive a content URI from FileProvider under the
        // package name plus ".fileprovider", along with read permission. Older versions take a
        // plain file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri fileUri = FileProvider.getUriForFile(this, getApplicationInfo().packageName + ".fileprovider", file);
            intent.setDataAndType(fileUri, "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // Replaces the default exit transition with a fade-out.
        overridePendingTransition(0, R.anim.fade_out);//页面渐渐消失动画
    }
}

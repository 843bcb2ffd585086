/*
 * Shows a version-update prompt as a dialog-sized activity, then either starts DownAPKService to
 * download or opens the package installer. start packs VersionInfo, type and fromUser into the
 * intent. onCreate sizes the window, reads those extras and closes at once if info or type is
 * missing, then init fills the views and wires both buttons. The right button goes through
 * doAction, which first needs storage permission. If permission has to be requested, the answer
 * arrives in onRequestPermissionsResult, which calls doAction(true) so the second pass only checks
 * and does not ask again.
 */
package com.pelmebex.voaenglish;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.pelmebex.common.update.DownAPKService;
import com.pelmebex.common.update.VersionInfo;
import com.pelmebex.common.utils.AppUtil;
import com.pelmebex.common.utils.MangoUtils;
import com.pelmebex.common.utils.PermissionChecker;
import com.pelmebex.common.utils.SharedPreferencesHelper;
import com.pelmebex.voaenglish.main.base.R;
import com.valtalia.base.utils.DensityUtils;
import com.valtalia.base.utils.ScreenUtil;

import java.io.File;

/**
 * 版本更新弹窗, type 有两种模式，分别为下载(download)和安装(install).
 */
public class DownloadDialogActivity extends Activity {

    /**
     * Passed to PermissionChecker when asking and matched in onRequestPermissionsResult, so the
     * two must stay equal.
     */
    public static final int REQUEST_CODE_CHECK_FILE_PERMISSIONM = 0x404;        // 读取SDCard权限
    public static final String FILE_PERMISSION[] = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private CheckBox checkBox;
    private VersionInfo info;
    private String type;
    private TextView tvCode;

    /**
     * When true, the skip checkbox and its label are hidden. The checkbox then cannot be visible,
     * so the download branch passes isHideInstall false.
     */
    boolean fromUser; // 用户手动点击检查按钮
    private View tvChecxContent;

    /**
     * These extra keys must match the ones read in onCreate. info is read back with
     * getSerializableExtra.
     */
    public static void start(Context context, VersionInfo info, String type, boolean fromUser) {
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

        // Window width is the screen width minus 105dp and the height wraps content. For example,
        // a 1080px-wide screen at density 3 gives 1080 - 315 = 765px.
        int screenWidth = ScreenUtil.getScreenWidth(this) - DensityUtils.dp2px(this, 105);
        getWindow().setLayout(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Touches outside the window don't dismiss it, so it closes only through a button or back.
        setFinishOnTouchOutside(false);

        info = (VersionInfo) getIntent().getSerializableExtra("info");
        type = getIntent().getStringExtra("type");
        fromUser = getIntent().getBooleanExtra("fromUser", false);
        // Closing here, before init, lets init and the click handlers use info and type without
        // null checks.
        if (info == null || TextUtils.isEmpty(type)) {
            onBackPressed();
            return;
        }
        init();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_CODE_CHECK_FILE_PERMISSIONM:
                // Only the first entry of the returned array is consulted. Passing true to
                // doAction means a refusal simply leaves the dialog open instead of asking again
                // in a loop.
                boolean[] granteds = PermissionChecker.onRequestPermissionsResult(this,
                        requestCode,
                        permissions,
                        grantResults,
                        false,
                        R.string.dialog_imagepicker_permission_sdcard_message);
                if (granteds[0]) {
                    doAction(true);
                }
                break;
        }
    }

    public void init() {
        tvChecxContent = findViewById(R.id.tv_checx_content);
        checkBox = (CheckBox) findViewById(R.id.check);
        // The installed version name is only a fallback. onCreate guarantees info is non-null
        // before init, so tvCode always shows info's version.
        String code = AppUtil.getVersionName(this);

        if (info != null) {
            code = info.getVersion() + "";
        }
        tvCode = findViewById(R.id.tv_code);
        tvCode.setText("V " + code);
        tvChecxContent.setVisibility(fromUser ? View.GONE : View.VISIBLE);
        checkBox.setVisibility(fromUser ? View.GONE : View.VISIBLE);
        // Only "install" replaces the title and button texts; "download" keeps the layout's
        // default texts. For any other type, doAction does nothing but finish.
        switch (type) {
            // 已经下载完成
            case "install":
                ((TextView) findViewById(R.id.tv_title)).setText("已下载完毕，是否安装");
                ((TextView) findViewById(R.id.btn_right)).setText("安装");
                ((TextView) findViewById(R.id.btn_left)).setText("取消");
                break;
        }
        findViewById(R.id.btn_left).setOnClickListener(view -> {
            // A ticked box stores the offered version under "VERSION_NOT_CHENK_UPLOAD" before
            // closing.
            if (checkBox.isChecked()) {
                SharedPreferencesHelper.getInstance(DownloadDialogActivity.this).setValue("VERSION_NOT_CHENK_UPLOAD", info.getVersion());
            }
            onBackPressed();
        });
        findViewById(R.id.btn_right).setOnClickListener(view -> {
            doAction(false);
        });
    }

    /**
     * 检查文件权限
     *
     * @param isThird 为 true 时只检查, 不申请权限
     */
    public boolean requestFilePermissions(boolean isThird) {
        if (isThird) {
            return AppUtil.checkPermissions(this, FILE_PERMISSION);
        }
        return PermissionChecker.checkPermissions(this, FILE_PERMISSION, REQUEST_CODE_CHECK_FILE_PERMISSIONM,
                R.string.READ_EXTERNAL_STORAGE);
    }

    /**
     * When permission is missing this returns without finishing, so the dialog stays open for
     * another tap.
     */
    private void doAction(boolean isThird) {
        // 安装或者下载
        if (!requestFilePermissions(isThird)) {
            return;
        }
        switch (type) {
            case "download":
                // isHideInstall is true only when the box is ticked and visible, which cannot
                // happen when fromUser is true.
                if (checkBox.isChecked() && checkBox.getVisibility() == View.VISIBLE) {
                    doUpload(DownloadDialogActivity.this, info, true, true);
                } else {
                    doUpload(DownloadDialogActivity.this, info, true, false);
                }
                break;
            case "install":
                // 安装
                toInstall();
                break;
        }
        // Runs after either branch and also for an unrecognised type.
        finish();
    }

    public void doUpload(Context activity, VersionInfo info, boolean isInstall, boolean isHideInstall) {
        // The extras downUrl, install and isHideInstall are what DownAPKService receives.
        // isInstall is always true from doAction.
        Intent intent = new Intent(activity, DownAPKService.class);
        intent.putExtra("downUrl", info.getDownloadUrl());
        intent.putExtra("install", isInstall);
        intent.putExtra("isHideInstall", isHideInstall);
        MangoUtils.startService(activity, intent);
    }

    // 下载完成,通知安装
    private void toInstall() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The saved path is keyed by "download_file_path_" plus the download URL, so installing
        // depends on the same URL having been used when the file was saved.
        String filePath = SharedPreferencesHelper.getInstance(this).
                getValue("download_file_path_" + info.getDownloadUrl());
        File file = new File(filePath);
        // 安装
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri contentUri = FileProvider.getUriForFile(this, getApplicationInfo().packageName + ".fileprovider", file);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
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
        overridePendingTransition(0, R.anim.fade_out);
    }
}

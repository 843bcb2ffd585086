/*
 * Static helpers that build a dialog, show it at once and keep no state of their own. Two helpers
 * inflate a custom two-button layout, set button colours from resource ids, and pass each button
 * click to a DialogTwoListener, or just dismiss when no listener is given. The other two use the
 * AppCompat builder for a message dialog with one or two buttons and post the show call to the
 * activity's UI thread. The caller supplies the click handlers and decides what happens after a
 * press.
 */
package com.pelmebex.common.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.pelmebex.common.R;
import com.valtalia.base.utils.DensityUtils;
import com.valtalia.base.utils.ScreenUtil;

import java.util.Objects;

/**
 * description：dialog Util
 */
public class AlertDialogUtils {

    /**
     * The title view is hidden when the title is null or empty. lc and rc are colour resource ids
     * passed to getColor, not colour values.
     */
    public static Dialog showClearDialog(Context context, String left, String right, String content, String title, int lc, int rc,
                                         final DialogTwoListener doubleListener) {

        final Dialog dialog = new Dialog(context, R.style.CustomDialogStyle);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.layout_dialog_ok_cancle, null);
        ((TextView) dialogView.findViewById(R.id.content))
                .setText(content);

        if(TextUtils.isEmpty(title)){
            ((TextView) dialogView.findViewById(R.id.title)).setVisibility(View.GONE);
        }else{
            ((TextView) dialogView.findViewById(R.id.title)).setVisibility(View.VISIBLE);
            ((TextView) dialogView.findViewById(R.id.title)).setText(title);
        }
        ((TextView) dialogView.findViewById(R.id.btn_left)).setText(left);
        ((TextView) dialogView.findViewById(R.id.btn_left)).setTextColor(context.getResources().getColor(lc));

        ((TextView) dialogView.findViewById(R.id.btn_right)).setText(right);
        ((TextView) dialogView.findViewById(R.id.btn_right)).setTextColor(context.getResources().getColor(rc));
        // Width is the screen width minus 60dp. For example, a 1080px screen at density 3 gives
        // 1080 - 180 = 900px, and the height wraps the content.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ScreenUtil.getScreenWidth(context) - DensityUtils.dp2px(context,60),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // When a listener is set, the click does not dismiss the dialog; the listener gets the
        // dialog and must dismiss it itself.
        dialogView.findViewById(R.id.btn_left).setOnClickListener(v -> {
            if(doubleListener == null){
                dialog.dismiss();
            }else{
                doubleListener.onClickLeft(dialog);
            }
        });
        dialogView.findViewById(R.id.btn_right).setOnClickListener(v -> {
            if(doubleListener == null){
                dialog.dismiss();
            }else{
                doubleListener.onClickRight(dialog);
            }
        });
        dialog.addContentView(dialogView,params);
        dialog.show();
        return dialog;
    }
    /**
     * 两个按钮的弹窗
     */
    public static Dialog showTwoButtonDialog(Context context, String left, String right,String title, String content,
                                         int lc, int rc, final DialogTwoListener doubleListener) {

        final Dialog dialog = new Dialog(context, R.style.CustomDialogStyleMediaPicker);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_alert_two_btn, null);
        ((TextView) dialogView.findViewById(R.id.content)).setText(content);
        ((TextView) dialogView.findViewById(R.id.title)).setText(title);

        ((TextView) dialogView.findViewById(R.id.btn_left)).setText(left);
        ((TextView) dialogView.findViewById(R.id.btn_left)).setTextColor(context.getResources().getColor(lc));

        ((TextView) dialogView.findViewById(R.id.btn_right)).setText(right);
        ((TextView) dialogView.findViewById(R.id.btn_right)).setTextColor(context.getResources().getColor(rc));
        dialogView.findViewById(R.id.btn_left).setOnClickListener(v -> {
            if(doubleListener == null){
                dialog.dismiss();
            }else{
                doubleListener.onClickLeft(dialog);
            }
        });

        dialogView.findViewById(R.id.btn_right).setOnClickListener(v -> {
            if(doubleListener == null){
                dialog.dismiss();
            }else{
                doubleListener.onClickRight(dialog);
            }
        });
        // requireNonNull throws if the dialog has no window. Turning off cancel and outside touch
        // means only the two buttons can close it.
        Objects.requireNonNull(dialog.getWindow()).setGravity(Gravity.BOTTOM);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // Width is the screen width minus 40dp, about 20dp clear on each side. The 20dp bottom
        // margin lifts the bottom-anchored card off the screen edge.
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                ScreenUtils.getScreenWidth(context) - DensityUtils.dp2px(context,40),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.bottomMargin = DensityUtils.dp2px(context,20);

        dialog.addContentView(dialogView,params);
        // The owner activity is recorded only for Activity contexts, so getOwnerActivity stays
        // null otherwise.
        if(context instanceof Activity){
            dialog.setOwnerActivity(((Activity)context));
        }
        dialog.show();
        return dialog;
    }


    public static void show4GTipDialog(Activity context, DialogInterface.OnClickListener doNext, DialogInterface.OnClickListener
            exit) {
        // The builder is set up on the calling thread and only create and show are posted to the
        // UI thread, so callers on other threads can use it.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("当前网络无wifi,继续使用可能使用您手机的数据流量");
        // Not cancelable, so back presses and outside touches do nothing and the user has to tap
        // one of the two buttons.
        builder.setCancelable(false);
        builder.setPositiveButton("下载", doNext);
        builder.setNegativeButton("暂不", exit);
        context.runOnUiThread(() -> builder.create().show());
    }

    /**
     * Gets the dialog on each button press, and implementations decide whether to dismiss it.
     */
    public interface DialogTwoListener {
        void onClickLeft(Dialog dialog);
        void onClickRight(Dialog dialog);
    }


    /**
     * The dialog is cancelable, so back or an outside tap closes it without calling ok. A null ok
     * still dismisses on the button press.
     */
    public static void showTipDialog(Activity context, String message, DialogInterface.OnClickListener ok) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        builder.setCancelable(true);
        builder.setPositiveButton("确定", ok);

        context.runOnUiThread(() -> builder.create().show());
    }



}

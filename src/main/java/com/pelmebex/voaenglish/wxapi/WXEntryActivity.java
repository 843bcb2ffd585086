/*
 * Receives WeChat SDK callbacks routed to this activity, both at creation and when a new intent
 * arrives, and dispatches on the response type. A successful login response starts two chained
 * HTTP GETs: the authorization code is exchanged for an access token and openid, and those are
 * used to fetch user info, which is published through WechatLoginObservable. Payment responses
 * show a result toast and close the activity, as do declined, cancelled and other responses.
 */
package com.pelmebex.voaenglish.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.pelmebex.common.utils.AlertUtil;
import com.pelmebex.voaenglish.util.OkHttpUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;
    /**
     * Kept from onResp so the later user-info callback can copy its errCode onto the result.
     */
    private SendAuth.Resp resp;
    /**
     * Written by the token callback before getUserInfo is invoked.
     */
    String access = null;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("WXEntryActivity","onCreate");
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        // handleIntent routes the launching intent's response back into onReq or onResp on this
        // handler.
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent consistent with the intent just handled.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        Log.e("WXEntryActivity","onReq");
    }

    @Override
    public void onResp(BaseResp baseResp) {
        Log.e("WXEntryActivity","onResp");
        // Type 1 responses are cast to SendAuth.Resp; only the ERR_OK branch leaves the activity
        // open, because it finishes later, after the user-info request succeeds.
        if (baseResp.getType() == 1){
            //登录回调
            resp = (SendAuth.Resp) baseResp;
            switch (resp.errCode){
                case BaseResp.ErrCode.ERR_OK:
                    //用户同意
                    getAccessToken(String.valueOf(resp.code));
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    //用户拒绝授权
                    AlertUtil.showDeftToast(this,"用户拒绝授权");
                    finish();
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    finish();
                    // 用户取消
                    break;
                default:
                    finish();
                    break;
            }
        } else if (baseResp.getType() == 5){
            //支付回调
            String result;
            switch (baseResp.errCode){
                case BaseResp.ErrCode.ERR_OK:
                    result= "支付成功";
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    result= "支付取消";
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    result= "支付失败";
                    break;
                default:
                    result= "未知错误";
                    break;
            }
            // Every payment outcome shows its toast and then closes the activity.
            AlertUtil.showDeftToast(this,result);
            finish();
        } else {
            int errCode = baseResp.errCode;
            finish();
        }
    }

    private void getAccessToken(String code) {
        // The code is the one-time authorization code from the SendAuth response, exchanged
        // together with the app id and secret under the authorization_code grant.
        String URL = String.format("https://api.weixin.qq.com/sns/oauth2/access_token?appid=%s&secret=%s&code=%s&grant_type=authorization_code",
                "YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET", code);
        OkHttpUtils.get(URL, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String json) {
                JSONObject object = null;
                String openId = null;
                try {
                    object = new JSONObject(json);
                    access = object.getString("access_token");
                    openId = object.getString("openid");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs even if parsing threw, in which case access or openId may still be null and
                // are passed on as such.
                getUserInfo(access,openId);
            }

            @Override
            public void onFailure(Exception request) {
                // A failed request only shows a toast; the activity is not finished here.
                Toast.makeText(WXEntryActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
            }
        });


    }
    private void getUserInfo(String access,String openId){
        String URL = "https://api.weixin.qq.com/sns/userinfo?access_token=" + access
                + "&openid=" + openId;
        OkHttpUtils.get(URL, new OkHttpUtils.ResultCallback<WeChatInfo>() {
            @Override
            public void onSuccess(WeChatInfo response) {
                // The errCode comes from the stored login response, so onResp must have set resp
                // before this callback runs.
                response.setErrCode(resp.errCode);
                response.setAccessToken(access);
                if (response != null) {
                    // Observers of the login singleton receive the enriched info, and the activity
                    // closes afterward.
                    WechatLoginObservable.getInstance().update(response);
                }
                finish();
            }

            @Override
            public void onFailure(Exception request) {
                Toast.makeText(WXEntryActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
}

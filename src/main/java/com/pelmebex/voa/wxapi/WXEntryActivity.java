/*
 * Receives WeChat SDK callbacks for login and payment. onCreate and onNewIntent pass each intent
 * to the SDK, which then calls onResp. A successful login takes two chained HTTP GETs: the first
 * trades the auth code for an access token and openid, and the second fetches the user profile,
 * which is handed to WechatLoginObservable. Payment results go to WechatPayObservable, with a
 * toast. The fields resp and access carry state from onResp into the asynchronous callbacks, so
 * they must be set before those callbacks read them.
 */
package com.pelmebex.voa.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.pelmebex.common.utils.AlertUtil;
import com.pelmebex.voaenglish.OkHttpUtils;
import com.pelmebex.voaenglish.ProjectParameters;
import com.pelmebex.voaenglish.WeChatInfo;
import com.pelmebex.voaenglish.wxapi.WechatLoginObservable;
import com.pelmebex.voaenglish.wxapi.WechatPayObservable;
import com.pelmebex.voa.R;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Entry activity the WeChat SDK opens to deliver results of login and payment requests; every
 * response path ends by finishing it.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /** Run-time override of the wechat_api_base_url setting (tests and the start command set it). */
    public static String apiBaseUrl = null;

    /**
     * Created in onCreate and reused by onNewIntent, so onNewIntent relies on onCreate having run
     * first.
     */
    private IWXAPI api;
    /**
     * Holds the last login response so the nested profile callback can copy its errCode; it is set
     * only in the COMMAND_SENDAUTH branch.
     */
    private SendAuth.Resp resp;
    /**
     * Written by the token callback and read by the profile callback that it starts, which puts it
     * in the profile URL and stores it on the profile.
     */
    String access = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, ProjectParameters.APP_WECHAT_KEY, false);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        Log.e("WXEntryActivity", "onReq");
    }

    @Override
    public void onResp(BaseResp baseResp) {
        Log.e("WXEntryActivity", "onResp");
        // Only ERR_OK goes on to the network. Every other error code finishes at once, with a
        // toast only for a denied authorization.
        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {//登陆
            resp = (SendAuth.Resp) baseResp;
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    AlertUtil.showDeftToast(this, "用户拒绝授权");
                    finish();
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    finish();
                    break;
                case BaseResp.ErrCode.ERR_OK:
                    // The activity stays open here; the chained callbacks in getAccessToken decide
                    // when it finishes.
                    getAccessToken(String.valueOf(resp.code));
                    break;
                default:
                    finish();
                    break;
            }
        } else if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {//支付回调
            String codeStr = null;
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    codeStr = "支付失败";
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    codeStr = "支付取消";
                    break;
                case BaseResp.ErrCode.ERR_OK:
                    codeStr = "支付成功";
                    break;
                default:
                    codeStr = "未知错误";
                    break;
            }
            // Each error code maps to a toast text, but pay observers receive the raw code, not
            // the text.
            AlertUtil.showDeftToast(this, codeStr);
            WechatPayObservable.getInstance().update(baseResp.errCode);
            finish();
        } else {
            // Any other response type is dropped and the activity closes.
            int code = baseResp.errCode;
            finish();
        }
    }

    /**
     * Prefers the static override when it is set, otherwise the string resource. Paths such as
     * sns/userinfo are appended directly, so the base must end with a slash.
     */
    private String apiBase() {
        return apiBaseUrl != null ? apiBaseUrl : getString(R.string.wechat_api_base_url);
    }

    private void getAccessToken(String code) {
        // The base URL is concatenated into the format pattern, so a percent sign in it would be
        // read as a format specifier. The app id, secret and code fill the three %s slots in that
        // order.
        OkHttpUtils.get(String.format(apiBase() + "sns/oauth2/access_token?appid=%s&secret=%s&code=%s&grant_type=authorization_code",
                ProjectParameters.APP_WECHAT_KEY, "YOUR_WECHAT_APP_SECRET", code), new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                String openId = null;
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // If parsing fails, login stops with a toast and the activity is finished.
                    access = jsonObject.getString("access_token");
                    openId = jsonObject.getString("openid");
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(WXEntryActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
                    finish();
                    return;
                }
                // The token and openid are appended as they are, without URL encoding.
                OkHttpUtils.get(apiBase() + "sns/userinfo?access_token=" + access +
                        "&openid=" + openId, new OkHttpUtils.ResultCallback<WeChatInfo>() {
                    @Override
                    public void onSuccess(WeChatInfo response) {
                        if (response != null) {
                            // getAccessToken is called only from the ERR_OK branch, so this
                            // errCode is ERR_OK unless another login response replaced resp in the
                            // meantime.
                            response.setErrCode(resp.errCode);
                            response.setAccessToken(access);
                            WechatLoginObservable.getInstance().update(response);
                        }
                        // Even a null profile finishes the activity, and so does a network failure
                        // below.
                        finish();
                    }

                    @Override
                    public void onFailure(Exception e) {
                        Toast.makeText(WXEntryActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
            }

            @Override
            public void onFailure(Exception e) {
                Toast.makeText(WXEntryActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }
}

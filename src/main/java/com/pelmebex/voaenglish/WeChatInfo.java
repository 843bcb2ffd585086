package com.pelmebex.voaenglish;

/**
 * A WeChat user as WeChat's sns/userinfo answers it (parsed by Gson through OkHttpUtils), with the
 * auth response's error code and the access token that WXEntryActivity adds before handing it to
 * WechatLoginObservable.
 */
public class WeChatInfo {
    /**
     * The field names match the JSON keys, so Gson fills them by name. Renaming a field loses its
     * value.
     */
    private String openid;
    private String nickname;
    private String headimgurl;
    private int errCode;
    private String accessToken;

    public String getOpenid() {
        return openid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}

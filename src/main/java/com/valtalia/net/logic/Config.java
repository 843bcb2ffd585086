/*
 * Shared int constants for work states, result and error codes, plus an error-message format
 * string.
 */
package com.valtalia.net.logic;

/**
 * 回调数值的内容配置
 */
public class Config {
    public static final int STATE_IDLE = 3001;//空闲
    public static final int STATE_LOAD = 3002;//加载中

    /**
     * Takes four arguments; the %S makes the first one upper-case, for example "upload" becomes
     * "UPLOAD_ERROR_...".
     */
    public static final String ERROR_DEF = "%S_ERROR_%s code:%s message:%s";//错误回调信息

    public static final int SUCCESS = 200;//成功
    public static final int FAIL = -1;//失败状态码

    public static final int ERROR_SYSTEM = 2003;//系统错误
    public static final int ERROR_UPLOAD = 2004;//上传错误

}

/*
 * Serializable response envelope exposing a string code, a message and typed data.
 */
package com.valtalia.net.model;

import java.io.Serializable;

/**
 * 网络请求数据的基类接口，用于自定义封装的网络接口
 */
public interface IBaseInfo<T> extends Serializable {
    String getCode();

    String getMessage();

    T getData();
}

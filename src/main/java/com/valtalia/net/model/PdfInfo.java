package com.valtalia.net.model;

import com.valtalia.net.BaseInfo;

import java.io.File;

/**
 * 下载PDF时候的数据类型,需要自定义的拓展类型
 */
public class PdfInfo extends BaseInfo<File> {//自定义类使用
}

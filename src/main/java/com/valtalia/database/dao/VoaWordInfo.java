/*
 * greenDAO entity for VOA_WORD_INFO keyed by the string DESC column (@Id), so each distinct desc
 * value identifies one row; TIME is a nullable Long stored beside it.
 */
package com.valtalia.database.dao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;

/**
 * 生词本的单词
 */
@Entity(nameInDb = "VOA_WORD_INFO")
public class VoaWordInfo {

    @Property(nameInDb = "TIME")
    private Long time;
    @Id
    @Property(nameInDb = "DESC")
    private String desc;

    public VoaWordInfo() {
    }

    public VoaWordInfo(Long time, String desc) {
        this.time = time;
        this.desc = desc;
    }

    public Long getTime() {
        return this.time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public String getDesc() {
        return this.desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

}

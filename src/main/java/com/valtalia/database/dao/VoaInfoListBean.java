/*
 * greenDAO entity for VOA_INFO_LIST_BEAN, which stores a JSON_DATA text value under a text primary
 * key, KEY. Only a two-argument constructor is declared, and the DAO's readEntity builds the
 * entity through it.
 */
package com.valtalia.database.dao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;

/**
 * 按标签缓存的文章列表
 */
@Entity(nameInDb = "VOA_INFO_LIST_BEAN")
public class VoaInfoListBean {

    @Id
    @Property(nameInDb = "KEY")
    private String key;
    @Property(nameInDb = "JSON_DATA")
    private String jsonData;

    public VoaInfoListBean(String key, String jsonData) {
        this.key = key;
        this.jsonData = jsonData;
    }

    public String getKey() {
        return this.key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getJsonData() {
        return this.jsonData;
    }

    public void setJsonData(String jsonData) {
        this.jsonData = jsonData;
    }

}

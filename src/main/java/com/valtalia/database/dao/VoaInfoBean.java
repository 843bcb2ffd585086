/*
 * greenDAO entity for table VOA_INFO_BEAN, with one nullable text column, JSON_DATA. It has no
 * @Id, so its DAO works without a key.
 */
package com.valtalia.database.dao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Property;

@Entity(nameInDb = "VOA_INFO_BEAN")
public class VoaInfoBean {

    @Property(nameInDb = "JSON_DATA")
    private String jsonData;

    public VoaInfoBean() {
    }

    public VoaInfoBean(String jsonData) {
        this.jsonData = jsonData;
    }

    public String getJsonData() {
        return this.jsonData;
    }

    public void setJsonData(String jsonData) {
        this.jsonData = jsonData;
    }

}

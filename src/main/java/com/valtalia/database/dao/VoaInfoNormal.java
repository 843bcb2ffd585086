/*
 * greenDAO entity for table VOA_INFO_NORMAL with one nullable text column, JSON_DATA, and no @Id
 * field, so VoaInfoNormalDao treats every row as keyless.
 */
package com.valtalia.database.dao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Property;

@Entity(nameInDb = "VOA_INFO_NORMAL")
public class VoaInfoNormal {

    @Property(nameInDb = "JSON_DATA")
    private String jsonData;

    public VoaInfoNormal() {
    }

    public VoaInfoNormal(String jsonData) {
        this.jsonData = jsonData;
    }

    public String getJsonData() {
        return this.jsonData;
    }

    public void setJsonData(String jsonData) {
        this.jsonData = jsonData;
    }

}

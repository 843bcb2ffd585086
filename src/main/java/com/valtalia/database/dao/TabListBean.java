/*
 * greenDAO entity for table TAB_LIST_BEAN, with a single nullable text column, JSON_DATA. It
 * declares no @Id, so its DAO has no key.
 */
package com.valtalia.database.dao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Property;

@Entity(nameInDb = "TAB_LIST_BEAN")
public class TabListBean {

    @Property(nameInDb = "JSON_DATA")
    private String jsonData;

    public TabListBean() {
    }

    public TabListBean(String jsonData) {
        this.jsonData = jsonData;
    }

    public String getJsonData() {
        return this.jsonData;
    }

    public void setJsonData(String jsonData) {
        this.jsonData = jsonData;
    }

}

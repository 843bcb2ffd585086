/*
 * Holds the user's subscribed tab names in memory and shares them through a singleton. The list is
 * loaded once from TabDataModel and written back through setString after each change. Every access
 * to the list goes through a synchronized method. isChanged is set on every add or remove so
 * readers can tell the set changed; it starts true.
 */
package com.pelmebex.voaenglish.manager

import com.pelmebex.voaenglish.main.entity.TabListBeanItem
import com.pelmebex.voaenglish.model.TabDataModel

class TabDataManager private constructor(){

    private val mModel = TabDataModel()
    private val tabDataList = ArrayList<String?>()

    init {
        mModel.strings?.let { tabDataList.addAll(it) }
    }

    var isChanged = true

    @Synchronized
    fun isSubscribe(info:String?):Boolean{
        return tabDataList.contains(info)
    }

    @Synchronized
    fun addSubscribe(info: String){
        // Duplicates are ignored without persisting, so each name appears at most once.
        if(tabDataList.contains(info)){
            return
        }else{
            tabDataList.add(info)
            mModel.setString(tabDataList)
            isChanged = true
        }
    }

    @Synchronized
    fun removeSubscribe(info: String){
        // Persists and flags a change even when the name was not in the list.
        tabDataList.remove(info)
        mModel.setString(tabDataList)
        isChanged = true
    }

    @Synchronized
    fun isNoSubscribe(list:List<TabListBeanItem>?):Boolean{
        if(list == null){
            return true
        }
        for (item in list){
            // Only type-0 items count, so a list whose subscribed names all have another type
            // still returns true.
            if(item.type == 0 && tabDataList.contains(item.name)){
                return false
            }
        }
        return true
    }

    companion object{
        val instance = TabDataMangerHolder.holder
    }

    private object TabDataMangerHolder{
        val holder = TabDataManager()
    }
}

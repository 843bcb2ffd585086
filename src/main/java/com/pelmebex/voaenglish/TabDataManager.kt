/*
 * Keeps the subscribed tab names for the whole process in memory. They are loaded once from
 * TabDataModel when the single instance is built lazily by the holder object. Every change writes
 * the full list back through the model and raises isChanged, which also starts as true. All list
 * access is synchronized on the instance.
 */
package com.pelmebex.voaenglish

class TabDataManager private constructor( ) {
    private val mModel: TabDataModel = TabDataModel()
    private val tabDataList = ArrayList<String>()
    var isChanged = true
    init {
        // A null result from corrupt stored text leaves the list empty, so nothing is subscribed.
        mModel.strings?.let {
            tabDataList.addAll(it)
        }
    }

    private object TabDataMangerHolder {
        val holder = TabDataManager()
    }
    companion object {
        fun getInstance(): TabDataManager = TabDataMangerHolder.holder
    }

    @Synchronized
    fun isSubscribe(info: String?): Boolean {
       return tabDataList.contains(info)
    }

    @Synchronized
    fun addSubscribe(info: String) {
        // A duplicate name causes no write and does not raise the flag.
        if (!tabDataList.contains(info)) {
            tabDataList.add(info)
            mModel.setString(tabDataList)
            isChanged = true
        }
    }

    @Synchronized
    fun removeSubscribe(info: String) {
        // Writes and flags even when the name was absent.
        tabDataList.remove(info)
        mModel.setString(tabDataList)
        isChanged = true
    }

    @Synchronized
    fun isNoSubscribe(list: List<TabListBeanItem>?): Boolean {
        list?.forEach{
            // Only type 0 items count. For example, [type 1 "a", type 0 "b"] with "b" stored
            // returns false.
            if (it.type == 0  && tabDataList.contains(it.name)) return false
        }
        return true
    }
}

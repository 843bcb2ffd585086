/*
 * Gives the tab list its own concrete ArrayList type. Every override only forwards to ArrayList,
 * so behaviour is unchanged.
 */
package com.pelmebex.voaenglish

class TabListBean : ArrayList<TabListBeanItem>() {
    /**
     * TabListBeanItem is a data class, so contains, indexOf and remove match items by all fields,
     * not by identity.
     */
    override fun contains(element: TabListBeanItem): Boolean {
        return super.contains(element)
    }

    override val size: Int
        get() = super.size

    override fun indexOf(element: TabListBeanItem): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: TabListBeanItem): Int {
        return super.lastIndexOf(element)
    }

    override fun remove(element: TabListBeanItem): Boolean {
        return super.remove(element)
    }

    override fun removeAt(index: Int): TabListBeanItem {
        return super.removeAt(index)
    }
}

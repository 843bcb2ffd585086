/*
 * A list of SecondaryTabListBeanItem whose overrides only delegate to ArrayList, so it behaves
 * exactly like one. contains, indexOf and remove match items with the data class equals, which
 * includes the id field.
 */
package com.pelmebex.voaenglish

class SecondaryTabListBean : ArrayList<SecondaryTabListBeanItem>(){
    override fun contains(element: SecondaryTabListBeanItem): Boolean {
        return super.contains(element)
    }

    override fun indexOf(element: SecondaryTabListBeanItem): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: SecondaryTabListBeanItem): Int {
        return super.lastIndexOf(element)
    }

    override fun remove(element: SecondaryTabListBeanItem): Boolean {
        return super.remove(element)
    }

    override fun removeAt(index: Int): SecondaryTabListBeanItem {
        return super.removeAt(index)
    }

    override val size: Int
        get() = super.size
}

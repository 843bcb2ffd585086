/*
 * An ArrayList of VoaInfo whose overrides all pass straight to ArrayList, so lookups, size and
 * removal behave as in the standard list.
 */
package com.pelmebex.voaenglish

import com.valtalia.net.model.VoaInfo

class VoaInfoList: ArrayList<VoaInfo>() {



    override fun contains(element: VoaInfo): Boolean {
        return super.contains(element)
    }

    override val size: Int
        get() = super.size

    override fun indexOf(element: VoaInfo): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: VoaInfo): Int {
        return super.lastIndexOf(element)
    }

    /**
     * Returns the removed element; an index outside 0 until size throws IndexOutOfBoundsException.
     */
    fun remove_2(index:Int):VoaInfo?{
        return removeAt(index)
    }

    override fun remove(element: VoaInfo): Boolean {
        return super.remove(element)
    }

}

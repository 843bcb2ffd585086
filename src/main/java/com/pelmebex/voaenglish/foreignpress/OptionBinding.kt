package com.pelmebex.voaenglish.foreignpress

import com.pelmebex.voaenglish.main.base.databinding.ItemForeignPressChoiceBinding

/** 选项序号与其视图绑定的组合。 */
internal data class OptionBinding(
    val index: Int,
    val binding: ItemForeignPressChoiceBinding
)

package com.pelmebex.voaenglish.yearVip

/**
 * Returns (fixed header, passage). Null or blank input gives two empty strings.
 */
fun parseReadingContext(ctx: String?): Pair<String, String> {
    if (ctx.isNullOrBlank()) return "" to ""

    // 1) 以换行为主切分；有些题会把 \r\n 或 \n 混用
    val lines = ctx.split("\r\n", "\n").filter { it.isNotBlank() }

    // Blank lines are dropped before counting, so the line counts below ignore empty lines.
    return when {
        // 上两行作为固定部分，其余为 passage
        lines.size >= 3 -> {
            val top2 = lines.take(2).joinToString("\n")

            // 正文：从第3行开始的内容以空格拼接
            val passage = lines.drop(2).joinToString(" ")

            top2 to passage
        }

        // 只有两行时，两行都作为 fixed，passage 为空
        lines.size >= 2 -> {
            val fixed = lines.take(2).joinToString("\n")   // 先也当作两行 fixed
            val passage = lines.drop(2).joinToString(" ")
            fixed to passage
        }

        // 只有一段长文（没有明确 figure/table），也无需切
        else -> ctx to ""
    }
}

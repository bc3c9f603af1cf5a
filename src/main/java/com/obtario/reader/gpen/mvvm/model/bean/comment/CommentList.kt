package com.obtario.reader.gpen.mvvm.model.bean.comment

/**
 * One comment with its replies. commentTime is in epoch milliseconds; level above 1 marks a VIP.
 */
data class CommentList(
        val comment: Comment? = null,
        val replies: List<Comment>? = null
) {
    data class Comment(
            val userAvatar: String? = null,
            val userName: String? = null,
            val level: Int = 0,
            val commentTime: Long = 0,
            val chapterTitle: String? = null,
            val content: String? = null
    )
}

package com.obtario.reader.gpen.app.enums

/**
 * What the shelf history page shows: the suggestions of an empty history, or the history rows.
 */
enum class PageStatus {
    NO_DATA, HISTORY
}

/*
 * Declares one pluggable rule that turns a text string into another string.
 */
package com.sdk.address.address.confirm.search.page.map

interface ITextStrategy {
    fun transform(text: String): String
}

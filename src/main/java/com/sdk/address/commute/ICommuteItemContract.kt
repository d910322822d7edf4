package com.sdk.address.commute

/**
 * The commute page's contract with the blocks it shows.
 */
interface ICommuteItemContract {

    /** The page that hosts the commute blocks. */
    interface ICommuteActivity
}

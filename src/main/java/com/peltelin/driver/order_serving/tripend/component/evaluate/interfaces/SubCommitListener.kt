package com.peltelin.driver.order_serving.tripend.component.evaluate.interfaces

/**
 * Told that an evaluation was submitted.
 */
interface SubCommitListener {
    fun onSubmitCommit()
}

/*
 * Declares an empty interface, so implementing it requires no methods.
 */
package com.didi.casper.core.dialog

interface CACasperDialogDelegate

/*
 * Single-method callback whose adLoad receives an isLoaded flag from the caller.
 */
package com.symedor.notificationinbox.datalayers.serverad

interface OnAdLoaded {

    fun adLoad(isLoaded: Boolean)
}

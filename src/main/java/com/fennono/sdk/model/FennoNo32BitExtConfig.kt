/*
 * Immutable value holding one package name and three activity names.
 */
package com.fennono.sdk.model

data class FennoNo32BitExtConfig(
    val packageName: String,
    val installActivityName: String,
    val launchActivityName: String,
    val unInstallActivityName: String,
)

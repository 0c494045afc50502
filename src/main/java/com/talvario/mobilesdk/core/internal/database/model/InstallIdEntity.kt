package com.talvario.mobilesdk.core.internal.database.model

/**
 * The single row of the install_id table (id 0).
 */
data class InstallIdEntity(
    val id: Int = 0,
    val installId: String,
)

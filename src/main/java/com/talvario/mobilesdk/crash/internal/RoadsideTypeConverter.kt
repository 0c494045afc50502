package com.talvario.mobilesdk.crash.internal

/**
 * Stores a requested service type as its label; an unknown or null label reads back as null.
 */
class RoadsideTypeConverter {
    fun fromString(label: String?): RoadsideServiceType? =
        label?.let { l -> RoadsideServiceType.values().firstOrNull { it.label == l } }

    fun toName(type: RoadsideServiceType?): String? = type?.label
}

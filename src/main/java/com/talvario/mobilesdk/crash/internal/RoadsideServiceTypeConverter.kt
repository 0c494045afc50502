package com.talvario.mobilesdk.crash.internal

/**
 * Stores a service type as its name; an unknown or null name reads back as null.
 */
class RoadsideServiceTypeConverter {
    fun toServiceType(name: String?): RoadsideServiceType? =
        name?.let { n -> RoadsideServiceType.values().firstOrNull { it.name == n } }

    fun toName(type: RoadsideServiceType?): String? = type?.name
}

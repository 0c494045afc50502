/*
 * Converts roadside data between server DTOs, database rows and domain types; service names are
 * matched to enum names, request types to enum labels.
 */
package com.talvario.mobilesdk.crash.internal

import com.talvario.mobilesdk.crash.api.roadside.model.RoadsideServiceRequest
import com.talvario.mobilesdk.crash.internal.database.model.RoadsideServiceEntity
import com.talvario.mobilesdk.crash.internal.database.model.RoadsideServiceRequestEntity

object RoadsideEntityMapper {
    private val serviceTypes = RoadsideServiceTypeConverter()
    private val requestTypes = RoadsideTypeConverter()

    /** Unknown service names are dropped. */
    fun toEntities(services: List<String>): List<RoadsideServiceEntity> =
        services.mapNotNull { serviceTypes.toServiceType(it) }.map { RoadsideServiceEntity(0L, it) }

    /**
     * An unknown type label becomes a null type; id, crash id and extras are copied unchanged.
     */
    fun toEntity(request: RoadsideRequestDto): RoadsideServiceRequestEntity =
        RoadsideServiceRequestEntity(request.id, requestTypes.fromString(request.type), request.crashId, request.extras)

    /** Rows are written from known names only (see [toEntities]); a null name is an error. */
    fun toDomain(entity: RoadsideServiceEntity): RoadsideServiceType = checkNotNull(entity.name) { "Unknown service" }

    /**
     * A null id becomes an empty string; type, crash id and extras pass through as stored.
     */
    fun toDomain(entity: RoadsideServiceRequestEntity): RoadsideServiceRequest =
        RoadsideServiceRequest(entity.id.orEmpty(), entity.type, entity.crashId, entity.extras)
}

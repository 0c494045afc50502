package com.talvario.drivewell.features

import android.app.Application
import android.os.Looper
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.talvario.drivewell.app.ClientConfigManager
import com.talvario.drivewell.app.DwApplication
import com.talvario.drivewell.app.PassThroughManager
import com.talvario.drivewell.util.DataCache
import com.talvario.sdk.Model
import com.talvario.sdk.Sdk
import com.talvario.sdk.types.Configuration
import com.talvario.sdk.types.Profile
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The app server of the feature tests on localhost: it holds a user (7, admin of group 5 with
 * member 8), their discount, scores, streaks, vehicles and drives, answers the pass-through
 * paths from what it holds and stores what it is sent. start() points the SDK at it the way
 * DwApplication does at start-up.
 */
class FeatureTestServer : Dispatcher() {
    val server = MockWebServer()
    val requests = CopyOnWriteArrayList<String>()
    var failDiscount = false
    var failEcoScore = false
    private val gson = Gson()
    private val vehicles = mutableListOf<JsonObject>()
    private var nextVehicleId = 100L
    private val profileFields = JsonObject()
    private val memberships = mutableMapOf(51L to membership(51, 7, "admin"), 52L to membership(52, 8, "member"))
    private val groups = mutableMapOf(5 to """{"id":5,"name":"Lee family"}""")

    fun start(app: Application) {
        server.dispatcher = this
        server.start()
        Sdk.init(app, Configuration("http://${server.hostName}:${server.port}", "test-key", "device-1", "1.0"))
        DwApplication.mClientConfigManager = ClientConfigManager(app)
        PassThroughManager.create(Model(app), app)
        FeatureComponents.init(app)
        DataCache.get().currentProfile.value = Gson().fromJson("""{"short_user_id":7}""", Profile::class.java)
    }

    fun stop() = server.shutdown()

    fun vehicles(): List<JsonObject> = vehicles.toList()

    fun memberIds(): Set<Long> = memberships.values.map { it.get("user_id").asLong }.toSet()

    fun groupIds(): Set<Int> = groups.keys

    private fun membership(id: Long, userId: Long, role: String): JsonObject = JsonParser.parseString(
        """{"user_id":$userId,"group_id":5,"role":"$role","membership_status":"accepted",
           "allow_sharing_location_data":true,"allow_sharing_trip_data":true,
           "app_user":"/api/v1/appusers/$userId/",
           "links":{"self":"/api/v1/usergroups/$id/","group":"/api/v1/groups/5/"}}"""
    ).asJsonObject

    private fun ok(body: String) = MockResponse().setResponseCode(200).setBody(body)

    override fun dispatch(request: RecordedRequest): MockResponse {
        val path = request.path ?: ""
        val method = request.method ?: "GET"
        requests.add("$method $path")
        val body = request.body.readUtf8()
        return when {
            path == "/mobile/v3/get_discount" ->
                if (failDiscount) MockResponse().setResponseCode(500).setBody("down")
                else ok("""{"discount":0.42,"discount_unit":"$","discount_secondary":12.5,"discount_secondary_unit":"%","last_modified_date":""}""")
            path == "/mobile/v3/get_current_score" ->
                ok("""{"overall":81,"accel":90,"brake":120,"turn":64.5,"speeding":-1}""")
            path == "/mobile/v3/get_streaks" -> ok("""{"current_streak":4,"longest_streak":9,"streak_unit":"day"}""")
            path == "/api/v1/appusers/7/eco_score" ->
                if (failEcoScore) MockResponse().setResponseCode(500).setBody("down")
                else ok("""{"eco_score":73.5,"distance_km":100,"fuel_consumed_litres":10}""")
            path == "/api/v1/appusers/7/score" -> ok("""{"overall":81,"trips":12,"km":340.4,"cumulative_overall":79}""")
            path == "/api/v1/vehicles/" && method == "GET" -> ok(vehicleList())
            path == "/api/v1/vehicles/" && method == "POST" -> {
                val sent = JsonParser.parseString(body).asJsonObject
                val id = sent.get("short_vehicle_id")?.asLong
                val vehicle = vehicles.firstOrNull { id != null && it.get("short_vehicle_id").asLong == id }
                    ?: JsonObject().also { it.addProperty("short_vehicle_id", nextVehicleId++); vehicles.add(it) }
                vehicle.addProperty("eco_class", sent.get("eco_class").asString)
                vehicle.addProperty("fuel_type", sent.get("fuel_type").asString)
                ok(vehicleList())
            }
            path == "/api/v1/appusers/7/" && method == "POST" -> {
                JsonParser.parseString(body).asJsonObject.entrySet().forEach { profileFields.add(it.key, it.value) }
                ok(appUser7())
            }
            path == "/api/v1/appusers/7/" -> ok(appUser7())
            path == "/api/v1/appusers/8/" -> ok(appUser(8, "ben"))
            path.matches(Regex("/api/v1/appusers/\\d+/profile_fields")) ->
                ok(if (path.contains("/7/")) """{"first_name":"Ann","last_name":"Lee"}""" else """{"first_name":"Ben","last_name":"Lee"}""")
            path.matches(Regex("/api/v1/appusers/\\d+/member_score")) ->
                ok(if (path.contains("/7/")) """{"overall":88,"trips":10,"km":120}""" else """{"overall":71,"trips":4,"km":40}""")
            path.matches(Regex("/api/v1/appusers/\\d+/streaks")) -> ok("""{"current_streak":3,"longest_streak":6}""")
            path.matches(Regex("/api/v1/appusers/\\d+/location")) -> ok("""{"lat":47.6,"lon":-122.3,"ts":"2021-03-05T15:07:00Z"}""")
            path.matches(Regex("/api/v1/appusers/\\d+/score_history.*")) ->
                ok("""{"results":[{"date":"2021-03-01","overall":70},{"date":"2021-03-08","overall":75}]}""")
            request.requestUrl?.encodedPath == "/api/v1/drives/" && request.requestUrl?.queryParameter("user_id") == "8" ->
                ok("""{"results":[{"links":{"detail":"/api/v1/drives/901/"}},{"links":{"detail":"/api/v1/drives/902/"}}],"links":{}}""")
            path == "/api/v1/drives/901/" -> ok("""{"id":901,"drive_start":"2021-03-04T08:00:00Z","distance_km":12.5,"score":80}""")
            path == "/api/v1/drives/902/" -> ok("""{"id":902,"drive_start":"2021-03-05T08:00:00Z","distance_km":3.0,"score":95}""")
            path == "/api/v1/groups/" && method == "POST" -> {
                val id = (groups.keys.maxOrNull() ?: 0) + 1
                groups[id] = """{"id":$id,"name":${JsonParser.parseString(body).asJsonObject.get("name")}}"""
                ok(groups.getValue(id))
            }
            path == "/api/v1/groups/" -> ok("""{"results":[${groups.values.joinToString(",")}]}""")
            path.matches(Regex("/api/v1/groups/\\d+/invite_code")) && method == "POST" -> {
                val id = path.split("/")[4].toInt()
                if (id in groups) ok("""{"invite_code":"INV-$id","group_id":$id}""") else MockResponse().setResponseCode(404).setBody("NOT_FOUND")
            }
            path.matches(Regex("/api/v1/groups/\\d+/")) && method == "DELETE" -> {
                val id = path.split("/")[4].toInt()
                if (groups.remove(id) != null) { memberships.clear(); MockResponse().setResponseCode(204) }
                else MockResponse().setResponseCode(404).setBody("NOT_FOUND")
            }
            path.startsWith("/api/v1/usergroups/?group_id=") -> {
                val groupId = path.substringAfter("=").toInt()
                ok("""{"results":[${memberships.values.filter { it.get("group_id").asInt == groupId }.joinToString(",")}]}""")
            }
            path.matches(Regex("/api/v1/usergroups/\\d+/")) && method == "DELETE" -> {
                val id = path.split("/")[4].toLong()
                if (memberships.remove(id) != null) MockResponse().setResponseCode(204)
                else MockResponse().setResponseCode(404).setBody("NOT_FOUND")
            }
            else -> MockResponse().setResponseCode(404).setBody("NOT_FOUND")
        }
    }

    private fun vehicleList() = """{"vehicles":${gson.toJson(vehicles)}}"""

    private fun appUser7(): String {
        val user = JsonParser.parseString(appUser(7, "ann")).asJsonObject
        profileFields.entrySet().forEach { user.add(it.key, it.value) }
        return user.toString()
    }

    private fun appUser(id: Int, name: String) =
        """{"id":$id,"short_user_id":$id,"username":"$name","links":{"profile_fields":"/api/v1/appusers/$id/profile_fields",
           "score":"/api/v1/appusers/$id/member_score","streaks":"/api/v1/appusers/$id/streaks",
           "location":"/api/v1/appusers/$id/location","score_history":"/api/v1/appusers/$id/score_history"}}"""

    companion object {
        /**
         * Runs the main looper until the condition holds (work on the IO dispatcher finishes on its
         * own threads meanwhile); fails after 10 s.
         */
        fun waitFor(condition: () -> Boolean) {
            val end = System.currentTimeMillis() + 10_000
            while (!condition()) {
                check(System.currentTimeMillis() < end) { "timed out" }
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}

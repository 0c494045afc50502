package com.talvario.drivewell.features

import android.os.Looper
import com.google.gson.JsonParser
import com.talvario.drivewell.features.discount.domain.repo.DiscountRepo
import com.talvario.drivewell.features.discount.ui.common.DiscountUtils
import com.talvario.drivewell.features.familysharing.domain.repo.FamilySharingRepo
import com.talvario.sdk.DriverSignIn
import com.talvario.sdk.StubServerProcess
import com.velrivik.safety360.DwApp
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.Shadows.shadowOf

/**
 * The feature tests' server. The server is the stand-in stubs/server/StubServer.java
 * (StubServerProcess); hold() has it hold two members, Ann and Ben, each under the user id that
 * the PIN sign-in of their email gives, with their app users, profile fields, scores, streaks,
 * locations, score history and drives, Ann's discount, current score, streaks, eco score and
 * vehicle fields, two vehicles, and the marketing materials that the screens read. The tests sign
 * in with DriverSignIn.
 */
object FeatureStandIn {
    private val client = OkHttpClient()
    private lateinit var endpoint: String

    /** Starts the stand-in; before the application is created, which reads its endpoint. */
    fun start() {
        endpoint = StubServerProcess.start()
    }

    /** Sends a request to the stand-in, as the user of the session if one is given; the body. */
    fun call(method: String, path: String, json: String? = null, session: String? = null): String {
        val body = json?.toRequestBody("application/json".toMediaType()) ?: if (method == "GET") null else "".toRequestBody()
        val request = Request.Builder().url(endpoint + path).method(method, body)
        session?.let { request.header("X-Cmt-Session-id", it) }
        return client.newCall(request.build()).execute().use { it.body!!.string() }
    }

    /** A member's email, and the user id and a session that the stand-in's PIN exchange gives it. */
    class Member(val email: String, val id: Int, val session: String)

    lateinit var ann: Member
    lateinit var ben: Member

    private fun member(email: String): Member {
        call("POST", "/mobile/v3/request_pin", """{"email":"$email"}""")
        val answer = JsonParser.parseString(call("POST", "/mobile/v3/auth_pin", """{"email":"$email","pin":"${DriverSignIn.pinSentTo(email)}"}""")).asJsonObject
        return Member(email, answer["profile"].asJsonObject["short_user_id"].asInt, answer["session_id"].asString)
    }

    fun hold() {
        call("POST", "/_stub/reset")
        ann = member("ann@example.com")
        ben = member("ben@example.com")
        for ((id, first, score, streak, location) in listOf(
            listOf(ann.id, "Ann", 88, 3, """"lat":47.6,"lon":-122.3"""),
            listOf(ben.id, "Ben", 71, 2, """"lat":45.5,"lon":-122.7"""),
        )) {
            val user = "/api/v1/appusers/$id/"
            call("PUT", user, """{"id":$id,"short_user_id":$id,"username":"${first.toString().lowercase()}",
                "primary_vehicle_class":"sedan","primary_vehicle_fuel":"ice",
                "links":{"profile_fields":"${user}profile_fields","score":"${user}score","streaks":"${user}streaks",
                "location":"${user}location","score_history":"${user}score_history"}}""")
            call("PUT", "${user}profile_fields", """{"first_name":"$first","last_name":"Lee"}""")
            call("PUT", "${user}score", """{"overall":$score,"trips":10,"km":120}""")
            call("PUT", "${user}streaks", """{"current_streak":$streak,"longest_streak":6}""")
            call("PUT", "${user}location", """{$location,"ts":"2021-03-05T15:07:00Z"}""")
            call("PUT", "${user}score_history", """{"results":[{"date":"2021-03-01","overall":70},{"date":"2021-03-08","overall":75}]}""")
            call("POST", "/api/v1/drives/", """{"id":${id}01,"user_id":$id,"drive_start":"2021-03-04T08:00:00Z","distance_km":12.5,"score":80}""")
            call("POST", "/api/v1/drives/", """{"id":${id}02,"user_id":$id,"drive_start":"2021-03-05T08:00:00Z","distance_km":3.0,"score":95}""")
        }
        call("PUT", "/api/v1/appusers/${ann.id}/eco_score", """{"eco_score":73.5,"distance_km":100,"fuel_consumed_litres":10}""")
        call("PUT", "/mobile/v3/get_streaks", """{"current_streak":4,"longest_streak":9,"streak_unit":"day"}""")
        call("PUT", "/mobile/v3/get_discount", """{"discount":0.42,"discount_unit":"$","discount_secondary":12.5,"discount_secondary_unit":"%","last_modified_date":""}""")
        call("PUT", "/mobile/v3/get_current_score", """{"overall":81,"accel":90,"brake":120,"turn":64.5,"speeding":-1,"distraction":50}""")
        call("POST", "/api/v1/vehicles/", """{"eco_class":"sedan","fuel_type":"ice"}""")
        call("POST", "/api/v1/vehicles/", """{"nickname":"trailer"}""")
        call("PUT", "/mobile/v3/get_marketing_materials", MARKETING)
        // the discount first: an earlier test's card still shows it and needs the config to do so
        DiscountRepo.INSTANCE.mDiscountObj.value = null
        DiscountUtils.INSTANCE.clearDiscountCache()
        FamilySharingRepo.mMemberProfile.value = emptyList()
    }

    /** Ann's family: she creates the group, Ben joins it with its invite code. */
    fun family() {
        val group = JsonParser.parseString(call("POST", "/api/v1/groups/", """{"name":"Lee family"}""", ann.session)).asJsonObject["id"].asInt
        val code = JsonParser.parseString(call("POST", "/api/v1/groups/$group/invite_code", "{}", ann.session)).asJsonObject["invite_code"].asString
        call("POST", "/api/v1/usergroups/", """{"invite_code":"$code"}""", ben.session)
    }

    /** The screen the activity shows. */
    @Suppress("UNCHECKED_CAST")
    fun <T> screen(activity: DwApp): T = DriverSignIn.current(activity) as T

    /** Runs the main looper until the condition holds (10 s at most). */
    fun await(condition: () -> Boolean) {
        StubServerProcess.await { condition() }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private const val MARKETING = """[
        {"key":"VEHICLE_CLASS_JSON_STRING","text":"{\"vehicles\":[{\"id\":\"suv\",\"efficiency\":{\"ice\":9,\"hybrid\":6}},{\"id\":\"sedan\",\"efficiency\":{\"ice\":7,\"diesel\":6}}]}"},
        {"key":"VEHICLE_CLASS_NAME_SUV","text":"SUV"},{"key":"VEHICLE_CLASS_DESCRIPTION_SUV","text":"Sport utility"},
        {"key":"VEHICLE_CLASS_NAME_SEDAN","text":"Sedan"},{"key":"VEHICLE_CLASS_DESCRIPTION_SEDAN","text":"Saloon car"},
        {"key":"DISCOUNT_MESSAGES","text":"{\"labels\":[\"Low\",\"Mid\",\"High\",\"Top\"]}"},
        {"key":"DISCOUNT_RISK_LABELS","text":"{\"labels\":[\"Risky\",\"Safe\"]}"},
        {"key":"DISCOUNT_RISK_BRAKING_TITLE","text":"Braking"}]"""
}

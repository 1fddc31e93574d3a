/*
 * Tests ApiHelper against the stub backend: creating and updating a user, and the GPS search.
 * userAt signs in a new account, creates its profile and stores its location, and leaves that user
 * signed in. storedUser reads the stored record back over the API as raw JSON, so the test sees
 * exactly what the backend kept. The search tests then sign in a separate seeker and set
 * prefs.gender and prefs.searching before searching.
 */
package com.garvonia.closer.utils

import com.amplifyframework.api.rest.RestOptions
import com.amplifyframework.core.Amplify
import com.garvonia.closer.data.entity.Coordinate
import com.garvonia.closer.data.entity.Person
import com.garvonia.closer.prefs
import com.garvonia.closer.testing.Backend
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ApiHelperTest {

    /**
     * Parses the record as a JsonObject, not a Person, so a field the backend dropped shows up as
     * a missing key.
     */
    private fun storedUser(userId: String): JsonObject = JsonParser.parseString(Backend.await { done ->
        Amplify.API.get("api", RestOptions.builder().addPath("/user/$userId").build(),
            { done(it.data.asString()) }, { throw it })
    }).asJsonObject

    /** A signed-in user with a profile (female, looking for men) and a location. */
    private fun userAt(email: String, longitude: Double, latitude: Double, birthdate: String = "01/02/2000"): Person {
        val userId = Backend.signedInUser(email)
        val person = Person(userId = userId, email = email, givenName = "Ana", mainImage = "${userId}_1",
            gender = "female", preferredGender = "male", birthdate = birthdate)
        Backend.await<Any?> { done -> ApiHelper.createUser(person, { done(null) }, { throw it }) }
        Backend.await<Any?> { done -> ApiHelper.updateUserLocation(Coordinate(longitude, latitude), { done(null) }, { throw it }) }
        return person
    }

    @Test
    fun createAndUpdateUserChangeTheStoredUser() {
        val person = userAt("create@example.com", -3.70, 40.42)
        assertEquals("Ana", storedUser(person.userId)["givenName"].asString)

        Backend.await<Any?> { done ->
            ApiHelper.updateUser(person.copy(givenName = "Eva", birthdate = null), false, { done(null) }, { throw it })
        }
        val kept = storedUser(person.userId)
        assertEquals("Eva", kept["givenName"].asString)
        assertEquals("01/02/2000", kept["birthdate"].asString)

        // With true, the null birthdate removes the field from the stored record.
        Backend.await<Any?> { done -> ApiHelper.updateUser(person.copy(birthdate = null), true, { done(null) }, { throw it }) }
        assertFalse(storedUser(person.userId).has("birthdate"))
    }

    @Test
    fun gpsUsersAreTheNearOnesOnly() {
        // near is about 140 m from the search point and far is several hundred kilometres away, so
        // with the 5000 radius only near should come back.
        val near = userAt("near@example.com", -3.701, 40.421)
        val far = userAt("far@example.com", 2.17, 41.38)
        Backend.signedInUser("seeker@example.com")
        // Uses the same 0/1 coding as the gender and searching map in BLEHelperTest, which is the
        // opposite of the users' female profiles looking for men.
        prefs.gender = 0
        prefs.searching = 1

        val found = Backend.await<List<String>> { done ->
            ApiHelper.getGPSUsers(Coordinate(-3.70, 40.42), 5000, done, { throw it })
        }
        // The search returns main image names, so the results are compared with mainImage values.
        assertEquals(listOf(near.mainImage), found)
        assertFalse(far.mainImage in found)
    }

    @Test
    fun gpsUsersOutsideTheCallersAgeRangeAreLeftOut() {
        // Birthdates counted back from today make the two ages exactly 40 and 30 on any run.
        val today = LocalDate.now()
        userAt("forty@example.com", 7.001, 47.001, today.minusYears(40).toString())
        val thirty = userAt("thirty@example.com", 7.002, 47.002, today.minusYears(30).toString())
        val seeker = Backend.signedInUser("ranged.seeker@example.com")
        // The seeker's age range of 25 to 35 includes 30 and leaves out 40.
        Backend.await<Any?> { done -> ApiHelper.createUser(Person(userId = seeker, email = "ranged.seeker@example.com",
            givenName = "Leo", gender = "male", preferredGender = "female", minAge = 25, maxAge = 35), { done(null) }, { throw it }) }
        prefs.gender = 0
        prefs.searching = 1

        val found = Backend.await<List<String>> { done ->
            ApiHelper.getGPSUsers(Coordinate(7.0, 47.0), 1000, done, { throw it })
        }
        assertEquals(listOf(thirty.mainImage), found)
    }
}

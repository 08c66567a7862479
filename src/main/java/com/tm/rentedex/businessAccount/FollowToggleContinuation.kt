/*
 * Sends a follow or unfollow request for the given profile id, then pushes the result to the host
 * activity, the follower count text and the follow state. Any failure other than cancellation
 * clears the pending job, ends the loading state and shows a toast chosen from the server's error
 * message.
 */
package com.tm.rentedex.businessAccount

import android.widget.Toast
import org.json.JSONObject
import retrofit2.HttpException
import java.util.concurrent.CancellationException

internal suspend fun BusinessAccountDetailFragment.toggleFollow(unfollow: Boolean, id: String) {
    setFollowLoading(loading = true)
    try {
        val repository = profileRepositoryLazy.value as ProfileRepository
        val result = if (unfollow) {
            repository.updateFollow(id, "path.business_profile_unfollow")
        } else {
            repository.updateFollow(id, "path.business_profile_follow")
        }
        (activity as? BusinessProfileDetailActivity)?.updateFollowState(result)
        result.followerCount?.let { setFollowersText(it) }
        followJob = null
        setFollowState(result.following)
    } catch (e: CancellationException) {
        // Rethrown so that coroutine cancellation keeps propagating instead of being shown as a
        // follow error.
        throw e
    } catch (e: Exception) {
        followJob = null
        setFollowLoading(loading = false)
        val context = requireContext()
        // Reads the JSON "message" field from an HTTP error body. Non-HTTP errors, a missing body
        // or unparsable JSON give null, and an absent field gives an empty string, so these cases
        // fall to the generic message.
        val errorMessage = when ((e as? HttpException)?.response()?.errorBody()?.string()?.let { raw ->
            runCatching { JSONObject(raw).optString("message") }.getOrNull()
        }) {
            "cannot_follow_own_profile" -> com.tm.rentedex.R.string.err_cannot_follow_own_profile
            "profile_not_found" -> com.tm.rentedex.R.string.err_business_profile_not_found
            else -> com.tm.rentedex.R.string.err_follow_toggle
        }
        Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show()
    }
}

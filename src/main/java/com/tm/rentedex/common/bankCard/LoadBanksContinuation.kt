/*
 * Fetches the supported-bank list for a BankCardFragment off the main thread and writes the banks
 * array to the app-private cache file. It then has the fragment load from that cache if the
 * fragment has no banks yet.
 */
package com.tm.rentedex.common.bankCard

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.tm.rentedex.network.ApiRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.io.File

internal class LoadBanksContinuation(
    private val host: FragmentActivity,
    private val owner: BankCardFragment,
    private val shouldRetry: Boolean,
    private val serverUrl: String,
) {
    suspend fun run() {
        try {
            val response =
                withContext(Dispatchers.IO) {
                    ApiRepository(host).postRequest("path.supported_banks")
                }.toString()
            val json = JSONObject(response)
            if (json.optBoolean("status") && json.has("banks")) {
                val array = json.getJSONArray("banks")
                File(host.getDir("profile", Context.MODE_PRIVATE), "supported_banks.json").also { file ->
                    runCatching { file.writeText(array.toString()) }
                }
                if (array.length() != 0 && owner.bankNames.isEmpty()) {
                    owner.loadBanksFromCache()
                }
            }
        } catch (e: Exception) {
            // Network, JSON and parsing failures all land here; the fetch is repeated only when
            // shouldRetry is set, and the repeat call passes false.
            if (shouldRetry) {
                owner.fetchBankList(serverUrl, false)
            }
        }
    }
}

package com.umeng.Infrastructure.Services.Ads

import com.tencent.ACCA
import org.json.JSONObject

object AdsConfig {
    // Reads the named entry of assets/AdsConfig.json into a new AdSize, which the caller may change.
    fun GetAdSizeConfig(name: String): AdSize {
        val text = ACCA.MainContext().assets.open("AdsConfig.json").bufferedReader().use { it.readText() }
        val entry = JSONObject(text).getJSONObject(name)
        val size = AdSize(entry.optInt("width"), entry.optInt("height"))
        size.x = entry.optInt("x")
        size.y = entry.optInt("y")
        size.pos = entry.optString("pos")
        return size
    }
}

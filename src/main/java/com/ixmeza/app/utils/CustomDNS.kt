/*
 * Resolves host names for OkHttp through a process-wide cache. The cache keeps one address per
 * host as "address,epochSeconds" and re-resolves the host once the entry is older than five hours.
 */
package com.ixmeza.app.utils

import java.net.InetAddress
import java.util.concurrent.ConcurrentHashMap

import okhttp3.Dns

class CustomDNS : Dns {

    companion object{
        var cache: ConcurrentHashMap<String, String> = ConcurrentHashMap<String, String>()
    }

    override fun lookup(hostname: String): MutableList<InetAddress> {
        if(cache.containsKey(hostname)){
            val item = cache[hostname]

            val parts = item!!.split(',')
            // An entry older than 5 * 60 * 60 = 18000 seconds is refreshed; for example, a stamp
            // of 1000 with now at 19001 gives 18001 and triggers a new lookup. An entry that does
            // not split into two parts falls back to an uncached lookup and leaves the cache as it
            // is.
            if(parts.size == 2) {
                val ip = parts[0]
                val timeStamp = parts[1].toInt()

                val now = (System.currentTimeMillis() / 1000).toInt()
                if (now - timeStamp > 5 * 60 * 60) {  //refresh IP every 5 hours
                    val freshIP = InetAddress.getByName(hostname).hostAddress
                    cache[hostname] = "" + freshIP + "," + now
                    return mutableListOf(InetAddress.getByName(freshIP))
                }
                return mutableListOf(InetAddress.getByName(ip))
            }
            return InetAddress.getAllByName(hostname).toMutableList()
        } else {
            val ip = InetAddress.getByName(hostname).hostAddress
            val now = (System.currentTimeMillis() / 1000).toInt()
            cache[hostname] = "" + ip + "," + now
            return mutableListOf(InetAddress.getByName(ip))
        }
    }

}

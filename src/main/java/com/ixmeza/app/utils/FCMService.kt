/*
 * Handles Firebase Cloud Messaging callbacks. A refreshed push token is forwarded to the account
 * API when the user is logged in, and each incoming message with a notification payload is shown
 * as a local notification on the admin channel. onMessageReceived must assign the
 * notificationManager field before setupNotificationChannels runs, because the channel setup reads
 * that field.
 */
package com.ixmeza.app.utils

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Color
import android.media.RingtoneManager
import android.os.Build
import android.util.Log

import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.ixmeza.app.R
import com.ixmeza.app.models.LoginResponse

import java.util.Random

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import okhttp3.RequestBody

class FCMService: FirebaseMessagingService() {
    private lateinit var notificationManager: NotificationManager
    private val app = Globals()

    //GET RETROFIT INSTANCE - START
    private val accountUtils = APIClient.getClient().create(AccountUtils::class.java)
    //GET RETROFIT INSTANCE - END

    private val ADMIN_CHANNEL_ID = "Android4Dev"

    override fun onNewToken(token: String?) {
        super.onNewToken(token)
        Log.d("TEST", "The new token is $token")

        if(token != null) {
            val ctx: Context = this
            // The token is sent only when a login session exists; for a logged-out user this
            // method sends nothing.
            if(app.isLoggedIn(ctx)) {
                val params = MyRequestBuilder().updatePushIdBody(token)
                val sessionId = app.getSessionId(ctx)

                doUpdatePushId(sessionId, params)
            }
        }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage?) {
        super.onMessageReceived(remoteMessage)
        if(remoteMessage != null){
            // Data-only messages have no notification part, so they return here without showing
            // anything.
            val notification = remoteMessage.notification ?: return
            val msg = notification.body

            Log.d("TEST", "Got message $msg")

            notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Channels exist only from Android O onward. Creating a channel whose ID already
            // exists does not add a second one, so repeating this for each message still leaves a
            // single channel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                setupNotificationChannels()
            }
            // A random ID in 0..59999 keeps successive notifications from replacing each other
            // unless two draws collide.
            val notificationId = Random().nextInt(60000)
            val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            val notificationBuilder = NotificationCompat.Builder(this, ADMIN_CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(notification.title)
                .setContentText(notification.body)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)


            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            notificationManager.notify(notificationId, notificationBuilder.build())
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private fun setupNotificationChannels() {
        val adminChannelName = "admin_channel"
        val adminChannelDescription = "admin_description"
        val adminImportance = NotificationManager.IMPORTANCE_LOW
        val adminChannel = NotificationChannel(ADMIN_CHANNEL_ID, adminChannelName, adminImportance)
        adminChannel.description = adminChannelDescription
        adminChannel.enableLights(true)
        adminChannel.lightColor = Color.RED
        adminChannel.enableVibration(true)
        notificationManager.createNotificationChannel(adminChannel)
    }

    //UPDATE PUSH ID - START
    private fun doUpdatePushId(sessionId: String, params: RequestBody) {
        // Runs the update fire-and-forget on GlobalScope. Any failure, including network errors,
        // is caught and discarded, so a failed push-ID update is neither retried nor reported.
        GlobalScope.launch {
            try {
                callUpdatePushId(sessionId, params)
            } catch (e: Throwable) { }
        }
    }

    /**
     * doUpdatePushId ignores the returned LoginResponse.
     */
    private suspend fun callUpdatePushId(sessionId: String, params: RequestBody): LoginResponse {
        return accountUtils.updatePushId(sessionId, params)
    }
    //UPDATE PUSH ID - END
}

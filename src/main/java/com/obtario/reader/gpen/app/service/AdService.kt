/*
 * A bound service that, from bind to destruction, sets the global ad-service flag and listens for
 * the app's ad-action broadcast, handing each broadcast's type extra to its binder. onBind creates
 * the binder and registers the receiver, and onDestroy clears the binder, resets the flag and
 * unregisters the receiver.
 */
package com.obtario.reader.gpen.app.service

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Binder
import android.os.Build
import android.os.IBinder
import com.obtario.reader.gpen.constant.Constant

class AdService:Service(){

         private var binder :AdBinder ?= null
        private val mTag="AdService"

    override fun onBind(intent: Intent): IBinder {
        Constant.adServiceStatus = true
        binder= AdBinder()
         // The receiver is registered on each bind and unregistered in onDestroy; keep the two
         // paired. Android 13+ asks whether it is exported: only the app's own broadcast reaches it.
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) registerReceiver(receiver, IntentFilter(Constant.AdAtion), RECEIVER_NOT_EXPORTED)
         else registerReceiver(receiver, IntentFilter(Constant.AdAtion))
        return binder as AdBinder
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onDestroy() {
        super.onDestroy()
       binder=null
         Constant.adServiceStatus = false
         // Unregistering a receiver that is not registered throws IllegalArgumentException, so
         // this relies on onBind having run first.
         unregisterReceiver(receiver)
    }

    inner class AdBinder : Binder(){
         fun getFreeComicVideoAd(context:Context,type:Int?){

        }
    }
     val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) { //执行动作
        // Without a type extra this yields 2, and with a null intent it yields null, which is
        // passed on unchanged.
        val type = intent?.getIntExtra("type",2)
            if (context != null) {
                binder?.getFreeComicVideoAd(context,type)
            }

        }
    }
}

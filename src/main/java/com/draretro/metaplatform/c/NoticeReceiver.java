/*
 * Builds and posts the notice when an alarm set by PlatformHelper fires, with the app's label as
 * title.
 */
package com.draretro.metaplatform.c;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Posts a local notice scheduled by PlatformHelper.addLocalNotice.
 */
public class NoticeReceiver extends BroadcastReceiver {
	
	@Override
	public void onReceive(Context context,Intent intent){
		// Posts on the channel PlatformHelper.init creates; a missing badge counts as 0.
		Notification notice = new Notification.Builder(context, PlatformHelper.CHANNEL)
				.setSmallIcon(android.R.drawable.ic_dialog_info)
				.setContentTitle(PlatformHelper.label(context))
				.setContentText(intent.getStringExtra("content"))
				.setNumber(intent.getIntExtra("badge", 0))
				.setAutoCancel(true)
				.build();
		// The notice key is the tag, so a later notice with the same key replaces the one on
		// screen.
		context.getSystemService(NotificationManager.class).notify(intent.getAction(), 0, notice);
	}
}

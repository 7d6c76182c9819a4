package com.draretro.metaplatform.c;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Posts a local notice scheduled by a.a(activity, key, content, delaySeconds, badge).
 */
public class NoticeReceiver extends BroadcastReceiver {
	
	@Override
	public void onReceive(Context context,Intent intent){
		Notification notice = new Notification.Builder(context, a.CHANNEL)
				.setSmallIcon(android.R.drawable.ic_dialog_info)
				.setContentTitle(a.label(context))
				.setContentText(intent.getStringExtra("content"))
				.setNumber(intent.getIntExtra("badge", 0))
				.setAutoCancel(true)
				.build();
		context.getSystemService(NotificationManager.class).notify(intent.getAction(), 0, notice);
	}
}

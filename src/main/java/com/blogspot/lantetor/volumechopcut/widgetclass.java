/*
 * Wires a home-screen widget's up, down and mute buttons to the ChangeMyAudio service. On each
 * update, every widget id receives the same RemoteViews, whose buttons fire PendingIntents that
 * start the service with an "aTipo" extra naming the action. onEnabled and onDisabled are empty,
 * so no state is kept between updates.
 */
package com.blogspot.lantetor.volumechopcut;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.blogspot.lantetor.volumechopcut.Services.ChangeMyAudio;

public class widgetclass extends AppWidgetProvider {




	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {

		// Each instance is rebuilt identically; an empty array does nothing.
		for (int appWidgetId : appWidgetIds) {
			updateAppWidget(context, appWidgetManager, appWidgetId);
		}
	}

	@Override
	public void onEnabled(Context context) {
		// Enter relevant functionality for when the first widget is created
	}

	@Override
	public void onDisabled(Context context) {
		// Enter relevant functionality for when the last widget is disabled
	}

	static void updateAppWidget(Context context, AppWidgetManager appWidgetManager,
								int appWidgetId) {

		Intent muteIntent = new Intent(context, ChangeMyAudio.class);
		muteIntent.putExtra("aTipo", "wmute");
		// The category matters. All PendingIntents here share request code 0 and the same
		// component, and extras are ignored when Android compares intents. Without a distinct
		// category they would collapse into one PendingIntent, and FLAG_UPDATE_CURRENT would leave
		// every button sending the last aTipo set.
		muteIntent.addCategory("wmute");
		// FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent instead of
		// keeping the old ones.
		PendingIntent wmute = PendingIntent.getService(context, 0, muteIntent,
				PendingIntent.FLAG_UPDATE_CURRENT);

		Intent upIntent = new Intent(context, ChangeMyAudio.class);
		upIntent.putExtra("aTipo", "wUP");
		upIntent.addCategory("wup");
		PendingIntent wUP = PendingIntent.getService(context, 0, upIntent,
				PendingIntent.FLAG_UPDATE_CURRENT);

		Intent downIntent = new Intent(context, ChangeMyAudio.class);
		downIntent.putExtra("aTipo", "wDOWN");
		downIntent.addCategory("wdown");
		PendingIntent wDOWN = PendingIntent.getService(context, 0, downIntent,
				PendingIntent.FLAG_UPDATE_CURRENT);

		Intent launchIntent = new Intent(context, ChangeMyAudio.class);
		launchIntent.setAction(Intent.ACTION_MAIN);
		launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		launchIntent.putExtra("aTipo", "basic");
		PendingIntent basic = PendingIntent.getService(context, 0, launchIntent,
				PendingIntent.FLAG_UPDATE_CURRENT);


		RemoteViews views = new RemoteViews(context.getPackageName(),
				R.layout.widgetclass);

		// These view ids come from R.layout.widgetclass; only these three buttons receive click
		// intents.
		views.setOnClickPendingIntent(R.id.w_up, wUP);
		views.setOnClickPendingIntent(R.id.w_down, wDOWN);
		views.setOnClickPendingIntent(R.id.w_mute, wmute);



		// Instruct the widget manager to update the widget
		appWidgetManager.updateAppWidget(appWidgetId, views);
	}
}

/*
 * Wires a second widget layout's speaker, alarm and ringer buttons to the ChangeMyAudio service.
 * Each button's PendingIntent starts the service with an aTipo extra equal to its custom category
 * name. Every widget id receives the same RemoteViews on each update. No state is kept, and
 * onEnabled and onDisabled do nothing.
 */
package com.blogspot.lantetor.volumechopcut;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.blogspot.lantetor.volumechopcut.Services.ChangeMyAudio;

public class wkeyguard extends AppWidgetProvider {

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {
		// Every instance is rebuilt the same way; there is no per-id configuration.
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

		Intent speakerIntent;
		speakerIntent = new Intent(context, ChangeMyAudio.class);
		speakerIntent.setAction(Intent.ACTION_MAIN);
		speakerIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		// This extra category is what keeps the PendingIntent separate. Action, component,
		// launcher category and request code 0 are shared by all three, and extras do not count
		// when intents are compared. Without it, FLAG_UPDATE_CURRENT would overwrite one shared
		// intent's aTipo with the last value set.
		speakerIntent.addCategory("speaker");
		speakerIntent.putExtra("aTipo", "speaker");
		// FLAG_UPDATE_CURRENT makes each update refresh the aTipo extra on any matching
		// PendingIntent that is already registered.
		PendingIntent aF = PendingIntent.getService(context, 0, speakerIntent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		
		Intent alarmIntent;
		alarmIntent = new Intent(context, ChangeMyAudio.class);
		alarmIntent.setAction(Intent.ACTION_MAIN);
		alarmIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		alarmIntent.addCategory("alarm");
		alarmIntent.putExtra("aTipo", "alarm");
		PendingIntent aA = PendingIntent.getService(context, 0, alarmIntent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		
		Intent ringerIntent;
		ringerIntent = new Intent(context, ChangeMyAudio.class);
		ringerIntent.setAction(Intent.ACTION_MAIN);
		ringerIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		// As with the other two buttons, the category string is the same as the aTipo value.
		ringerIntent.addCategory("Ringer");
		ringerIntent.putExtra("aTipo", "Ringer");
		PendingIntent aR = PendingIntent.getService(context, 0, ringerIntent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		
		// Get the layout for the App Widget and attach an on-click listener
		// to the button

		RemoteViews views = new RemoteViews(context.getPackageName(),
				R.layout.wkeyguard);
		// The three view ids must exist in R.layout.wkeyguard. The widget is pushed only after all
		// click handlers are attached, because updateAppWidget sends the finished RemoteViews.
		views.setOnClickPendingIntent(R.id.speaker, aF);
		views.setOnClickPendingIntent(R.id.alarm, aA);
		views.setOnClickPendingIntent(R.id.ringer, aR);

		// Instruct the widget manager to update the widget
		appWidgetManager.updateAppWidget(appWidgetId, views);
	}
}

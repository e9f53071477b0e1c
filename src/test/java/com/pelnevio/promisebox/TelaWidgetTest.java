/*
 * Checks TelaWidget in the Robolectric widget host: each new widget ends up showing a verse whose
 * text matches its title, and enabling and deleting reach the provider.
 */
package com.pelnevio.promisebox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class TelaWidgetTest {

	@Test
	public void eachWidgetShowsADrawnVerseWithItsText() throws IOException, InterruptedException {
		VerseServiceStub.start();
		Context context = RuntimeEnvironment.getApplication();
		ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(context));
		// Two widgets are created under onPhone, so their first update throws if it fetches on the
		// main thread; awaitText then runs what the fetches post back.
		for (int id : VerseServiceStub.onPhone(() -> widgets.createWidgets(TelaWidget.class, R.layout.widget, 2))) {
			VerseServiceStub.awaitText(() -> widgets.getViewFor(id).findViewById(R.id.w_verse));
			View view = widgets.getViewFor(id);
			String title = ((TextView) view.findViewById(R.id.w_title_verse)).getText().toString();
			assertEquals(VerseServiceStub.textFor(context, title), ((TextView) view.findViewById(R.id.w_verse)).getText().toString());
		}
	}

	@Test
	public void enabledAndDeletedRunInTheHost() {
		Context context = RuntimeEnvironment.getApplication();
		// onEnabled is called directly and must leave the provider component enabled in the
		// package manager.
		new TelaWidget().onEnabled(context);
		assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, context.getPackageManager()
				.getComponentEnabledSetting(new ComponentName(context, TelaWidget.class)));

		// The deletion is sent as a broadcast for widget 3 and the main looper is idled so the
		// receiver runs; the test then looks for the log line onDelete 2 under tag TelaWidget.
		context.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED).setClass(context, TelaWidget.class)
				.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 3));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ShadowLog.getLogsForTag("TelaWidget").stream().anyMatch(log -> log.msg.equals("onDelete 2")));
	}
}

/*
 * Runs PromiseboxActivity against the local verse service, with requests from the main thread
 * forbidden. At start and after the new-verse button, the shown verse text must match what the
 * service answers for the shown title. Going offline brings an alert whose button ends the
 * activity.
 */
package com.pelnevio.promisebox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import java.io.IOException;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PromiseboxActivityTest {

	/**
	 * Starts the service once for the class; start returns early if its process already runs, so
	 * other test classes can call it too.
	 */
	@BeforeClass
	public static void startVerseService() throws IOException {
		VerseServiceStub.start();
	}

	@Test
	public void launcherShowsADrawnVerseWithItsText() throws InterruptedException {
		Context context = RuntimeEnvironment.getApplication();
		// The package's launch intent must name this activity, so the test covers the entry the
		// home screen uses.
		Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		assertEquals(PromiseboxActivity.class.getName(), launcher.getComponent().getClassName());
		assertShowsVerse(VerseServiceStub.onPhone(() -> Robolectric.buildActivity(PromiseboxActivity.class, launcher).setup().get()));
	}

	@Test
	public void newVerseButtonDrawsAndFetchesAgain() throws InterruptedException {
		PromiseboxActivity activity = Robolectric.buildActivity(PromiseboxActivity.class).setup().get();
		// Waits for the first verse so that a late answer can't fill the fields after they are
		// cleared, then clears them so that only the click's fetch can fill them again.
		VerseServiceStub.awaitText(() -> activity.findViewById(R.id.verse));
		((TextView) activity.findViewById(R.id.title_verse)).setText("");
		((TextView) activity.findViewById(R.id.verse)).setText("");
		VerseServiceStub.onPhone(() -> activity.findViewById(R.id.botao1).performClick());
		assertShowsVerse(activity);
	}

	@Test
	public void offlineAlertsAndItsOkFinishes() {
		ConnectivityManager connec = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// A tablet with Wi-Fi and no mobile radio has no mobile network: online, then offline.
		shadowOf(connec).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		shadowOf(connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI)).setConnectionStatus(NetworkInfo.State.CONNECTED);
		// With Wi-Fi connected the activity counts as online, and its latest dialog is a progress
		// dialog.
		Robolectric.buildActivity(PromiseboxActivity.class).setup();
		assertTrue(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog);

		shadowOf(connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI)).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
		PromiseboxActivity activity = Robolectric.buildActivity(PromiseboxActivity.class).setup().get();

		AlertDialog alert = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.erro), shadowOf(alert).getTitle().toString());
		assertEquals(activity.getString(R.string.merro), shadowOf(alert).getMessage().toString());
		// The offline alert's neutral button is clicked and the main looper idled, so that any
		// work the click posts runs before checking that the activity is finishing.
		alert.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	/**
	 * Asks the service again for the reference parsed from the shown title, so text and title must
	 * belong together.
	 */
	private static void assertShowsVerse(PromiseboxActivity activity) throws InterruptedException {
		VerseServiceStub.awaitText(() -> activity.findViewById(R.id.verse));
		String title = ((TextView) activity.findViewById(R.id.title_verse)).getText().toString();
		assertEquals(VerseServiceStub.textFor(activity, title), ((TextView) activity.findViewById(R.id.verse)).getText().toString());
	}
}

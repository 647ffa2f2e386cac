/*
 * Runs the example activity under Robolectric against a local ad server and prints each outcome
 * rather than asserting it. It writes an ad image into the cache folder the server is given, and
 * stores the server address and network 6 for two slots in the default preferences. Then it builds
 * the activity, presses back, clicks the shown ad and then its second child.
 */
package com.bellafen.ads;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.view.ViewGroup;

import com.bellafen.ads.example.ExampleActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the example activity under Robolectric, with the in-house network's stand-in ad server
 * on this machine, as the ad slots' network, and prints what happens.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleRun {
    private static final String CONFIG = "{uf:60,ce:3600,a2c:0,mdft:1,pi:1,bu:example,ba:example,"
            + "cu:'https://example.com/',td:6.5,ip:[],a:[{i:1,c:1,t:true,p:'com.example.ad',l:Example,o:PORT}],"
            + "mdt:10,mdtt:5,mdpapd:10,mdlt:0,mdlpd:1,sae:[],ire:[],aol:null}";

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File images = new File(app.getCacheDir(), "ads");
        // The folder must exist before writeImage opens a FileOutputStream inside it, which would
        // otherwise fail.
        new File(images, "example").mkdirs();
        writeImage(new File(images, "example/1_PORT.jpg"));
        StandInAdServer server = new StandInAdServer();
        String address = server.start(CONFIG, images);
        System.out.println("Stand-in ad server at " + address);

        // What the app's settings hold: the server, and the in-house network (6) for both slots.
        AdProviderFactory factory = new AdProviderFactory(null);
        // commit writes synchronously, so the values are stored before the activity is built
        // below.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(AdUrls.serverKey, address)
                .putInt(factory.slotConfigs.get(AdProviderFactory.AdSlot.Splash).prefKey, 6)
                .putInt(factory.slotConfigs.get(AdProviderFactory.AdSlot.Interstitial1).prefKey, 6)
                .commit();

        ExampleActivity activity = Robolectric.buildActivity(ExampleActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Polls at most 500 times 20 ms, about 10 seconds. Sleeping lets the config fetch, which
        // BaseTask runs on its own thread, get an answer, and idling the main looper runs what
        // that thread posts back.
        for (int i = 0; i < 500 && content.getChildCount() == 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        System.out.println("Config fetched and saved: " + (AdConfig2.load() != null));
        System.out.println("Banner on screen once loaded: " + (content.getChildCount() == 1));

        activity.onBackPressed();
        System.out.println("Back pressed: interstitial on screen: " + (content.getChildCount() == 2)
                + ", activity finishing: " + activity.isFinishing());

        ViewGroup ad = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        ad.getChildAt(0).performClick();
        // The main looper is not idled here; the loop only waits, up to about 10 seconds, for the
        // server to record a click.
        for (int i = 0; i < 500 && server.clickReports().isEmpty(); i++) {
            Thread.sleep(20);
        }
        // Robolectric's shadow records the intent the click started instead of launching it; its
        // data is the address opened.
        System.out.println("Ad clicked: opened " + shadowOf(activity).getNextStartedActivity().getData()
                + ", click reports at the server: " + server.clickReports());

        ad.getChildAt(1).performClick();
        System.out.println("Interstitial closed: activity finishing: " + activity.isFinishing());
        System.out.println("Impressions of the ad: "
                + AdStats.getTotalImpressions((AdInfo) AdConfigManager.getInstance().getConfig().adList.get(0)));
        server.stop();
    }

    /** A striped image, which the network's cache takes (over 5000 bytes). */
    private static void writeImage(File file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 480; y++) {
            for (int x = 0; x < 320; x++) {
                // An 8-pixel checkerboard: for x 10, y 3 the sum 1 + 0 is odd, so that pixel is
                // white.
                bitmap.setPixel(x, y, (x / 8 + y / 8) % 2 == 0 ? Color.rgb(x % 256, y % 256, 128) : Color.WHITE);
            }
        }
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

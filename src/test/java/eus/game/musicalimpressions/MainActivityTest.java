/*
 * Robolectric tests of MainActivity, started with "english" and "spanish" boolean extras that
 * choose which raw singer and song lists it loads. Helpers build the activity, read its text views
 * and raw resources, and find live Wheel threads among all JVM threads. The tests cover list
 * loading, the title being written back, the spin button starting and stopping two Wheel threads,
 * and the next button drawing one matched singer and song.
 */
package eus.game.musicalimpressions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * setup() takes the activity through create, start and resume. The controller is returned so a
     * test can later pause, stop and destroy the screen.
     */
    private static ActivityController<MainActivity> screen(boolean english, boolean spanish) {
        Intent intent = new Intent().putExtra("english", english).putExtra("spanish", spanish);
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    private static MainActivity game(boolean english, boolean spanish) {
        return screen(english, spanish).get();
    }

    private static String text(MainActivity game, int id) {
        return ((TextView) game.findViewById(id)).getText().toString();
    }

    private static ArrayList<String> raw(MainActivity game, int id) {
        return FileHelper.readFile(game.getResources().openRawResource(id));
    }

    /**
     * Only threads still alive appear in getAllStackTraces, so a wheel that has already ended is
     * not counted.
     */
    private static List<Wheel> runningWheels() {
        return Thread.getAllStackTraces().keySet().stream()
                .filter(t -> t instanceof Wheel).map(t -> (Wheel) t).collect(Collectors.toList());
    }

    /**
     * Each wheel gets up to two seconds to finish after being told to stop; a thread still alive
     * then fails the test.
     */
    private static void assertEnded(List<Wheel> wheels) throws InterruptedException {
        for (Wheel wheel : wheels) {
            wheel.join(2000);
            assertFalse(wheel.isAlive());
        }
    }

    /** The credit that the game shows for a "title%author" line. */
    private static String credit(MainActivity game, String song) {
        // Lines come upper-cased from readFile. So "YESTERDAY%THE BEATLES" gives the song-by text
        // plus " THE BEATLES", while an author of NOBODY gives a single space.
        String author = song.split("%")[1];
        return author.equals("NOBODY") ? " " : game.getString(R.string.txt_songby) + " " + author;
    }

    @Test
    public void gameScreenLoadsTheListsOfItsLanguage() {
        MainActivity en = game(true, false);
        MainActivity es = game(false, true);
        MainActivity all = game(true, true);
        assertEquals(raw(en, R.raw.abezlariak_en), en.abezlari_list);
        assertEquals(raw(en, R.raw.abeztiak_en), en.abeztiak_list);
        assertEquals(raw(es, R.raw.abezlariak_es), es.abezlari_list);
        assertEquals(raw(es, R.raw.abeztiak_es), es.abeztiak_list);
        // With both flags, the song list is the English list followed by the Spanish one. The
        // singer list must have the same length, since singer and song are matched by a shared
        // index.
        ArrayList<String> both = new ArrayList<>(en.abeztiak_list);
        both.addAll(es.abeztiak_list);
        assertEquals(both, all.abeztiak_list);
        assertEquals(all.abezlari_list.size(), all.abeztiak_list.size());

        assertNotNull(all.findViewById(R.id.adView));
        assertEquals(all.getString(R.string.app_title), text(all, R.id.txt_title));
        ((TextView) all.findViewById(R.id.txt_title)).setText("");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(all.getString(R.string.app_title), text(all, R.id.txt_title));
    }

    @Test
    public void spinShowsListEntriesUntilPressedAgainOrTheScreenCloses() throws InterruptedException {
        ActivityController<MainActivity> screen = screen(true, false);
        MainActivity game = screen.get();
        Button spin = game.findViewById(R.id.btn_1);
        spin.performClick();
        assertEquals(game.getString(R.string.btn_wheel_1_2), spin.getText().toString());
        List<Wheel> wheels = runningWheels();
        // One press starts exactly two wheel threads; a wheel left running by another test would
        // raise this count.
        assertEquals(2, wheels.size());

        // Wheels post their text to the main looper. The loop sleeps in real time and drains the
        // looper until the credit view fills, giving up after about three seconds.
        for (int waited = 0; waited < 3000 && text(game, R.id.txt_song_2).isEmpty(); waited += 50) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(game.abezlari_list.contains(text(game, R.id.txt_artist)));
        // The song view holds only the title, so the full line is found by that title followed by
        // the separator.
        String song = game.abeztiak_list.stream()
                .filter(line -> line.startsWith(text(game, R.id.txt_song_1) + "%")).findFirst().get();
        assertEquals(credit(game, song), text(game, R.id.txt_song_2));

        // A second press restores the first label and must end both wheels.
        spin.performClick();
        assertEquals(game.getString(R.string.btn_wheel_1_1), spin.getText().toString());
        assertEnded(wheels);

        spin.performClick();
        wheels = runningWheels();
        // Tearing the screen down while the wheels run must also end them.
        screen.pause().stop().destroy();
        assertEnded(wheels);
    }

    @Test
    public void nextDrawsSingerAndSongOfOneLineOnlyWhileTheWheelsStand() {
        MainActivity game = game(true, false);
        Button next = game.findViewById(R.id.btn_2);
        boolean sawNobody = false;
        boolean sawAuthor = false;
        // Draws are random, so up to 200 presses are allowed to see both a NOBODY line and a line
        // with an author.
        for (int i = 0; i < 200 && !(sawNobody && sawAuthor); i++) {
            next.performClick();
            // The singer's index in the singer list picks the song line, which checks that both
            // views come from the same line.
            String song = game.abeztiak_list.get(game.abezlari_list.indexOf(text(game, R.id.txt_artist)));
            assertEquals(song.split("%")[0], text(game, R.id.txt_song_1));
            assertEquals(credit(game, song), text(game, R.id.txt_song_2));
            sawNobody |= song.endsWith("%NOBODY");
            sawAuthor |= !song.endsWith("%NOBODY");
        }
        assertTrue(sawNobody && sawAuthor);

        Button spin = game.findViewById(R.id.btn_1);
        // While the wheels spin, next must leave the singer unchanged.
        spin.performClick();
        String singer = text(game, R.id.txt_artist);
        for (int i = 0; i < 20; i++) {
            next.performClick();
            assertEquals(singer, text(game, R.id.txt_artist));
        }
        // Stops the wheels so no thread outlives this test.
        spin.performClick();
    }
}

/*
 * Runs the game screen: it loads two line lists picked by the language extras, then either spins
 * two background Wheel threads that keep changing the shown performer and song, or draws one
 * random pair on demand. onPlay starts and stops both wheels together and isStarted records which
 * state is current; onNext only acts while they are stopped. Wheel callbacks arrive on worker
 * threads and are handed to the UI thread before any view changes.
 */
package eus.game.musicalimpressions;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.hanks.htextview.HTextView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Random;

public class MainActivity extends AppCompatActivity {
    /**
     * Performer lines, one upper-cased entry per line of the raw resource; used by wheel1 and
     * onNext.
     */
    ArrayList<String> abezlari_list;
    /**
     * Song lines in the form title%performer, upper-cased; onNext pairs index i here with index i
     * of abezlari_list.
     */
    ArrayList<String> abeztiak_list;

    private boolean isStarted;
    private Wheel wheel1;
    private Wheel wheel2;
    private AdView mAdView;

    private Button btn_1;
    private Button btn_2;
    private HTextView txt_title;
    private HTextView txt_song;
    private HTextView txt_song_by;
    private HTextView txt_person;

    private final Handler handler1 = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        boolean bEnglish = getIntent().getExtras().getBoolean("english");
        boolean bSpanish = getIntent().getExtras().getBoolean("spanish");

        InputStream isAbezlari;
        InputStream isAbeztiak;

        // Both flags true loads the combined lists, only spanish loads the Spanish ones, and every
        // other combination, including both false, falls back to English.
        if (bEnglish && bSpanish)
        {
            isAbezlari = getResources().openRawResource(R.raw.abezlariak_all);
            isAbeztiak = getResources().openRawResource(R.raw.abeztiak_all);
        }
        else if (bSpanish) {
            isAbezlari = getResources().openRawResource(R.raw.abezlariak_es);
            isAbeztiak = getResources().openRawResource(R.raw.abeztiak_es);
        }
        else
        {
            isAbezlari = getResources().openRawResource(R.raw.abezlariak_en);
            isAbeztiak = getResources().openRawResource(R.raw.abeztiak_en);
        }
        
        abezlari_list = FileHelper.readFile(isAbezlari);
        abeztiak_list = FileHelper.readFile(isAbeztiak);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_ad);

        // banner
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // buttons
        btn_1 = findViewById(R.id.btn_1);
        btn_2 = findViewById(R.id.btn_2);

        // texts
        txt_title = findViewById(R.id.txt_title);
        txt_song = findViewById(R.id.txt_song_1);
        txt_song_by = findViewById(R.id.txt_song_2);
        txt_person = findViewById(R.id.txt_artist);

        txt_title.animateText(getString(R.string.app_title));

        // Re-animates the title every 10 seconds; the runnable reposts itself until onDestroy
        // removes it.
        handler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                txt_title.animateText(getString(R.string.app_title));
                handler1.postDelayed(this, 10000);
            }
        }, 10000);
    }

    @Override
    protected void onDestroy() {
        // Stops spinning wheels, so that no thread outlives the screen.
        if (isStarted)
        {
            // onPlay ignores its View argument, so null is passed just to run its stop branch.
            onPlay(null);
        }
        handler1.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public void onPlay(View view)
    {
        // Each wheel's flag is cleared before it is interrupted, so a thread asleep between frames
        // wakes, sees the cleared flag and returns instead of waiting out its 850 ms frame. The
        // references are dropped so the next start builds new threads, since a Thread cannot be
        // started twice.
        if (isStarted)
        {
            wheel1.stopWheel();
            wheel2.stopWheel();
            wheel1.interrupt();
            wheel2.interrupt();
            wheel1 = null;
            wheel2 = null;
            btn_1.setText(R.string.btn_wheel_1_1);
            isStarted = false;
        }
        else
        {
            btn_1.setText(R.string.btn_wheel_1_2);
            // Both wheels change text every 850 ms after a 150 ms initial delay; nextText runs on
            // the wheel's own thread, hence runOnUiThread.
            wheel1 = new Wheel(new Wheel.WheelListener() {
                @Override
                public void nextText(final String str) {
                    MainActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            txt_person.animateText(str);
                        }
                    });
                }
            }, abezlari_list, 850, 150);
            wheel1.start();

            wheel2 = new Wheel(new Wheel.WheelListener() {
                @Override
                public void nextText(final String str) {
                    MainActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The piece before the first % is the song title and the next piece
                            // its performer; a performer equal to NOBODY after upper-casing and
                            // trimming blanks the byline with a single space.
                            String[] arrMusic = str.split("%");
                            txt_song.animateText(arrMusic[0]);
                            if (arrMusic[1].toUpperCase().trim().equals("NOBODY"))
                            {
                                txt_song_by.animateText(" ");
                            }
                            else {
                                txt_song_by.animateText(getString(R.string.txt_songby) + " " + arrMusic[1]);
                            }
                        }
                    });
                }
            }, abeztiak_list, 850, 150);
            wheel2.start();

            isStarted = true;
        }

    }

    public void onNext(View view)
    {
        final Random myRandom = new Random();

        // Manual draws only happen while the wheels are stopped, so they never overwrite texts a
        // wheel is updating. With 40 performers, nextInt(40) returns 0 to 39, and that one index
        // picks both the performer and the song line.
        if (!isStarted)
        {
            int index = myRandom.nextInt(abezlari_list.size());

            txt_person.animateText(abezlari_list.get(index));
            String[] arrMusic = abeztiak_list.get(index).split("%");

            txt_song.animateText(arrMusic[0]);

            if (arrMusic[1].toUpperCase().trim().equals("NOBODY"))
            {
                txt_song_by.animateText(" ");
            }
            else
            {
                txt_song_by.animateText(getString(R.string.txt_songby) + " " + arrMusic[1]);
            }
        }
    }
}

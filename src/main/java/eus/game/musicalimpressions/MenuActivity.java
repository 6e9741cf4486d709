/*
 * Runs the start menu: it picks English or Spanish from the device language, lets the player
 * switch to English, Spanish or both with three buttons, and passes the choice to MainActivity as
 * the boolean extras english and spanish when Play is tapped. The english and spanish fields are
 * the only state the buttons share; each language button sets both flags and restyles all three
 * buttons so the tapped one looks selected. It also shows a privacy-policy dialog, re-animates the
 * title every ten seconds until onDestroy, and needs two back presses within two seconds to leave.
 */
package eus.game.musicalimpressions;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Toast;

import com.google.android.gms.ads.MobileAds;
import com.hanks.htextview.HTextView;

import java.util.Locale;

public class MenuActivity extends AppCompatActivity {
    private Button btn_play;
    private Button btn_en;
    private Button btn_es;
    private Button btn_all;
    private HTextView txt_title;
    private ImageButton btn_privacypolicy;

    /**
     * Flag pairs: true/false means English, false/true Spanish, true/true both; false/false is
     * never set here.
     */
    private boolean english;
    private boolean spanish;

    /**
     * Set by the first back press and cleared by a delayed runnable 2000 ms later; a second press
     * while it is true leaves the screen.
     */
    boolean doubleBackToExitPressedOnce = false;

    private final Handler handler1 = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Initialises the Mobile Ads SDK here, ahead of the banner request MainActivity makes.
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");




        // setTheme comes before super.onCreate so the theme applies when the activity's views are
        // created.
        setTheme(R.style.AppTheme);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_screen);

        btn_play = findViewById(R.id.btn_title_play);
        btn_en = findViewById(R.id.btn_title_en);
        btn_es = findViewById(R.id.btn_title_es);
        btn_all = findViewById(R.id.btn_title_all);
        btn_privacypolicy = findViewById(R.id.btn_privacypolicy);

        final Locale current = Locale.getDefault();
        String language = current.getLanguage();

        // Only a device language code of "es" starts in Spanish; any other code, e.g. "fr", starts
        // in English, and only that language's button is highlighted.
        if (language.equals("es")) {
            english = false;
            spanish = true;

            btn_es.setBackgroundColor(getResources().getColor(R.color.colorWhite));
            btn_es.setTextColor(getApplication().getResources().getColor(R.color.colorBlack));
        } else {
            english = true;
            spanish = false;

            btn_en.setBackgroundColor(getResources().getColor(R.color.colorWhite));
            btn_en.setTextColor(getApplication().getResources().getColor(R.color.colorBlack));
        }

        txt_title = findViewById(R.id.txt_menu_title);

        // Listeners
        btn_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fields are read at click time, so the latest selection is sent, not the one
                // from onCreate.
                Intent intent = new Intent(MenuActivity.this, MainActivity.class);

                intent.putExtra("english", english);
                intent.putExtra("spanish", spanish);

                startActivity(intent);
            }
        });

        btn_en.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                english = true;
                spanish = false;

                btn_en.setBackgroundColor(getResources().getColor(R.color.colorWhite));
                btn_en.setTextColor(getApplication().getResources().getColor(R.color.colorBlack));
                // Unselected buttons get their drawable background back, not just a colour,
                // restoring their normal shape.
                btn_es.setBackgroundResource(R.drawable.buttonshape_normal);
                btn_es.setTextColor(getApplication().getResources().getColor(R.color.colorWhite));
                btn_all.setBackgroundResource(R.drawable.buttonshape_normal);
                btn_all.setTextColor(getApplication().getResources().getColor(R.color.colorWhite));
            }
        });

        btn_es.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                english = false;
                spanish = true;

                btn_es.setBackgroundColor(getResources().getColor(R.color.colorWhite));
                btn_es.setTextColor(getApplication().getResources().getColor(R.color.colorBlack));
                btn_en.setBackgroundResource(R.drawable.buttonshape_normal);
                btn_en.setTextColor(getApplication().getResources().getColor(R.color.colorWhite));
                btn_all.setBackgroundResource(R.drawable.buttonshape_normal);
                btn_all.setTextColor(getApplication().getResources().getColor(R.color.colorWhite));
            }
        });

        // Choosing both sets the two flags, which MainActivity maps to the combined lists.
        btn_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                english = true;
                spanish = true;

                btn_all.setBackgroundColor(getResources().getColor(R.color.colorWhite));
                btn_all.setTextColor(getApplication().getResources().getColor(R.color.colorBlack));
                btn_en.setBackgroundResource(R.drawable.buttonshape_normal);
                btn_en.setTextColor(getApplication().getResources().getColor(R.color.colorWhite));
                btn_es.setBackgroundResource(R.drawable.buttonshape_normal);
                btn_es.setTextColor(getApplication().getResources().getColor(R.color.colorWhite));
            }
        });

        // privacy policy
        final AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialog_Style);
        // The builder is made once; each tap on the policy button calls show(), which builds and
        // displays a new dialog from it.
        builder.setTitle(getString(R.string.btn_privacypolicy_title))
                .setMessage(getString(R.string.btn_privacypolicy_text))
                .setPositiveButton(getString(R.string.btn_privacypolicy_close), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                })
                .setIcon(R.drawable.ic_privacypolicy_black);

        btn_privacypolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.show();
            }
        });

        txt_title.animateText(getString(R.string.app_title));
        
        // Same self-reposting 10-second title loop as the main screen, removed in onDestroy.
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
        // Removing every queued callback stops the self-reposting title runnable, which would
        // otherwise keep touching txt_title after the activity is gone.
        handler1.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onBackPressed()
    {
        if (doubleBackToExitPressedOnce)
        {
            super.onBackPressed();
            return;
        }

        doubleBackToExitPressedOnce = true;
        Toast.makeText(this, R.string.back_twice_to_exit, Toast.LENGTH_SHORT).show();

        // A new Handler on the UI thread resets the flag after 2000 ms, so presses more than two
        // seconds apart each only show the toast.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                doubleBackToExitPressedOnce=false;
            }
        }, 2000);
    }
}

/*
 * Shows the top-level list of works, reusing the activity_main layout with fixed labels. It plays
 * the intro, keeps the buttons hidden, and reveals all six about two seconds later. The overview
 * button opens ReadingActivity with "0" for every extra. Each of the five other buttons opens
 * MainActivity with a code "1" to "5" under "search". Before each launch, every tap releases the
 * current player and starts a fresh one on the intro; onDestroy releases whichever player is
 * current.
 */
package com.galvolia.kalkiallnovelscollection;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class NovelActivity extends AppCompatActivity {

    /**
     * Used for "novel", "search1" and "search2" alike, so ReadingActivity gets novel "0". The part
     * buttons here never send "0"; they send codes "1" to "5".
     */
    String zero = "0";
    TextView txtHeader;
    Button btnOverview, btnPart1, btnPart2, btnPart3, btnPart4, btnPart5;

    /**
     * Replaced on every button tap, so it always points at the most recently created player.
     */
    private MediaPlayer mp;
    private MediaPlayer mpParts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getSupportActionBar().hide();
        super.onCreate(savedInstanceState);
        // Shares the layout and view ids with MainActivity; only the labels and click targets
        // differ.
        setContentView(R.layout.activity_main);

        mp = MediaPlayer.create(this, R.raw.intro);
        mp.start();

        txtHeader = findViewById(R.id.txt_header);
        btnOverview = findViewById(R.id.btn_overview);
        btnPart1 = findViewById(R.id.btn_part1);
        btnPart2 = findViewById(R.id.btn_part2);
        btnPart3 = findViewById(R.id.btn_part3);
        btnPart4 = findViewById(R.id.btn_part4);
        btnPart5 = findViewById(R.id.btn_part5);

        btnOverview.setVisibility(View.INVISIBLE);
        btnPart1.setVisibility(View.INVISIBLE);
        btnPart2.setVisibility(View.INVISIBLE);
        btnPart3.setVisibility(View.INVISIBLE);
        btnPart4.setVisibility(View.INVISIBLE);
        btnPart5.setVisibility(View.INVISIBLE);

        //Kalki's Works List
        txtHeader.setText("\u0b95\u0bb2\u0bcd\u0b95\u0bbf \u0b95\u0bbf\u0bb0\u0bc1\u0bb7\u0bcd\u0ba3\u0bae\u0bc2\u0bb0\u0bcd\u0ba4\u0bcd\u0ba4\u0bbf");
        btnOverview.setText("\u0bae\u0bc1\u0b95\u0bb5\u0bc1\u0bb0\u0bc8");
        // The labels of buttons 1 to 4 are the same strings MainActivity sets as its header for
        // codes "1" to "4". Each button here sends that same code.
        btnPart1.setText("\u0baa\u0bca\u0ba9\u0bcd\u0ba9\u0bbf\u0baf\u0bbf\u0ba9\u0bcd \u0b9a\u0bc6\u0bb2\u0bcd\u0bb5\u0ba9\u0bcd");
        btnPart2.setText("\u0b9a\u0bbf\u0bb5\u0b95\u0bbe\u0bae\u0bbf\u0baf\u0bbf\u0ba9\u0bcd \u0b9a\u0baa\u0ba4\u0bae\u0bcd");
        btnPart3.setText("\u0baa\u0bbe\u0bb0\u0bcd\u0ba4\u0bcd\u0ba4\u0bbf\u0baa\u0ba9\u0bcd \u0b95\u0ba9\u0bb5\u0bc1");
        btnPart4.setText("\u0b85\u0bb2\u0bc8 \u0b93\u0b9a\u0bc8");
        btnPart5.setText("\u0b9a\u0bbf\u0bb1\u0bc1\u0b95\u0ba4\u0bc8\u0ba4\u0bcd \u0ba4\u0bca\u0b95\u0bc1\u0baa\u0bcd\u0baa\u0bc1");

        btnOverview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap releases the previous player before a new one plays the intro.
                mp.release();
                // The new player is created from this activity's context, and the previous one has
                // already been released above, so each tap leaves only one intro player held here.
                mp = MediaPlayer.create(NovelActivity.this, R.raw.intro);
                mp.start();
                Intent intent = new Intent(NovelActivity.this, ReadingActivity.class);
                intent.putExtra("novel",zero);
                intent.putExtra("search1",zero);
                intent.putExtra("search2",zero);
                startActivity(intent);
            }
        });

        btnPart1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mp.release();
                mp = MediaPlayer.create(NovelActivity.this, R.raw.intro);
                mp.start();
                // Launches MainActivity with code "1", which selects its first branch and a
                // five-part menu.
                Intent intent = new Intent(NovelActivity.this, MainActivity.class);
                intent.putExtra("search","1");
                intent.putExtra("part",btnPart1.getText());
                startActivity(intent);
            }
        });

        btnPart2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mp.release();
                mp = MediaPlayer.create(NovelActivity.this, R.raw.intro);
                mp.start();
                // Code "2" gives a four-part menu in MainActivity.
                Intent intent = new Intent(NovelActivity.this, MainActivity.class);
                intent.putExtra("search","2");
                intent.putExtra("part",btnPart2.getText());
                startActivity(intent);
            }
        });

        btnPart3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mp.release();
                mp = MediaPlayer.create(NovelActivity.this, R.raw.intro);
                mp.start();
                // Code "3" gives a three-part menu in MainActivity.
                Intent intent = new Intent(NovelActivity.this, MainActivity.class);
                intent.putExtra("search","3");
                intent.putExtra("part",btnPart3.getText());
                startActivity(intent);
            }
        });

        btnPart4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mp.release();
                mp = MediaPlayer.create(NovelActivity.this, R.raw.intro);
                mp.start();
                // Code "4" gives a four-part menu in MainActivity.
                Intent intent = new Intent(NovelActivity.this, MainActivity.class);
                intent.putExtra("search","4");
                intent.putExtra("part",btnPart4.getText());
                startActivity(intent);
            }
        });

        btnPart5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mp.release();
                mp = MediaPlayer.create(NovelActivity.this, R.raw.intro);
                mp.start();
                // Code "5" gives a five-part menu in MainActivity.
                Intent intent = new Intent(NovelActivity.this, MainActivity.class);
                intent.putExtra("search","5");
                intent.putExtra("part",btnPart5.getText());
                startActivity(intent);
            }
        });

        // The timer waits about 2000 ms. onTick is empty, so the 1000 ms interval changes nothing,
        // and only onFinish matters. Unlike MainActivity, this timer is not stored.
        new CountDownTimer(2000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {

                //When timer is completed, proceed with UI

                txtHeader.setVisibility(View.VISIBLE);
                btnOverview.setVisibility(View.VISIBLE);
                btnPart1.setVisibility(View.VISIBLE);
                btnPart2.setVisibility(View.VISIBLE);
                btnPart3.setVisibility(View.VISIBLE);
                // All five part buttons are shown, because every one of them has a label set
                // above.
                btnPart4.setVisibility(View.VISIBLE);
                btnPart5.setVisibility(View.VISIBLE);
            }
        }.start();

    }

    @Override
    protected void onDestroy() {
        // Releases only the player created by the last tap, or the one from onCreate if no button
        // was tapped. Earlier players were already released in the click listeners.
        mp.release();
        super.onDestroy();
    }
}

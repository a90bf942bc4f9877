/*
 * Shows the part menu for one novel, chosen by the "search" extra code "1" to "5" that
 * NovelActivity sends. onCreate reads the code, plays the intro sound, hides the overview and part
 * buttons, and labels the header and buttons for that novel. A CountDownTimer then reveals only as
 * many part buttons as that novel has, and starts a second sound. The overview button opens
 * ReadingActivity, and each part button opens ListActivity, forwarding the novel code. onDestroy
 * cancels the timer and releases both players, so the reveal cannot touch a released player.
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

public class MainActivity extends AppCompatActivity {

    /**
     * Sent as both "search1" and "search2" by the overview button, so ReadingActivity gets the
     * novel code with two "0" values.
     */
    String zero = "0";
    /**
     * The novel code from the launching intent. It is read in onCreate's branches, in every click
     * listener and in the timer's onFinish, so it must be set before any of them run.
     */
    private String searchFor;
    TextView txtHeader;
    Button btnOverview, btnPart1, btnPart2, btnPart3, btnPart4, btnPart5;

    private MediaPlayer mp;
    private MediaPlayer mpParts;
    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getSupportActionBar().hide();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Intent intentSearch = getIntent();
        Bundle extras = intentSearch.getExtras();
        // A code outside "1" to "5" matches no branch below, so the buttons keep their layout
        // text. onFinish then shows only the overview button and parts 1 to 3.
        searchFor = extras.getString("search");

        // Both players are created up front. mp starts at once, while mpParts waits for the
        // timer's onFinish, so the second sound plays only once the buttons appear.
        mp = MediaPlayer.create(this, R.raw.intro);
        mpParts = MediaPlayer.create(this, R.raw.parts);
        mp.start();

        txtHeader = findViewById(R.id.txt_header);
        btnOverview = findViewById(R.id.btn_overview);
        btnPart1 = findViewById(R.id.btn_part1);
        btnPart2 = findViewById(R.id.btn_part2);
        btnPart3 = findViewById(R.id.btn_part3);
        btnPart4 = findViewById(R.id.btn_part4);
        btnPart5 = findViewById(R.id.btn_part5);

        // Hidden so the buttons appear only in the timer's onFinish. That is also where extra part
        // buttons stay hidden for novels with fewer parts.
        btnOverview.setVisibility(View.INVISIBLE);
        btnPart1.setVisibility(View.INVISIBLE);
        btnPart2.setVisibility(View.INVISIBLE);
        btnPart3.setVisibility(View.INVISIBLE);
        btnPart4.setVisibility(View.INVISIBLE);
        btnPart5.setVisibility(View.INVISIBLE);

        //Ponniyin Selvan
        if (searchFor.equals("1")) {
            // Code "1" labels all five part buttons, matching the five buttons onFinish reveals
            // for this code.
            txtHeader.setText("\u0baa\u0bca\u0ba9\u0bcd\u0ba9\u0bbf\u0baf\u0bbf\u0ba9\u0bcd \u0b9a\u0bc6\u0bb2\u0bcd\u0bb5\u0ba9\u0bcd");
            btnOverview.setText("\u0bae\u0bc1\u0b95\u0bb5\u0bc1\u0bb0\u0bc8");
            btnPart1.setText("\u0bae\u0bc1\u0ba4\u0bb2\u0bcd \u0baa\u0bbe\u0b95\u0bae\u0bcd - \u0baa\u0bc1\u0ba4\u0bc1 \u0bb5\u0bc6\u0bb3\u0bcd\u0bb3\u0bae\u0bcd");
            btnPart2.setText("\u0b87\u0bb0\u0ba3\u0bcd\u0b9f\u0bbe\u0bae\u0bcd \u0baa\u0bbe\u0b95\u0bae\u0bcd - \u0b9a\u0bc1\u0bb4\u0bb1\u0bcd\u0b95\u0bbe\u0bb1\u0bcd\u0bb1\u0bc1");
            btnPart3.setText("\u0bae\u0bc2\u0ba9\u0bcd\u0bb1\u0bbe\u0bae\u0bcd \u0baa\u0bbe\u0b95\u0bae\u0bcd - \u0b95\u0bca\u0bb2\u0bc8 \u0bb5\u0bbe\u0bb3\u0bcd");
            btnPart4.setText("\u0ba8\u0bbe\u0ba9\u0bcd\u0b95\u0bbe\u0bae\u0bcd \u0baa\u0bbe\u0b95\u0bae\u0bcd - \u0bae\u0ba3\u0bbf\u0bae\u0b95\u0bc1\u0b9f\u0bae\u0bcd");
            btnPart5.setText("\u0b90\u0ba8\u0bcd\u0ba4\u0bbe\u0bae\u0bcd \u0baa\u0bbe\u0b95\u0bae\u0bcd - \u0ba4\u0bbf\u0baf\u0bbe\u0b95 \u0b9a\u0bbf\u0b95\u0bb0\u0bae\u0bcd");
        }
        //Civakamiyin Sabatham
        else if (searchFor.equals("2")) {
            // Code "2" labels four parts; btnPart5 keeps its layout text and stays hidden, because
            // onFinish does not reveal it for "2".
            txtHeader.setText("\u0b9a\u0bbf\u0bb5\u0b95\u0bbe\u0bae\u0bbf\u0baf\u0bbf\u0ba9\u0bcd \u0b9a\u0baa\u0ba4\u0bae\u0bcd");
            btnOverview.setText("\u0bae\u0bc1\u0b95\u0bb5\u0bc1\u0bb0\u0bc8");
            btnPart1.setText("\u0bae\u0bc1\u0ba4\u0bb2\u0bcd \u0baa\u0bbe\u0b95\u0bae\u0bcd - \u0baa\u0bc2\u0b95\u0bae\u0bcd\u0baa\u0bae\u0bcd");
            btnPart2.setText("\u0b87\u0bb0\u0ba3\u0bcd\u0b9f\u0bbe\u0bae\u0bcd \u0baa\u0bbe\u0b95\u0bae\u0bcd - \u0b95\u0bbe\u0b9e\u0bcd\u0b9a\u0bbf \u0bae\u0bc1\u0bb1\u0bcd\u0bb1\u0bc1\u0b95\u0bc8");
            btnPart3.setText("\u0bae\u0bc2\u0ba9\u0bcd\u0bb1\u0bbe\u0bae\u0bcd \u0baa\u0bbe\u0b95\u0bae\u0bcd - \u0baa\u0bbf\u0b95\u0bcd\u0bb7\u0bc1\u0bb5\u0bbf\u0ba9\u0bcd \u0b95\u0bbe\u0ba4\u0bb2\u0bcd");
            btnPart4.setText("\u0ba8\u0bbe\u0ba9\u0bcd\u0b95\u0bbe\u0bae\u0bcd \u0baa\u0bbe\u0b95\u0bae\u0bcd - \u0b9a\u0bbf\u0ba4\u0bc8\u0ba8\u0bcd\u0ba4 \u0b95\u0ba9\u0bb5\u0bc1");
        }
        //Parthiban Kanavu
        else if (searchFor.equals("3")) {
            // Code "3" labels only three parts, so onFinish reveals neither btnPart4 nor btnPart5.
            txtHeader.setText("\u0baa\u0bbe\u0bb0\u0bcd\u0ba4\u0bcd\u0ba4\u0bbf\u0baa\u0ba9\u0bcd \u0b95\u0ba9\u0bb5\u0bc1");
            btnOverview.setText("\u0bae\u0bc1\u0b95\u0bb5\u0bc1\u0bb0\u0bc8");
            btnPart1.setText("\u0bae\u0bc1\u0ba4\u0bb2\u0bcd \u0baa\u0bbe\u0b95\u0bae\u0bcd");
            btnPart2.setText("\u0b87\u0bb0\u0ba3\u0bcd\u0b9f\u0bbe\u0bae\u0bcd \u0baa\u0bbe\u0b95\u0bae\u0bcd");
            btnPart3.setText("\u0bae\u0bc2\u0ba9\u0bcd\u0bb1\u0bbe\u0bae\u0bcd \u0baa\u0bbe\u0b95\u0bae\u0bcd");
        }
        //Alai Osai
        else if (searchFor.equals("4")) {
            // Code "4" labels four parts, like code "2".
            txtHeader.setText("\u0b85\u0bb2\u0bc8 \u0b93\u0b9a\u0bc8");
            btnOverview.setText("\u0bae\u0bc1\u0b95\u0bb5\u0bc1\u0bb0\u0bc8");
            btnPart1.setText("\u0bae\u0bc1\u0ba4\u0bb2\u0bcd \u0baa\u0bbe\u0b95\u0bae\u0bcd - \u0baa\u0bc2\u0b95\u0bae\u0bcd\u0baa\u0bae\u0bcd");
            btnPart2.setText("\u0b87\u0bb0\u0ba3\u0bcd\u0b9f\u0bbe\u0bae\u0bcd \u0baa\u0bbe\u0b95\u0bae\u0bcd - \u0baa\u0bc1\u0baf\u0bb2\u0bcd");
            btnPart3.setText("\u0bae\u0bc2\u0ba9\u0bcd\u0bb1\u0bbe\u0bae\u0bcd \u0baa\u0bbe\u0b95\u0bae\u0bcd - \u0b8e\u0bb0\u0bbf\u0bae\u0bb2\u0bc8");
            btnPart4.setText("\u0ba8\u0bbe\u0ba9\u0bcd\u0b95\u0bbe\u0bae\u0bcd \u0baa\u0bbe\u0b95\u0bae\u0bcd - \u0baa\u0bbf\u0bb0\u0bb3\u0baf\u0bae\u0bcd");
        }
        //Kalki's Short Stories
        else if (searchFor.equals("5")) {
            // Code "5" labels five parts, like code "1".
            txtHeader.setText("\u0b95\u0bb2\u0bcd\u0b95\u0bbf\u0baf\u0bbf\u0ba9\u0bcd \u0b9a\u0bbf\u0bb1\u0bc1\u0b95\u0ba4\u0bc8\u0ba4\u0bcd \u0ba4\u0bca\u0b95\u0bc1\u0baa\u0bcd\u0baa\u0bc1");
            btnOverview.setText("\u0bae\u0bc1\u0b95\u0bb5\u0bc1\u0bb0\u0bc8");
            btnPart1.setText("\u0bae\u0bc1\u0ba4\u0bb2\u0bcd \u0baa\u0bbe\u0b95\u0bae\u0bcd");
            btnPart2.setText("\u0b87\u0bb0\u0ba3\u0bcd\u0b9f\u0bbe\u0bae\u0bcd \u0baa\u0bbe\u0b95\u0bae\u0bcd");
            btnPart3.setText("\u0bae\u0bc2\u0ba9\u0bcd\u0bb1\u0bbe\u0bae\u0bcd \u0baa\u0bbe\u0b95\u0bae\u0bcd");
            btnPart4.setText("\u0ba8\u0bbe\u0ba9\u0bcd\u0b95\u0bbe\u0bae\u0bcd \u0baa\u0bbe\u0b95\u0bae\u0bcd");
            btnPart5.setText("\u0b90\u0ba8\u0bcd\u0ba4\u0bbe\u0bae\u0bcd \u0baa\u0bbe\u0b95\u0bae\u0bcd");
        }

        // The overview opens ReadingActivity rather than ListActivity, and it passes no part
        // label.
        btnOverview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, ReadingActivity.class);
                intent.putExtra("novel",searchFor);
                intent.putExtra("search1",zero);
                intent.putExtra("search2",zero);
                startActivity(intent);
            }
        });

        // Each part listener passes its own fixed part number as "search" and the button's current
        // label as "part". getText() returns a CharSequence, so "part" is stored as a CharSequence
        // extra, not a String.
        btnPart1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, ListActivity.class);
                intent.putExtra("novel",searchFor);
                intent.putExtra("search","1");
                // The label is read at click time, so it carries the novel-specific text set
                // above.
                intent.putExtra("part",btnPart1.getText());
                startActivity(intent);
            }
        });

        btnPart2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, ListActivity.class);
                intent.putExtra("novel",searchFor);
                intent.putExtra("search","2");
                intent.putExtra("part",btnPart2.getText());
                startActivity(intent);
            }
        });

        btnPart3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, ListActivity.class);
                intent.putExtra("novel",searchFor);
                intent.putExtra("search","3");
                intent.putExtra("part",btnPart3.getText());
                startActivity(intent);
            }
        });

        btnPart4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, ListActivity.class);
                intent.putExtra("novel",searchFor);
                intent.putExtra("search","4");
                intent.putExtra("part",btnPart4.getText());
                startActivity(intent);
            }
        });

        btnPart5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, ListActivity.class);
                intent.putExtra("novel",searchFor);
                intent.putExtra("search","5");
                intent.putExtra("part",btnPart5.getText());
                startActivity(intent);
            }
        });

        // A 1 ms total with a 1 ms interval finishes almost at once. onFinish is posted to the
        // main thread's message queue, so the reveal runs just after onCreate returns rather than
        // inside it.
        timer = new CountDownTimer(1, 1) {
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
                // Part 4 appears for codes "1", "2", "4" and "5". For example, "3" fails all four
                // tests and gets only the overview and parts 1 to 3, which matches its three
                // labels.
                if (searchFor.equals("1") || searchFor.equals("5") || searchFor.equals("2") || searchFor.equals("4")){
                    btnPart4.setVisibility(View.VISIBLE);
                }
                // Only codes "1" and "5" set five part labels, so only they reveal btnPart5.
                if (searchFor.equals("1") || searchFor.equals("5")){
                    btnPart5.setVisibility(View.VISIBLE);
                }
                // Starts after the buttons are shown, possibly while mp is still playing the
                // intro.
                mpParts.start();
            }
        }.start();

    }

    @Override
    protected void onDestroy() {
        // The reveal must not start mpParts once it is released.
        timer.cancel();
        // Both players were created in onCreate and belong only to this activity, so both are
        // released here.
        mp.release();
        mpParts.release();
        super.onDestroy();
    }

}

package com.galvolia.kalkiallnovelscollection;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.util.Scanner;

/**
 * Shows, scrollable, chapter "search2" of part "search1" of novel "novel". Part "0", chapter "0" is
 * an overview: novel "0" is the general one of NovelActivity, "1" to "5" each novel's own.
 */
public class ReadingActivity extends AppCompatActivity {

    TextView txtReading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getSupportActionBar().hide();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reading);

        Bundle extras = getIntent().getExtras();
        txtReading = findViewById(R.id.txt_reading);
        // The keys "novel", "search1" and "search2" are the ones that ListActivity, MainActivity
        // and NovelActivity put in the intent.
        txtReading.setText(readText(this, extras.getString("novel"), extras.getString("search1"),
                extras.getString("search2")));
    }

    /** The text of assets/novel/part/chapter.txt; its first line is the chapter's title. */
    static String readText(Context context, String novel, String part, String chapter) {
        // The try-with-resources closes the scanner and, with it, the asset stream.
        try (Scanner scanner = new Scanner(context.getAssets().open(novel + "/" + part + "/" + chapter + ".txt"), "UTF-8")) {
            // "\A" matches only the start of input, so next() returns the whole file as one token.
            // An empty file makes next() throw NoSuchElementException.
            return scanner.useDelimiter("\\A").next();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}

/*
 * Builds the chapter list of one part of a novel from the assets folder novel/part: each file name
 * becomes a chapter number, the numbers are sorted, and each row shows the first line of that
 * chapter's text as read by ReadingActivity.readText. Row positions line up with the chapters
 * list, so a tap sends ReadingActivity the novel, the part as search1 and the chapter number as
 * search2.
 */
package com.galvolia.kalkiallnovelscollection;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Shows the chapters of part "search" of novel "novel" under the part's title ("part"), and opens
 * ReadingActivity for the chosen one.
 */
public class ListActivity extends AppCompatActivity {

    private String novel, part;
    /**
     * Filled once in onCreate; index i holds the chapter shown in row i.
     */
    private final List<Integer> chapters = new ArrayList<>();
    TextView txtPart;
    ListView listChapters;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getSupportActionBar().hide();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);

        // getExtras is null when the intent carries no extras, so this screen must be started with
        // them.
        Bundle extras = getIntent().getExtras();
        novel = extras.getString("novel");
        part = extras.getString("search");

        txtPart = findViewById(R.id.txt_part);
        listChapters = findViewById(R.id.list_chapters);
        txtPart.setText(extras.getCharSequence("part"));

        // The chapter files are named by number and sorted as numbers, so chapter 10 follows 9.
        try {
            // Each name must be a number plus .txt, e.g. "12.txt" gives 12; any other name makes
            // Integer.valueOf throw.
            for (String file : getAssets().list(novel + "/" + part)) {
                chapters.add(Integer.valueOf(file.replace(".txt", "")));
            }
        } catch (IOException e) {
            // A listing failure stops the screen rather than showing an empty list.
            throw new IllegalStateException(e);
        }
        Collections.sort(chapters);
        List<String> titles = new ArrayList<>();
        for (Integer chapter : chapters) {
            titles.add(ReadingActivity.readText(this, novel, part, chapter.toString()).split("\n")[0]);
        }
        listChapters.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));

        listChapters.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ListActivity.this, ReadingActivity.class);
                intent.putExtra("novel",novel);
                intent.putExtra("search1",part);
                // The number goes without .txt, which readText adds back.
                intent.putExtra("search2",chapters.get(position).toString());
                startActivity(intent);
            }
        });
    }
}

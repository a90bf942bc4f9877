/*
 * Robolectric tests that walk the screens in a reader's order: NovelActivity, MainActivity for a
 * work, ListActivity for a part, and ReadingActivity for a chapter or overview. Each step taps a
 * view, takes the intent the tap started, checks its target and extras, and often opens the next
 * screen from that same intent. The main looper only advances through pass, so timed changes are
 * checked at exact moments. Before each test every sound is given a 1000 ms length, and reflection
 * on the screens' players checks that they reach END.
 */
package com.galvolia.kalkiallnovelscollection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /** "Chapter", the start of every chapter's title. */
    private static final String CHAPTER = "\u0b85\u0ba4\u0bcd\u0ba4\u0bbf\u0baf\u0bbe\u0baf\u0bae\u0bcd";
    /**
     * Button i here stands for number i + 1: the start screen uses these ids to open works 1 to 5,
     * the work screen to open parts 1 to 5.
     */
    private static final int[] PART_BUTTONS =
            {R.id.btn_part1, R.id.btn_part2, R.id.btn_part3, R.id.btn_part4, R.id.btn_part5};

    @Before
    public void giveTheSoundsALength() {
        // The shadow player needs media info for every source it loads; this gives each one a 1000
        // ms duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    private static void pass(long millis) {
        // Advances the paused main looper's clock by millis and runs every task due by then, so
        // delayed posts fire; calls add up, e.g. pass(1000) twice reaches 2000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup drives the activity through create, start, resume and making it visible, so its
        // views are ready to read.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static MainActivity openWork(String work) {
        MainActivity screen = open(MainActivity.class, new Intent().putExtra("search", work));
        // Runs the tasks the work screen has due within its first millisecond before the caller
        // looks at it.
        pass(1);
        return screen;
    }

    /** Taps the view and returns the intent that it started, checking which screen it opens. */
    private static Intent tap(Activity activity, int id, Class<?> opened) {
        activity.findViewById(id).performClick();
        // Takes the intent from the shadow's queue; if the tap started nothing it is null and the
        // next line fails the test.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(opened.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The placeholder line that names a text's place: work, part, chapter. */
    private static String place(int work, int part, int chapter) {
        // The numbers follow the first two words and CHAPTER; place(2, 3, 2) ends with CHAPTER, a
        // space and 2.
        return "\u0baa\u0b9f\u0bc8\u0baa\u0bcd\u0baa\u0bc1 " + work + ", \u0baa\u0bbe\u0b95\u0bae\u0bcd " + part
                + ", " + CHAPTER + " " + chapter;
    }

    private static String reading(Intent intent) {
        // Builds a fresh ReadingActivity from the intent, so the intent's extras pick the file
        // whose text is returned.
        return open(ReadingActivity.class, intent).txtReading.getText().toString();
    }

    @Test
    public void startScreenShowsItsLabelsAndItsButtonsAfterTwoSeconds() {
        NovelActivity start = open(NovelActivity.class, null);
        assertEquals("\u0b95\u0bb2\u0bcd\u0b95\u0bbf \u0b95\u0bbf\u0bb0\u0bc1\u0bb7\u0bcd\u0ba3\u0bae\u0bc2\u0bb0\u0bcd\u0ba4\u0bcd\u0ba4\u0bbf",
                start.txtHeader.getText().toString());
        Button[] buttons = {start.btnOverview, start.btnPart1, start.btnPart2, start.btnPart3, start.btnPart4, start.btnPart5};
        String[] labels = {"\u0bae\u0bc1\u0b95\u0bb5\u0bc1\u0bb0\u0bc8",
                "\u0baa\u0bca\u0ba9\u0bcd\u0ba9\u0bbf\u0baf\u0bbf\u0ba9\u0bcd \u0b9a\u0bc6\u0bb2\u0bcd\u0bb5\u0ba9\u0bcd",
                "\u0b9a\u0bbf\u0bb5\u0b95\u0bbe\u0bae\u0bbf\u0baf\u0bbf\u0ba9\u0bcd \u0b9a\u0baa\u0ba4\u0bae\u0bcd",
                "\u0baa\u0bbe\u0bb0\u0bcd\u0ba4\u0bcd\u0ba4\u0bbf\u0baa\u0ba9\u0bcd \u0b95\u0ba9\u0bb5\u0bc1",
                "\u0b85\u0bb2\u0bc8 \u0b93\u0b9a\u0bc8",
                "\u0b9a\u0bbf\u0bb1\u0bc1\u0b95\u0ba4\u0bc8\u0ba4\u0bcd \u0ba4\u0bca\u0b95\u0bc1\u0baa\u0bcd\u0baa\u0bc1"};
        // At 1000 ms the labels are set but every button is still hidden.
        pass(1000);
        for (int i = 0; i < buttons.length; i++) {
            assertEquals(labels[i], buttons[i].getText().toString());
            assertEquals(View.INVISIBLE, buttons[i].getVisibility());
        }
        // Another 1000 ms, 2000 ms in all, makes every button visible.
        pass(1000);
        for (Button button : buttons) {
            assertEquals(View.VISIBLE, button.getVisibility());
        }
    }

    @Test
    public void startScreenOpensEachWorkInOrderAndTheGeneralOverview() {
        NovelActivity start = open(NovelActivity.class, null);
        pass(2000);
        for (int i = 0; i < PART_BUTTONS.length; i++) {
            // The start screen's private player is read before each tap; the tap must leave it
            // released, in END.
            MediaPlayer before = ReflectionHelpers.getField(start, "mp");
            assertEquals(String.valueOf(i + 1), tap(start, PART_BUTTONS[i], MainActivity.class).getStringExtra("search"));
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(before).getState());
        }
        Intent overview = tap(start, R.id.btn_overview, ReadingActivity.class);
        for (String key : new String[] {"novel", "search1", "search2"}) {
            assertEquals("0", overview.getStringExtra(key));
        }
    }

    @Test
    public void workScreenShowsAsManyPartButtonsAsTheWorkHasParts() {
        // parts[w - 1] is the part count of work w; for work 3 it is 3, so part buttons 4 and 5
        // must be INVISIBLE, and the message names the failing work and part.
        int[] parts = {5, 4, 3, 4, 5};
        for (int work = 1; work <= parts.length; work++) {
            MainActivity screen = openWork(String.valueOf(work));
            assertEquals(View.VISIBLE, screen.btnOverview.getVisibility());
            for (int part = 1; part <= PART_BUTTONS.length; part++) {
                assertEquals("work " + work + ", part " + part, part <= parts[work - 1] ? View.VISIBLE : View.INVISIBLE,
                        screen.findViewById(PART_BUTTONS[part - 1]).getVisibility());
            }
        }
    }

    @Test
    public void workScreenOpensItsOverviewAndThePartsChapterListAndReleasesItsSoundsWhenClosed() {
        // The controller is kept so the screen can be destroyed at the end.
        ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("search", "2")).setup();
        pass(1);
        MainActivity screen = controller.get();
        Intent overview = tap(screen, R.id.btn_overview, ReadingActivity.class);
        assertEquals("2", overview.getStringExtra("novel"));
        assertEquals("0", overview.getStringExtra("search1"));
        assertEquals("0", overview.getStringExtra("search2"));
        Intent part = tap(screen, R.id.btn_part4, ListActivity.class);
        assertEquals("2", part.getStringExtra("novel"));
        assertEquals("4", part.getStringExtra("search"));
        // The chapter list takes its heading from the tapped button's text.
        assertEquals(screen.btnPart4.getText(), part.getCharSequenceExtra("part"));
        // Both players are read before destroy, which must take each to END.
        MediaPlayer[] sounds = {ReflectionHelpers.getField(screen, "mp"), ReflectionHelpers.getField(screen, "mpParts")};
        controller.destroy();
        for (MediaPlayer sound : sounds) {
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(sound).getState());
        }
    }

    @Test
    public void chapterListShowsThePartsTitlesInOrderAndOpensTheChosenChapter() {
        MainActivity screen = openWork("1");
        ListActivity list = open(ListActivity.class, tap(screen, R.id.btn_part3, ListActivity.class));
        assertEquals(screen.btnPart3.getText().toString(), list.txtPart.getText().toString());
        ListView chapters = list.listChapters;
        // Work 1, part 3 has two chapters, listed by each file's first line.
        assertEquals(2, chapters.getAdapter().getCount());
        assertEquals(CHAPTER + " 1", chapters.getAdapter().getItem(0));
        assertEquals(CHAPTER + " 2", chapters.getAdapter().getItem(1));

        // Position 1 is the second row, so chapter 2 of part 3 of work 1 must open.
        chapters.performItemClick(null, 1, 1);
        Intent chapter = shadowOf(list).getNextStartedActivity();
        assertEquals(ReadingActivity.class.getName(), chapter.getComponent().getClassName());
        assertEquals("1", chapter.getStringExtra("novel"));
        assertEquals("3", chapter.getStringExtra("search1"));
        assertEquals("2", chapter.getStringExtra("search2"));
    }

    @Test
    public void readerShowsTheChapterReachedFromTheStartAndBothOverviews() {
        NovelActivity start = open(NovelActivity.class, null);
        pass(2000);
        // The general overview holds the placeholder for work 0, part 0, chapter 0.
        assertTrue(reading(tap(start, R.id.btn_overview, ReadingActivity.class)).contains(place(0, 0, 0)));

        // Reuses the intent started by the second button, so this is work 2.
        MainActivity work = open(MainActivity.class, tap(start, R.id.btn_part2, MainActivity.class));
        pass(1);
        assertTrue(reading(tap(work, R.id.btn_overview, ReadingActivity.class)).contains(place(2, 0, 0)));

        ListActivity list = open(ListActivity.class, tap(work, R.id.btn_part3, ListActivity.class));
        list.listChapters.performItemClick(null, 1, 1);
        String text = reading(shadowOf(list).getNextStartedActivity());
        // The whole file comes back, its title line first and its final newline kept.
        assertEquals(CHAPTER + " 2\n" + place(2, 3, 2) + "\n", text);
    }
}

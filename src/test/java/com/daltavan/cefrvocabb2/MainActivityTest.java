/*
 * Drives MainActivity under Robolectric through its drawer, keys and buttons, then checks titles,
 * drawer entries, on-screen texts and the SharedPreferences files the app writes. All tests share
 * one ActivityController in `controller`, made by start() or laterStart(). Tests seed preferences
 * with put() before starting, so MainActivity reads them when it is created. Touch mode uses the
 * same file and key names with an "s_" prefix, which openPart30 and the two-mode loops take as
 * `mode`. Each user action idles the main looper afterwards, so posted work and fragment changes
 * finish before an assertion reads the screen.
 */
package com.daltavan.cefrvocabb2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The jobs of the app, each used from MainActivity as a person would (drawer entries, typing, the
 * Enter and Back keys, buttons), on Part30's real entries; then the rules those jobs rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Part30's drawer title; its range 3945-4079 matches the quiz numbers that openPart30 and the
     * completion test fill in.
     */
    private static final String PART30 = "Part30 (3945-4079)";
    /**
     * icon() returns the drawable resource an entry's icon was created from, and the tests compare
     * it with these two ids: PLAY for the part in progress, CROP for the others.
     */
    private static final int PLAY = R.drawable.ic_play_arrow_black_24dp;
    private static final int CROP = R.drawable.ic_crop_7_5_black_24dp;

    /**
     * Set by start(); app() reads the activity from it.
     */
    private ActivityController<MainActivity> controller;

    // ---- the jobs ----

    @Test
    public void firstStartShowsTheAboutPageAndStoresTheFlag() {
        // No flags are stored, so this is a first start.
        start();
        assertEquals("CEFR: 概説・使い方", title());
        assertTrue(screen().contains(app().getString(R.string.about_usage)));
        assertEquals(1, get("GslQuiz", "IsThisNotFirst"));
    }

    @Test
    public void laterStartOpensTheScoreListWithTheDrawerAndThePartInProgress() {
        // Seeded before start so that MainActivity's creation reads it.
        put("GslQuiz", "CurrentPart", 30);
        // laterStart stores IsThisNotFirst, which skips the first-run about page.
        laterStart(0);
        assertEquals("CEFR: 挑戦状況", title());
        assertTrue(drawer().isDrawerOpen(GravityCompat.START));
        // Part01 has no stored counter, so the row reads 0 of its 136 entries, which is 0.0%.
        assertTrue(screen().contains("Part01-  0.0%  (0/136)"));
        assertEquals("挑戦中: " + PART30, entry(R.id.nav_current_part).getTitle().toString());
        assertEquals(PLAY, icon(R.id.nav_part30));
        assertEquals(CROP, icon(R.id.nav_part29));
    }

    @Test
    public void aboutPageFromTheDrawerShowsUsageAndTheStoredMode() {
        // laterStart(1) stores touch mode, so the touch radio button must come up checked.
        laterStart(1);
        pick(R.id.nav_about);
        assertEquals("CEFR B2: 概説・使い方", title());
        assertTrue(screen().contains(app().getString(R.string.about_usage)));
        assertTrue(((RadioButton) app().findViewById(R.id.answer_mode_touch)).isChecked());
        assertFalse(((RadioButton) app().findViewById(R.id.answer_mode_typing)).isChecked());
    }

    @Test
    public void answerModeChoiceDecidesScreensScoreAndCurrentPart() {
        // Only typing mode has a part in progress; touch mode's s_CurrentPart stays unset.
        put("GslQuiz", "CurrentPart", 29);
        start();
        assertTrue(((RadioButton) app().findViewById(R.id.answer_mode_typing)).isChecked());
        // The click stores AnswerMode 1 and recreates the activity, so the current-part entry now
        // names touch mode's own part, and there is none.
        click(R.id.answer_mode_touch);
        assertEquals(1, get("GslQuiz", "AnswerMode"));
        assertEquals("(挑戦中のPartなし)", entry(R.id.nav_current_part).getTitle().toString());
        pick(R.id.nav_score);
        assertEquals("CEFR B2: 挑戦状況(タッチ)", title());
        // Opening a part in touch mode writes s_CurrentPart and leaves typing mode's CurrentPart
        // at 29.
        pick(R.id.nav_part30);
        assertNotNull(app().findViewById(R.id.answer_button1));
        assertEquals(30, get("GslQuiz", "s_CurrentPart"));
        assertEquals(29, get("GslQuiz", "CurrentPart"));

        pick(R.id.nav_about);
        click(R.id.answer_mode_typing);
        assertEquals(0, get("GslQuiz", "AnswerMode"));
        assertEquals("挑戦中: Part29 (3809-3944)", entry(R.id.nav_current_part).getTitle().toString());
        pick(R.id.nav_current_part);
        // Part29 has no stored position, so it opens at its first quiz, 3809.
        assertEquals("Quiz:3809  -- Correct:0.0%", text(R.id.title_text_in));
        pick(R.id.nav_score);
        assertEquals("CEFR B2: 挑戦状況", title());
    }

    @Test
    public void choosingAPartOpensItAndMovesTheMarks() {
        laterStart(0);
        // Part29 is opened first so that opening Part30 has to move the PLAY mark away from it.
        pick(R.id.nav_part29);
        pick(R.id.nav_part30);
        assertEquals("CEFR B2: " + PART30, title());
        assertEquals("挑戦中: " + PART30, entry(R.id.nav_current_part).getTitle().toString());
        assertEquals(PLAY, icon(R.id.nav_part30));
        assertEquals(CROP, icon(R.id.nav_part29));
        assertEquals(30, get("GslQuiz", "CurrentPart"));
        // Part30 has no stored position, so it opens at its first quiz, 3945.
        assertEquals("Quiz:3945  -- Correct:0.0%", text(R.id.title_text_in));
    }

    @Test
    public void currentPartEntryResumesThePartInProgressAndDoesNothingWithoutOne() {
        laterStart(0);
        // Nothing is in progress, because get() reads the unset CurrentPart as 0, so the entry
        // leaves the score list on screen.
        pick(R.id.nav_current_part);
        assertEquals("CEFR: 挑戦状況", title());
        assertNotNull(app().findViewById(R.id.score_total_text));

        // Storing a part and a position makes the same entry open Part30 at quiz 4001.
        put("GslQuiz", "CurrentPart", 30);
        put("QuizPart30", "currentNoOfTextInPart30", 4001);
        pick(R.id.nav_current_part);
        assertEquals("CEFR B2: " + PART30, title());
        assertTrue(text(R.id.question1).startsWith("[ W______ ] may object"));
    }

    @Test
    public void typedAnswerIsGradedOnEnter() {
        laterStart(0);
        openPart30("", 4001);
        EditText field = app().findViewById(R.id.answer1);
        field.setText("whoever");
        EditorInfo keyboard = new EditorInfo();
        // Filling an EditorInfo gives the field's own IME action, so onEditorAction sends what the
        // keyboard's action key would send.
        field.onCreateInputConnection(keyboard);
        field.onEditorAction(keyboard.imeOptions & EditorInfo.IME_MASK_ACTION);
        idle();
        // The lowercase guess is wrong, so the result shows the right answer instead of OK.
        assertEquals("Whoever", text(R.id.result1));
        type("Whoever");
        assertEquals("OK", text(R.id.result1));
        assertEquals(1, get("QuizPart30", "resultOfTextInCurrentNo4001"));
    }

    @Test
    public void nextButtonGoesToTheNextUnsolvedQuiz() {
        laterStart(0);
        openPart30("", 4001);
        // Quiz 4002 is already solved, so Next skips it. The rate counts 3945-4000 (56) plus 4002,
        // which is 57 of 135, or 42.2%.
        put("QuizPart30", "resultOfTextInCurrentNo4002", 1);
        click(R.id.next_button);
        assertEquals("Quiz:4003  -- Correct:42.2%", text(R.id.title_text_in));
        assertEquals("[ W___ ] do you mean?", text(R.id.question1));
        assertEquals(4003, get("QuizPart30", "currentNoOfTextInPart30"));
    }

    @Test
    public void translationButtonShowsTheJapaneseSentence() {
        laterStart(0);
        openPart30("", 4001);
        click(R.id.jtext_button);
        // The translation button is expected to open an AlertDialog, which Robolectric records as
        // the latest one.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("和訳", shadowOf(dialog).getTitle().toString());
        assertEquals("誰が反対しようと、私は間違いなく改革案に賛成だ。", shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void markingKeepsAQuizOnceInBothModes() {
        laterStart(0);
        openPart30("", 4001);
        click(R.id.marking_button);
        // The second click on the same quiz must only raise the toast; the slot and counter stay
        // at 1.
        click(R.id.marking_button);
        assertEquals("このクイズは既に「要チェックのクイズ」に登録済みです.", ShadowToast.getTextOfLatestToast());
        assertEquals(1, get("Marking", "MarkingCounter"));
        assertEquals(30, get("Marking", "MarkingPart001"));
        assertEquals(4001, get("Marking", "MarkingQuiz001"));

        pick(R.id.nav_about);
        // Touch mode shares the "Marking" file, so its quiz 4007 goes into slot 002, and a repeat
        // click leaves the counter at 2.
        click(R.id.answer_mode_touch);
        openPart30("s_", 4007);
        click(R.id.marking_button);
        assertEquals(2, get("Marking", "MarkingCounter"));
        assertEquals(4007, get("Marking", "MarkingQuiz002"));
        click(R.id.marking_button);
        assertEquals(2, get("Marking", "MarkingCounter"));
    }

    @Test
    public void touchAnswerMarksThePickAndStoresOnlyTheRightOne() {
        laterStart(1);
        openPart30("s_", 4007);
        // Buttons are found by label, so the test does not depend on which of the two buttons
        // holds which word.
        Button right = choice("widens");
        Button wrong = choice("widening");
        wrong.performClick();
        assertEquals("X", resultBeside(wrong));
        assertEquals(0, get("s_QuizPart30", "s_resultOfTextInCurrentNo4007"));
        // Ten full pause-to-resume cycles must leave the labels where they were, so the wrong pick
        // stays on the same button.
        for (int i = 0; i < 10; i++) {
            controller.pause().stop().restart().start().resume();
            assertEquals("widening", wrong.getText().toString());
        }
        // The right pick shows a check mark, clears the X, and greys out and strikes through the
        // wrong choice.
        right.performClick();
        assertEquals("\u2713", resultBeside(right));
        assertEquals("", resultBeside(wrong));
        assertEquals(Color.GRAY, wrong.getCurrentTextColor());
        assertTrue((wrong.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals(0, right.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG);
        assertEquals(1, get("s_QuizPart30", "s_resultOfTextInCurrentNo4007"));
    }

    @Test
    public void nextButtonInTouchModeRelabelsAndRestylesTheChoices() {
        laterStart(1);
        openPart30("s_", 4007);
        choice("widening").performClick();
        click(R.id.next_button);
        // The wrong pick on 4007 stores nothing, so only the 56 seeded quizzes count: 56 of 135 is
        // 41.5%.
        assertEquals("Quiz:4008  -- Correct:41.5%", text(R.id.title_select_out));
        assertEquals(4008, get("s_QuizPart30", "s_currentNoOfTextInPart30"));
        Button right = choice("widening");
        Button other = choice("widen");
        assertEquals("", resultBeside(right) + resultBeside(other));
        // Styling left from the previous quiz's wrong pick is expected to be reset to black and
        // unstruck.
        assertEquals(Color.BLACK, other.getCurrentTextColor());
        assertEquals(0, other.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @Test
    public void markedListShowsEntriesAndRemovesOneOrAll() {
        mark(1, 4001);
        mark(2, 4007);
        mark(3, 4079);
        laterStart(0);
        pick(R.id.nav_mark);
        assertEquals("CEFR B2: 要チェックのクイズ", title());
        assertEquals("登録件数: 3 件", text(R.id.marking_summary_text));
        String first = ((TextView) row(0).findViewById(R.id.marking_list_text)).getText().toString();
        assertTrue(first, first.startsWith("見出: whoever\n問題: [ W______ ] may object"));
        assertTrue(first, first.endsWith("正解: Whoever"));

        // Removing row 1 (quiz 4007) moves 4079 down into slot 002 and zeroes slot 003, so the
        // slots stay packed.
        row(1).findViewById(R.id.marking_remove_button).performClick();
        idle();
        assertEquals("登録件数: 2 件", text(R.id.marking_summary_text));
        assertEquals(4001, get("Marking", "MarkingQuiz001"));
        assertEquals(4079, get("Marking", "MarkingQuiz002"));
        assertEquals(0, get("Marking", "MarkingQuiz003"));

        click(R.id.marking_remove_all_button);
        assertEquals("登録件数: 0 件", text(R.id.marking_summary_text));
        assertEquals(0, get("Marking", "MarkingCounter"));
    }

    @Test
    public void scoreListShowsRatesAndClearsOnePartOrAll() {
        put("QuizPart01", "correctCounterOfTextInPart01", 136);
        // 68 of Part30's 135 is 50.4%; with all 136 of Part01 the total is 204 of 4079, or 5.0%.
        put("QuizPart30", "correctCounterOfTextInPart30", 68);
        put("GslQuiz", "CurrentPart", 30);
        laterStart(0);
        pick(R.id.nav_score);
        assertEquals("CEFR B2: 挑戦状況", title());
        assertEquals("全体の正答率: 5.0%  (204/4079)", text(R.id.score_total_text));
        assertEquals("Part30-  50.4%  (68/135)", rowText(29));

        // The row button clears only Part30, which leaves 136 of 4079, or 3.3%.
        row(29).findViewById(R.id.score_list_button).performClick();
        idle();
        assertEquals("Part30-  0.0%  (0/135)", rowText(29));
        assertEquals("全体の正答率: 3.3%  (136/4079)", text(R.id.score_total_text));

        // Clear-all empties each part file and CurrentPart, so Part30's icon goes back to CROP.
        click(R.id.score_clear_all_button);
        assertEquals("全体の正答率: 0.0%  (0/4079)", text(R.id.score_total_text));
        assertTrue(prefs("QuizPart01").getAll().isEmpty());
        assertEquals(0, get("GslQuiz", "CurrentPart"));
        assertEquals("(挑戦中のPartなし)", entry(R.id.nav_current_part).getTitle().toString());
        assertEquals(CROP, icon(R.id.nav_part30));
    }

    @Test
    public void backClosesTheOpenDrawerFirst() {
        laterStart(0);
        // A later start opens the drawer, so the first Back only closes it.
        back();
        assertFalse(app().isFinishing());
        // The drawer slides shut over time, so the check waits until settle() has run it to its
        // end.
        settle();
        assertFalse(drawer().isDrawerOpen(GravityCompat.START));
        back();
        assertTrue(app().isFinishing());
    }

    // ---- the rules the jobs rest on ----

    @Test
    public void laterStartNamesTheAnswerModesOwnPartInProgress() {
        put("GslQuiz", "CurrentPart", 30);
        put("GslQuiz", "s_CurrentPart", 29);
        laterStart(1);
        assertEquals("挑戦中: Part29 (3809-3944)", entry(R.id.nav_current_part).getTitle().toString());
        assertEquals(PLAY, icon(R.id.nav_part29));
        assertEquals(CROP, icon(R.id.nav_part30));
    }

    @Test
    public void gradingTakesOnlyTheExactAnswerAndKeepsAnEarlierRightOne() {
        laterStart(0);
        openPart30("", 4001);
        // The lowercase answer is wrong and stores 0; the empty answer after it shows no result
        // and stores nothing.
        type("whoever");
        assertEquals("Whoever", text(R.id.result1));
        assertEquals(0, get("QuizPart30", "resultOfTextInCurrentNo4001"));
        type("");
        assertEquals("", text(R.id.result1));
        assertEquals(0, get("QuizPart30", "resultOfTextInCurrentNo4001"));

        // Moving focus off the field grades it too, not only Enter.
        EditText field = app().findViewById(R.id.answer1);
        field.requestFocus();
        field.setText("Whoever");
        field.clearFocus();
        assertEquals("OK", text(R.id.result1));
        assertEquals(1, get("QuizPart30", "resultOfTextInCurrentNo4001"));
        // A later wrong answer must not overwrite the stored 1.
        type("Whomever");
        assertEquals(1, get("QuizPart30", "resultOfTextInCurrentNo4001"));
    }

    @Test
    public void nextOrderWrapsToTheFirstUnsolvedAndStaysWhenAllAreSolved() {
        // The same scenario runs once per mode, and the prefix goes on both the file and the key
        // names.
        for (String mode : new String[] {"", "s_"}) {
            controller = null;
            laterStart(mode.isEmpty() ? 0 : 1);
            int title = mode.isEmpty() ? R.id.title_text_in : R.id.title_select_out;
            // 4001-4078 are solved except 4005. With the 56 from openPart30 that makes 133 of 135,
            // or 98.5%.
            for (int n = 4001; n <= 4078; n++) {
                put(mode + "QuizPart30", String.format(mode + "resultOfTextInCurrentNo%04d", n), n == 4005 ? 0 : 1);
            }
            // Starting at the unsolved last quiz, 4079, Next wraps to the first unsolved one,
            // 4005.
            openPart30(mode, 4079);
            click(R.id.next_button);
            assertEquals(mode, "最後まで来ましたが、不正解のクイズが残っています.\n自動的に不正解のクイズへの再挑戦が始まっています.", ShadowToast.getTextOfLatestToast());
            assertEquals(mode, "Quiz:4005  -- Correct:98.5%", text(title));

            // Now all 135 are solved, so Next stays on 4005 and the stored position stays 4005.
            put(mode + "QuizPart30", mode + "resultOfTextInCurrentNo4005", 1);
            put(mode + "QuizPart30", mode + "resultOfTextInCurrentNo4079", 1);
            click(R.id.next_button);
            assertEquals(mode, "おめでとうございます、全問正解です！", ShadowToast.getTextOfLatestToast());
            assertEquals(mode, "Quiz:4005  -- Correct:100.0%", text(title));
            assertEquals(mode, 4005, get(mode + "QuizPart30", mode + "currentNoOfTextInPart30"));
            // Destroys this mode's activity before the next pass builds a new one.
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void aCompletedPartOpensWithTheAnswerShown() {
        // Every quiz of Part30 is solved in both modes.
        for (int n = 3945; n <= 4079; n++) {
            put("QuizPart30", String.format("resultOfTextInCurrentNo%04d", n), 1);
            put("s_QuizPart30", String.format("s_resultOfTextInCurrentNo%04d", n), 1);
        }
        laterStart(0);
        openPart30("", 4007);
        assertEquals("widens", text(R.id.answer1));
        assertEquals("OK", text(R.id.result1));
        pick(R.id.nav_about);
        click(R.id.answer_mode_touch);
        openPart30("s_", 4007);
        assertEquals("\u2713", resultBeside(choice("widens")));
        assertEquals("", resultBeside(choice("widening")));
    }

    @Test
    public void markingRefusesMoreThan100() {
        // mark(i, i) fills all 100 slots with quiz numbers 1-100, which leaves the counter at 100.
        for (int i = 1; i <= 100; i++) {
            mark(i, i);
        }
        laterStart(0);
        openPart30("", 4001);
        click(R.id.marking_button);
        assertEquals("100件を超えて登録することはできません.\n「要チェックのクイズ」で不要なものを削除して下さい.", ShadowToast.getTextOfLatestToast());
        pick(R.id.nav_about);
        click(R.id.answer_mode_touch);
        openPart30("s_", 4001);
        click(R.id.marking_button);
        // Touch mode is refused too: the counter stays at 100 and no slot-101 date key appears.
        assertEquals(100, get("Marking", "MarkingCounter"));
        assertNull(prefs("Marking").getString("MarkingDate101", null));
    }

    @Test
    public void scoreListInTouchModeReadsAndClearsOnlyTheTouchKeys() {
        put("QuizPart30", "correctCounterOfTextInPart30", 68);
        // 27 of 135 is the 20.0% expected in touch mode.
        put("s_QuizPart30", "s_correctCounterOfTextInPart30", 27);
        put("GslQuiz", "CurrentPart", 30);
        put("GslQuiz", "s_CurrentPart", 30);
        laterStart(1);
        pick(R.id.nav_score);
        assertEquals("Part30-  20.0%  (27/135)", rowText(29));
        // Clear-all in touch mode resets only the s_ keys; typing mode's part and counter survive.
        click(R.id.score_clear_all_button);
        assertEquals("Part30-  0.0%  (0/135)", rowText(29));
        assertEquals(0, get("GslQuiz", "s_CurrentPart"));
        assertEquals(30, get("GslQuiz", "CurrentPart"));
        assertEquals(68, get("QuizPart30", "correctCounterOfTextInPart30"));
    }

    // ---- helpers ----

    private void start() {
        // setup() takes the activity through create, start and resume; idle() then runs the work
        // it posted.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
    }

    private void laterStart(int answerMode) {
        put("GslQuiz", "IsThisNotFirst", 1);
        put("GslQuiz", "AnswerMode", answerMode);
        start();
    }

    private MainActivity app() {
        return controller.get();
    }

    private static void idle() {
        // Moves Robolectric's main-looper clock forward 100 ms and runs each task due by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static SharedPreferences prefs(String name) {
        // Opens by name the same preference files the activity writes, through the application
        // context.
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private static void put(String name, String key, int value) {
        // commit() writes synchronously, so the value is in place before the next step reads it.
        prefs(name).edit().putInt(key, value).commit();
    }

    private static int get(String name, String key) {
        // Missing keys read as 0, so to these tests unset and 0 look the same.
        return prefs(name).getInt(key, 0);
    }

    private static void mark(int slot, int quizNo) {
        // The counter is set to the slot itself, so calls go in order 1, 2, 3 and the counter ends
        // at the last slot. Slot 2 writes MarkingPart002 and MarkingQuiz002.
        put("Marking", "MarkingCounter", slot);
        put("Marking", String.format("MarkingPart%03d", slot), 30);
        put("Marking", String.format("MarkingQuiz%03d", slot), quizNo);
    }

    /** Opens Part30 from the drawer at quiz `at`, its blank entries 3945-4000 counted as solved. */
    private void openPart30(String mode, int at) {
        // With mode "s_" this writes s_QuizPart30 / s_resultOfTextInCurrentNo3945 and so on.
        for (int n = 3945; n <= 4000; n++) {
            put(mode + "QuizPart30", String.format(mode + "resultOfTextInCurrentNo%04d", n), 1);
        }
        // The position is stored before the drawer pick, so the part opens at `at`.
        put(mode + "QuizPart30", mode + "currentNoOfTextInPart30", at);
        pick(R.id.nav_part30);
    }

    private String title() {
        return app().getTitle().toString();
    }

    private DrawerLayout drawer() {
        return app().findViewById(R.id.drawer_layout);
    }

    private MenuItem entry(int id) {
        return ((NavigationView) app().findViewById(R.id.nav_view)).getMenu().findItem(id);
    }

    private int icon(int id) {
        return shadowOf(entry(id).getIcon()).getCreatedFromResId();
    }

    /**
     * Runs the entry's action as a tap on it would, then idles so the fragment change completes.
     */
    private void pick(int id) {
        ((NavigationView) app().findViewById(R.id.nav_view)).getMenu().performIdentifierAction(id, 0);
        idle();
    }

    private void click(int id) {
        app().findViewById(id).performClick();
        idle();
    }

    private String text(int id) {
        return ((TextView) app().findViewById(id)).getText().toString();
    }

    private void type(String answer) {
        EditText field = app().findViewById(R.id.answer1);
        field.setText(answer);
        // Sends both the down and the up event of Enter, as a real key press does.
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    private void back() {
        app().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        app().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }

    /** Lets the drawer's slide run to its end, frame by frame. */
    private void settle() {
        // Each pass moves the clock 100 ms and lets the drawer advance its slide, 6 seconds in
        // all.
        for (int i = 0; i < 60; i++) {
            idle();
            drawer().computeScroll();
        }
    }

    private Button choice(String label) {
        // Only the two choice buttons are searched; if neither matches, the AssertionError lists
        // both labels.
        for (int id : new int[] {R.id.answer_button1, R.id.answer_button2}) {
            if (text(id).equals(label)) {
                return app().findViewById(id);
            }
        }
        throw new AssertionError("no choice " + label + ": " + text(R.id.answer_button1) + " / " + text(R.id.answer_button2));
    }

    private String resultBeside(Button choice) {
        return text(choice.getId() == R.id.answer_button1 ? R.id.result_button1 : R.id.result_button2);
    }

    /** The list row at a position, scrolled into view. */
    private View row(int position) {
        // setSelection scrolls the row into view. A ListView has children only for visible rows,
        // so the child index is offset: position 29 with first visible 25 gives child 4.
        ListView list = app().findViewById(android.R.id.list);
        list.setSelection(position);
        idle();
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    private String rowText(int position) {
        return ((TextView) row(position).findViewById(R.id.score_list_text)).getText().toString();
    }

    /** The texts shown in the screen's container. */
    private String screen() {
        StringBuilder texts = new StringBuilder();
        collect(app().findViewById(R.id.container), texts);
        return texts.toString();
    }

    private static void collect(View view, StringBuilder texts) {
        // Buttons and EditTexts are TextViews too, so their text is collected; isShown() also
        // skips text inside hidden parents.
        if (view instanceof TextView && view.isShown()) {
            texts.append(((TextView) view).getText()).append('\n');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}

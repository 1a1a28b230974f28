/*
 * Hosts a navigation drawer whose items swap fragments into the container view and set the window
 * title. onCreate builds one Quiz object, stores it in a Bundle under "QUIZ", and records the
 * screen's diagonal size on it. It caches the drawer items for the 30 parts, reads the "GslQuiz"
 * preferences to mark the part in progress, and shows either the About screen (first launch) or
 * the Score screen. onNavigationItemSelected reads and saves the part in progress under a key that
 * depends on the answer mode. It fills the quiz number range from the part tables, then shows a
 * text-input or a selection quiz fragment with that bundle as its arguments.
 */
package com.daltavan.cefrvocabb2;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;

public class MainActivity
        extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * The drawer's menu, kept so onNavigationItemSelected can look up an item's title by its id.
     */
    Menu		menu;

    /**
     * Value of the "IsThisNotFirst" preference: 0 (the default) means the app has never been
     * launched before.
     */
    int			notFirst;
    /**
     * 0 selects the "CurrentPart" key and the text-input quiz; any other value selects
     * "s_CurrentPart" and the selection quiz.
     */
    int			answerMode;
    String		currentPartKey;
    /**
     * Part number in progress, 1 to 30, or 0 when none has been chosen yet.
     */
    int			currentPart;
    /**
     * Index 0 is the "current part" entry and indexes 1 to 30 are the part entries, so a part
     * number can be used directly as the index.
     */
    MenuItem[]	currentPartItem;

    Quiz		quiz;
    Bundle      bundle;

    // 各Partの開始・終了クイズ番号
    final int[]	part_start_no = {
            0,	1,  137,  273,  409,  545,  681,	817,	953,	1089,
            1225, 1361, 1497, 1633, 1769, 1905, 2041, 2177, 2313, 2449,
            2585, 2721, 2857, 2993, 3129, 3265, 3401, 3537, 3673, 3809,
            3945};
    /**
     * Both tables are indexed by part number, with index 0 as a filler; for example, part 2 covers
     * quizzes 137 to 272, which is 136 quizzes, while part 30 covers 3945 to 4079.
     */
    final int[]	part_last_no = {
            0,	136,  272,  408,  544,  680,	816,	952,	1088,	1224,
            1360, 1496, 1632, 1768, 1904, 2040, 2176, 2312, 2448, 2584,
            2720, 2856, 2992, 3128, 3264, 3400, 3536, 3672, 3808, 3944, 4079};

    /**
     * Prefix put in front of a partTitle entry on the "current part" drawer item.
     */
    final String	   recentTitle = "挑戦中: ";
    /**
     * Indexed by part number like the tables above; entry 0 is shown when no part is in progress.
     */
    final String[] partTitle = {
            "(挑戦中のPartなし)",
            "Part01 (0001-0136)", "Part02 (0137-0272)",
            "Part03 (0273-0408)", "Part04 (0409-0544)",
            "Part05 (0545-0680)", "Part06 (0681-0816)",
            "Part07 (0817-0952)", "Part08 (0953-1088)",
            "Part09 (1089-1224)", "Part10 (1225-1360)",
            "Part11 (1361-1496)", "Part12 (1497-1632)",
            "Part13 (1633-1768)", "Part14 (1769-1904)",
            "Part15 (1905-2040)", "Part16 (2041-2176)",
            "Part17 (2177-2312)", "Part18 (2313-2448)",
            "Part19 (2449-2584)", "Part20 (2585-2720)",
            "Part21 (2721-2856)", "Part22 (2857-2992)",
            "Part23 (2993-3128)", "Part24 (3129-3264)",
            "Part25 (3265-3400)", "Part26 (3401-3536)",
            "Part27 (3537-3672)", "Part28 (3673-3808)",
            "Part29 (3809-3944)", "Part30 (3945-4079)"
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        quiz = new Quiz();
        bundle = new Bundle();
        // Quiz fields changed later are set on this same object, and this bundle is passed to each
        // quiz and marking fragment, which read it back under "QUIZ".
        bundle.putSerializable("QUIZ", quiz);

        // 画面の対角サイズ（インチ）を算出
        Display disp = getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        disp.getMetrics(metrics);
        // Pixels divided by dots per inch gives inches, e.g. 1080 px at 420 dpi is about 2.57 in;
        // the diagonal is then found with Pythagoras and MarkingFragment compares it with 6.5.
        double   x = metrics.widthPixels/metrics.xdpi;
        double   y = metrics.heightPixels/metrics.ydpi;
        quiz.dspInch = Math.sqrt(x * x + y * y);

        setContentView(R.layout.activity_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // The toggle listens to the drawer so the toolbar's hamburger icon follows the drawer's
        // open and closed state; syncState sets its first state.
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        menu = navigationView.getMenu();

        // Part項目データ取得（挑戦中に"▶"マークを付ける為）
        currentPartItem = new MenuItem[31];
        // Each part item is fetched once here so later code can change its title or icon by part
        // number.
        currentPartItem[ 0] = menu.findItem(R.id.nav_current_part);
        currentPartItem[ 1] = menu.findItem(R.id.nav_part01);
        currentPartItem[ 2] = menu.findItem(R.id.nav_part02);
        currentPartItem[ 3] = menu.findItem(R.id.nav_part03);
        currentPartItem[ 4] = menu.findItem(R.id.nav_part04);
        currentPartItem[ 5] = menu.findItem(R.id.nav_part05);
        currentPartItem[ 6] = menu.findItem(R.id.nav_part06);
        currentPartItem[ 7] = menu.findItem(R.id.nav_part07);
        currentPartItem[ 8] = menu.findItem(R.id.nav_part08);
        currentPartItem[ 9] = menu.findItem(R.id.nav_part09);
        currentPartItem[10] = menu.findItem(R.id.nav_part10);
        currentPartItem[11] = menu.findItem(R.id.nav_part11);
        currentPartItem[12] = menu.findItem(R.id.nav_part12);
        currentPartItem[13] = menu.findItem(R.id.nav_part13);
        currentPartItem[14] = menu.findItem(R.id.nav_part14);
        currentPartItem[15] = menu.findItem(R.id.nav_part15);
        currentPartItem[16] = menu.findItem(R.id.nav_part16);
        currentPartItem[17] = menu.findItem(R.id.nav_part17);
        currentPartItem[18] = menu.findItem(R.id.nav_part18);
        currentPartItem[19] = menu.findItem(R.id.nav_part19);
        currentPartItem[20] = menu.findItem(R.id.nav_part20);
        currentPartItem[21] = menu.findItem(R.id.nav_part21);
        currentPartItem[22] = menu.findItem(R.id.nav_part22);
        currentPartItem[23] = menu.findItem(R.id.nav_part23);
        currentPartItem[24] = menu.findItem(R.id.nav_part24);
        currentPartItem[25] = menu.findItem(R.id.nav_part25);
        currentPartItem[26] = menu.findItem(R.id.nav_part26);
        currentPartItem[27] = menu.findItem(R.id.nav_part27);
        currentPartItem[28] = menu.findItem(R.id.nav_part28);
        currentPartItem[29] = menu.findItem(R.id.nav_part29);
        currentPartItem[30] = menu.findItem(R.id.nav_part30);

        // 使用回数・回答モードの初期化
        SharedPreferences sharedPref = getApplicationContext().getSharedPreferences("GslQuiz", Activity.MODE_PRIVATE);
        // Read before anything is written, so on a first launch this is still 0 and the About
        // branch below runs.
        notFirst = sharedPref.getInt("IsThisNotFirst", 0);
        answerMode = sharedPref.getInt("AnswerMode", 0);
        quiz.answerMode = answerMode;
        // 挑戦中のPart No.の取得
        if (answerMode == 0) {
            // Each answer mode keeps its own part in progress.
            currentPart = sharedPref.getInt("CurrentPart", 0);
        } else {
            currentPart = sharedPref.getInt("s_CurrentPart", 0);
        }

        // 挑戦中のPart名をセット
        if (currentPart > 0) {
            // E.g. currentPart 3 gives the title "挑戦中: Part03 (0273-0408)" and puts the play icon
            // on drawer item 3.
            currentPartItem[0].setTitle(recentTitle + partTitle[currentPart]);
            currentPartItem[currentPart].setIcon(R.drawable.ic_play_arrow_black_24dp);
        } else {
            currentPartItem[0].setTitle(partTitle[0]);
        }

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        // A returning user sees the Score screen with the drawer already open to pick a part.
        if(notFirst > 0) {
            setTitle("CEFR: 挑戦状況");
            ScoreFragment fragment = new ScoreFragment();
            ft = fm.beginTransaction();
            ft.replace(R.id.container, fragment,"list_fragment");
            ft.commit();
            drawer.openDrawer(Gravity.START);
        } else {
            // The flag is saved before the About screen is shown, so every later launch goes to
            // the Score branch.
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putInt("IsThisNotFirst", 1);
            editor.commit();
            setTitle("CEFR: 概説・使い方");
            AboutFragment fragment = new AboutFragment();
            ft = fm.beginTransaction();
            ft.replace(R.id.container, fragment,"about_fragment");
            ft.commit();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer and only otherwise leaves the activity.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        // Handle navigation view item clicks here.
        int id = item.getItemId();
        int newNo;

        FragmentManager fm = getSupportFragmentManager();
        // One transaction is started for the selection and committed in whichever branch shows a
        // fragment.
        FragmentTransaction ft = fm.beginTransaction();

        AboutFragment           aboutFragment = new AboutFragment();
        MarkingFragment         markingFragment   = new MarkingFragment();
        ScoreFragment           scoreFragment   = new ScoreFragment();
        TextInFragment   quizFragment    = new TextInFragment();
        SelectOutFragment selectionQuizFragment    = new SelectOutFragment();

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);

        // The saved part is read again on each selection because it may have changed since
        // onCreate.
        SharedPreferences sharedPref = getApplicationContext().getSharedPreferences("GslQuiz", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();

        // 挑戦中のPart No.の取得
        if (quiz.answerMode == 0) {
            currentPartKey = "CurrentPart";
        } else {
            currentPartKey = "s_CurrentPart";
        }
        currentPart = sharedPref.getInt(currentPartKey, 0);

        if (id == R.id.nav_about) {
            setTitle("CEFR B2: 概説・使い方");
            ft.replace(R.id.container, aboutFragment,"about_fragment");
            ft.commit();
        } else {
            if (id == R.id.nav_mark) {
                setTitle("CEFR B2: 要チェックのクイズ");
                // The marking screen is given part 1's range on the shared quiz object before it
                // is attached.
                quiz.partNo  = 1;
                quiz.currentQuizNo  = part_start_no[quiz.partNo];
                quiz.startQuizNo = part_start_no[quiz.partNo];
                quiz.endQuizNo   = part_last_no[quiz.partNo];
                markingFragment.setArguments(bundle);
                ft.replace(R.id.container, markingFragment,"marking_fragment");
                ft.commit();
            } else {
                if (id == R.id.nav_score) {
                    if (quiz.answerMode == 0) {
                        setTitle("CEFR B2: 挑戦状況");
                    } else {
                        setTitle("CEFR B2: 挑戦状況(タッチ)");
                    }
                    ft.replace(R.id.container, scoreFragment,"list_fragment");
                    ft.commit();
                } else {
                    if (id == R.id.nav_current_part) {
                        currentPart = sharedPref.getInt(currentPartKey, 0);
                        // With no part in progress the method returns at once: nothing is
                        // committed, the drawer stays open and the screen stays as it is.
                        if (currentPart == 0) {
                            return true;
                        } else {
                            quiz.partNo = currentPart;
                        }
                    } else {
                        // 番号ＮＯのみ切り出し
                        newNo = Integer.parseInt(((String) menu.findItem(id).getTitle()).substring(4, 6));
                        // The number is parsed from the two characters after "Part" in the item
                        // title, so "Part07 (0817-0952)" gives 7; this works only while the titles
                        // keep that layout.
                        quiz.partNo = newNo;        // 選択されたPart No.

                        //　挑戦中のPart名を表示
                        currentPartItem[0].setTitle(recentTitle + partTitle[newNo]);

                        // 下記は、挑戦するPartを変更するときに、最初の状態に戻さないといけない
                        // 【挑戦中】アイコンを外す
                        if (currentPart > 0) {
                            // The old part's icon is reset before the new one is marked, so
                            // picking the same part again still ends with the play icon on it.
                            currentPartItem[currentPart].setIcon(R.drawable.ic_crop_7_5_black_24dp);
                        }
                        // 【挑戦中】アイコンを付ける
                        currentPartItem[quiz.partNo].setIcon(R.drawable.ic_play_arrow_black_24dp);

                        // 挑戦中のPart No.を保存
                        editor.putInt(currentPartKey, quiz.partNo);
                        // The chosen part is saved under the mode's own key so the "current part"
                        // item and the next launch find it.
                        editor.commit();
                    }

                    // %1$2d pads with a space, so part 5 gives the title "CEFR B2: Part 5
                    // (0545-0680)".
                    setTitle(String.format("CEFR B2: Part%1$2d (%2$04d-%3$04d)",
                            quiz.partNo,
                            part_start_no[quiz.partNo],
                            part_last_no[quiz.partNo]));
                    // The quiz starts at the first number of the part, and its range is set before
                    // the fragment receives the bundle.
                    quiz.currentQuizNo  = part_start_no[quiz.partNo];
                    quiz.startQuizNo = part_start_no[quiz.partNo];
                    quiz.endQuizNo   = part_last_no[quiz.partNo];
                    // Chooses the fragment from answerMode: 0 gives the text-input quiz, any other
                    // value the selection quiz.
                    if (answerMode == 0) {
                        quizFragment.setArguments(bundle);
                        ft.replace(R.id.container, quizFragment, "text_in_fragment");
                    } else {
                        selectionQuizFragment.setArguments(bundle);
                        ft.replace(R.id.container, selectionQuizFragment, "select_out_fragment");
                    }
                    ft.commit();
                }
            }
        }

        // Every selection that gets this far closes the drawer.
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
}

/*
 * Shows the user's quiz score for each of 30 parts and the overall total, read from
 * SharedPreferences, and lets the user erase scores for one part or for all parts. The
 * "AnswerMode" value in the "GslQuiz" preferences picks which set of files is used: 0 uses files
 * named "QuizPartNN", and any other value uses files with an "s_" prefix. InvalidateList rebuilds
 * every row from those files, and it runs on start-up and again after each erase. Erasing all
 * scores also resets the stored current part and updates the navigation drawer items held in
 * currentPartItem.
 */
package com.daltavan.cefrvocabb2;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.ListFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class ScoreFragment extends ListFragment {
    private static final String TAG = "ScoreFragment";

    private ArrayAdapter<ListItem> adapter;
    private List<ListItem> list;
    private static final String Perfection = "全問正解";

    /**
     * Read again from preferences before each use, so a mode change made elsewhere takes effect on
     * the next refresh or click.
     */
    int answerMode;
    /**
     * Set only by the clear-all button, to the part that was current before it is reset to 0, so
     * that part's drawer icon can be restored.
     */
    int currentPart;
    /**
     * Drawer items indexed by part number: slot 0 is the "current part" entry and slots 1 to 30
     * are the parts, which is why the array has 31 entries.
     */
    MenuItem[] currentPartItem;
    Menu menu;

    /**
     * Indexed the same way as currentPartItem; entry 0 is the same text the clear-all button
     * writes to slot 0, and each part's range covers 136 words except the last, which covers 135.
     */
    final String[] partTitle = {
            "(挑戦中のPartなし)",
            "Part01 (0001-0136)",
            "Part02 (0137-0272)",
            "Part03 (0273-0408)",
            "Part04 (0409-0544)",
            "Part05 (0545-0680)",
            "Part06 (0681-0816)",
            "Part07 (0817-0952)",
            "Part08 (0953-1088)",
            "Part09 (1089-1224)",
            "Part10 (1225-1360)",
            "Part11 (1361-1496)",
            "Part12 (1497-1632)",
            "Part13 (1633-1768)",
            "Part14 (1769-1904)",
            "Part15 (1905-2040)",
            "Part16 (2041-2176)",
            "Part17 (2177-2312)",
            "Part18 (2313-2448)",
            "Part19 (2449-2584)",
            "Part20 (2585-2720)",
            "Part21 (2721-2856)",
            "Part22 (2857-2992)",
            "Part23 (2993-3128)",
            "Part24 (3129-3264)",
            "Part25 (3265-3400)",
            "Part26 (3401-3536)",
            "Part27 (3537-3672)",
            "Part28 (3673-3808)",
            "Part29 (3809-3944)",
            "Part30 (3945-4079)"
    };

    public ScoreFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_score, container, false);
    }

    /**
     * The drawer and the clear-all button are looked up in the host activity's layout, so both
     * must exist there before this runs. The fragment's own view already exists at this point,
     * which InvalidateList needs.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState){
        super.onActivityCreated(savedInstanceState);
        NavigationView navigationView = (NavigationView) getActivity().findViewById(R.id.nav_view);

        Menu menu = navigationView.getMenu();
        // Every slot must be filled before any button click, because the clear-all handler indexes
        // this array by part number.
        currentPartItem = new MenuItem[31];
        currentPartItem[0] = menu.findItem(R.id.nav_current_part);
        currentPartItem[1] = menu.findItem(R.id.nav_part01);
        currentPartItem[2] = menu.findItem(R.id.nav_part02);
        currentPartItem[3] = menu.findItem(R.id.nav_part03);
        currentPartItem[4] = menu.findItem(R.id.nav_part04);
        currentPartItem[5] = menu.findItem(R.id.nav_part05);
        currentPartItem[6] = menu.findItem(R.id.nav_part06);
        currentPartItem[7] = menu.findItem(R.id.nav_part07);
        currentPartItem[8] = menu.findItem(R.id.nav_part08);
        currentPartItem[9] = menu.findItem(R.id.nav_part09);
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

        InvalidateList();
        // OnItemLongClickListener の登録
        getListView().setOnItemLongClickListener(
                new AdapterView.OnItemLongClickListener() {
                    // Returning true marks the long press as handled, so no ordinary item click
                    // follows it.
                    @Override
                    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                        Log.d(TAG, "onItemLongClick arg2 => " + position + " : arg3 => " + id);
                        return true;
                    }
                });

        // Viewにボタンリスナーを登録
        Button btn;
        btn = (Button)getActivity().findViewById(R.id.score_clear_all_button);
        btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                SharedPreferences sp;
                SharedPreferences.Editor editor;

                // The mode is read at click time, so the files erased are always those of the mode
                // currently selected.
                sp = getActivity().getSharedPreferences("GslQuiz", MainActivity.MODE_PRIVATE);
                answerMode = sp.getInt("AnswerMode", 0);
                if(answerMode == 0) {
                    // 各partの正解数などを初期化
                    for (int i = 1; i <= 30; i++) {
                        // For i = 3 the name is "QuizPart03". commit writes to storage before
                        // returning, so the refresh below reads the emptied values.
                        getActivity().getSharedPreferences(String.format("QuizPart%1$02d", i), MainActivity.MODE_PRIVATE)
                                .edit().clear().commit();
                    }
                    // The old value must be read before it is overwritten with 0; otherwise the
                    // icon reset below could not find the previous part.
                    currentPart = sp.getInt("CurrentPart", 0);
                    editor = sp.edit();
                    editor.putInt("CurrentPart", 0);
                    editor.commit();
                }else{
                    // 各partの正解数などを初期化
                    for (int i = 1; i <= 30; i++) {
                        getActivity().getSharedPreferences(String.format("s_QuizPart%1$02d", i), MainActivity.MODE_PRIVATE)
                                .edit().clear().commit();
                    }
                    currentPart = sp.getInt("s_CurrentPart", 0);
                    editor = sp.edit();
                    editor.putInt("s_CurrentPart", 0);
                    editor.commit();
                }
                currentPartItem[0].setTitle("(挑戦中のPartなし)");
                // A value of 0 means no part was in progress, and the guard keeps slot 0 from
                // getting a part icon.
                if(currentPart > 0)
                    currentPartItem[currentPart].setIcon(R.drawable.ic_crop_7_5_black_24dp);
                // Redraws the list so every row shows 0 after the files have been cleared.
                InvalidateList();
            }
        });
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        Log.d(TAG, "onListItemClick position => " + position + " : id => " + id);
    }

    /**
     * Index 0 of both arrays holds the totals and indexes 1 to 30 hold one part each. Each call
     * replaces the list and the adapter rather than updating them in place.
     */
    private void InvalidateList(){
        int correctCounterScore[] = new int[31];
        int totalCounterScore[] = new int[31];
        SharedPreferences sp;

        // 29 parts × 136 + 135 = 4079, so this overall total equals the sum of the per-part totals
        // below.
        totalCounterScore[0] = 4079;
        totalCounterScore[1] = 136;
        totalCounterScore[2] = 136;
        totalCounterScore[3] = 136;
        totalCounterScore[4] = 136;
        totalCounterScore[5] = 136;
        totalCounterScore[6] = 136;
        totalCounterScore[7] = 136;
        totalCounterScore[8] = 136;
        totalCounterScore[9] = 136;
        totalCounterScore[10] = 136;
        totalCounterScore[11] = 136;
        totalCounterScore[12] = 136;
        totalCounterScore[13] = 136;
        totalCounterScore[14] = 136;
        totalCounterScore[15] = 136;
        totalCounterScore[16] = 136;
        totalCounterScore[17] = 136;
        totalCounterScore[18] = 136;
        totalCounterScore[19] = 136;
        totalCounterScore[20] = 136;
        totalCounterScore[21] = 136;
        totalCounterScore[22] = 136;
        totalCounterScore[23] = 136;
        totalCounterScore[24] = 136;
        totalCounterScore[25] = 136;
        totalCounterScore[26] = 136;
        totalCounterScore[27] = 136;
        totalCounterScore[28] = 136;
        totalCounterScore[29] = 136;
        totalCounterScore[30] = 135;

        // Used as an accumulator: each part's count is added to it as it is read.
        correctCounterScore[0] = 0;
        sp = getActivity().getSharedPreferences("GslQuiz", MainActivity.MODE_PRIVATE);
        answerMode = sp.getInt("AnswerMode", 0);
        if(answerMode == 0) {
            for (int i = 1; i <= 30; i++) {
                sp = getActivity().getSharedPreferences(String.format("QuizPart%1$02d", i), MainActivity.MODE_PRIVATE);
                // A missing key reads as 0, so a part that was never attempted or has just been
                // erased counts as 0 correct.
                correctCounterScore[i] = sp.getInt(String.format("correctCounterOfTextInPart%1$02d", i), 0);
                correctCounterScore[0] += correctCounterScore[i];
            }
        }else{
            for (int i = 1; i <= 30; i++) {
                sp = getActivity().getSharedPreferences(String.format("s_QuizPart%1$02d", i), MainActivity.MODE_PRIVATE);
                correctCounterScore[i] = sp.getInt(String.format("s_correctCounterOfTextInPart%1$02d", i), 0);
                correctCounterScore[0] += correctCounterScore[i];
            }
        }
        TextView tv1 = (TextView)getView().findViewById(R.id.score_total_text);
        // The argument order is count, total, then percentage. The float cast prevents integer
        // division, which would give 0 for any score below the total. For example, 2040 correct
        // gives about 50.0, shown as "50.0%  (2040/4079)".
        tv1.setText(String.format("全体の正答率: %3$03.1f%%  (%1$d/%2$4d)", correctCounterScore[0], totalCounterScore[0], (float)correctCounterScore[0]/totalCounterScore[0]*100.0));

        // create list items to feed the adapter
        list = new ArrayList<ListItem>();
        for (int i=1; i<=30; i++) {
            // The row text must start with "PartNN", because the row button takes its first 6
            // characters to name the file to erase. For example, 68 of 136 in part 1 gives
            // "Part01-  50.0%  (68/136)".
            list.add(new ListItem(
                    String.format("Part%1$02d-  %4$03.1f%%  (%2$d/%3$3d)", i, correctCounterScore[i], totalCounterScore[i], (float)correctCounterScore[i]/totalCounterScore[i]*100.0)
            ));
        }

        // create ListAdapter to do the work
        adapter = new ListAdapter(getActivity(), list);

        // assign the ListAdapter to ListView
        setListAdapter(adapter);
    }

    /**
     * ViewHolder to hold row items.
     */
    private class ViewHolder {
        /**
         * Caches a row's child views so a recycled row is bound without looking them up again.
         */
        TextView tvListText;
        Button   btListButton;
    }
    /**
     * ListItem to hold ListView items.
     */
    private class ListItem {
        /**
         * Holds only the text shown in a row; the erase button also parses this text.
         */
        private String listText = "";
        public ListItem(){
        }

        public ListItem(String listText){
            this.listText = listText;
        }

        public void setListText(String listText){
            this.listText = listText;
        }
        public String getListText(){
            return this.listText;
        }
    }
    /**
     * Custom ListAdapter to manage the data for each row.
     */
    private class ListAdapter extends ArrayAdapter<ListItem> {
        private LayoutInflater mInflater;

        public ListAdapter(Context context, List<ListItem> objects) {
            // The layout id 0 is never used, because getView inflates its own row layout.
            super(context, 0, objects);
            mInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ListItem item;
            ViewHolder holder;

            // A null convertView means there is no recycled row, so one is inflated and its holder
            // is attached as the tag; otherwise the holder stored earlier is reused.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.score_list_row, parent,
                        false);
                holder = new ViewHolder();
                holder.tvListText = (TextView) convertView
                        .findViewById(R.id.score_list_text);
                holder.btListButton = (Button) convertView.findViewById(R.id.score_list_button);
                convertView.setTag(holder);
            } else {
                // view already defined, retrieve view holder
                holder = (ViewHolder) convertView.getTag();
            }

            // Declared final so the click listener below can capture the item for this position.
            item = getItem(position);
            holder.tvListText.setText(item.getListText());
            // A new listener is set on every bind, because a recycled row still holds the listener
            // for the item it showed before.
            holder.btListButton.setOnClickListener( new View.OnClickListener(){
                public void onClick(View view) {
                    SharedPreferences sp;
                    sp = getActivity().getSharedPreferences("GslQuiz", MainActivity.MODE_PRIVATE);
                    answerMode = sp.getInt("AnswerMode", 0);
                    String spName = item.getListText();
                    // the first 6 characters of the row text are the part name, e.g. "Part01"
                    if(answerMode == 0) {
                        // "Quiz" + "Part01" gives "QuizPart01", the same file name that
                        // InvalidateList reads and the clear-all button erases.
                        sp = getActivity().getSharedPreferences("Quiz" + spName.substring(0,6), MainActivity.MODE_PRIVATE);
                        sp.edit().clear().commit();
                    }else{
                        sp = getActivity().getSharedPreferences("s_Quiz" + spName.substring(0,6), MainActivity.MODE_PRIVATE);
                        sp.edit().clear().commit();
                    }
                    // Rebuilds the whole list, including the total line, so the erased part and
                    // the overall figure both update.
                    InvalidateList();
                }
            });
            // The returned row is the recycled view when one was supplied, so it must be fully
            // rebound as done above.
            return convertView;
        }
    }



}

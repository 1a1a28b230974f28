/*
 * Lists the quizzes a user has marked for review, which are kept in the "Marking" preferences. The
 * store holds a count "MarkingCounter" and, for each entry n from 1, keys MarkingPartNNN,
 * MarkingQuizNNN and MarkingDateNNN. InvalidateList reads the store and builds one row per entry
 * from the quiz's headword, question and answer, the answer in blue. Each row's remove button
 * rewrites the store without that entry. The remove-all button clears the store. Both buttons
 * rebuild the list afterwards. Font sizes come from the screen size that MainActivity recorded on
 * the Quiz.
 */
package com.daltavan.cefrvocabb2;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class MarkingFragment extends ListFragment {
    private static final String TAG = "ScoreFragment";
    /**
     * Taken from the fragment arguments; its item array supplies the text shown for each marked
     * quiz number.
     */
    Quiz		quiz;

    double      inch;
    /**
     * Used for the summary line's text size.
     */
    int         hFontSize;      /* フォントサイズ(Big）*/
    /**
     * Used for the text size of each list row.
     */
    int         lFontSize;      /* フォントサイズ(Smaller）*/

    int         markNumber;     // 要チェックのクイズ数

    private List<ListItem> list;
    private ArrayAdapter<ListItem> adapter;

    private static final String FontHead    = "<font color=blue>";
    private static final String FontAttrEnd = "</font>";

    /**
     * Holds one row's styled text; it starts as an empty string until one is set.
     */
    private class ListItem {
        private Spanned listText = new SpannableString("");

        public void setListText(Spanned listText) {
            this.listText = listText;
        }
        public Spanned getListText() {
            return listText;
        }

        public ListItem() {
        }
        public ListItem(Spanned text) {
            listText = text;
        }
    }

    /**
     * Keeps a row's views in its tag so a recycled row skips the findViewById lookups.
     */
    private class ViewHolder {
        Button btListButton;
        TextView tvListText;
    }

    /**
     * Passes resource 0 to the base class because getView inflates the row layout itself.
     */
    private class ListAdapter extends ArrayAdapter<ListItem> {
        private LayoutInflater mInflater;

        public ListAdapter(Context context, List<ListItem> items) {
            super(context, 0, items);
            mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = convertView;
            ViewHolder viewHolder;
            // A row is inflated only when no recycled view is offered.
            if (convertView == null) {
                view = mInflater.inflate(R.layout.marking_list_row, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.tvListText = (TextView) view.findViewById(R.id.marking_list_text);
                viewHolder.btListButton = (Button) view.findViewById(R.id.marking_remove_button);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }

            ListItem item = this.getItem(position);
            viewHolder.tvListText.setText(item.getListText());
            // The listener is set on every bind, so it always uses the position this row now
            // shows.
            viewHolder.btListButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SharedPreferences sharedPref = getActivity().getSharedPreferences("Marking", Activity.MODE_PRIVATE);

                    // 登録内容をすべて読み出し、削除する行を除いて配列に
                    int counter = sharedPref.getInt("MarkingCounter", 0);
                    // E.g. with 3 entries and position 1: counter becomes 2, the loop runs i =
                    // 0..2, skips i = 1, and copies keys 001 and 003 into slots 0 and 1, leaving j
                    // = 2.
                    counter--;
                    int[] part = new int[counter];
                    int[] quizNo = new int[counter];
                    String[] date = new String[counter];
                    int j = 0;

                    // List position i matches key i+1 because InvalidateList adds one row per
                    // stored entry, in key order.
                    for(int i = 0; i <= counter; i++) {
                        if (i == position) {
                            continue;       // 一行分カウントされないまま（削除）
                        }
                        part[j] = sharedPref.getInt(String.format("MarkingPart%1$03d", i+1), 0);
                        quizNo[j] = sharedPref.getInt(String.format("MarkingQuiz%1$03d", i+1), 0);
                        date[j] = sharedPref.getString(String.format("MarkingDate%1$03d", i+1), "");
                        j++;
                    }

                    // MarkingPreferenceのリセット
                    getActivity().getSharedPreferences("Marking", Activity.MODE_PRIVATE).edit().clear().commit();

                    // After the clear, the remaining entries are written back as 001..j, so the
                    // keys stay gap-free for InvalidateList.
                    sharedPref = getActivity().getSharedPreferences("Marking", Activity.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPref.edit();
                    editor.putInt("MarkingCounter", j);
                    for(int i = 0; i <= j-1; i++) {
                        editor.putInt(String.format("MarkingPart%1$03d", i+1), part[i]);
                        editor.putInt(String.format("MarkingQuiz%1$03d", i+1), quizNo[i]);
                        editor.putString(String.format("MarkingDate%1$03d", i+1), date[i]);
                        // Each pass commits; the commit after the last pass holds all the entries.
                        editor.commit();
                    }

                    // Rebuilds the rows and the count from the rewritten store.
                    InvalidateList();
                }
            });

            return view;
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The Quiz that MainActivity put in the bundle under "QUIZ".
        quiz = (Quiz) getArguments().getSerializable("QUIZ");
        inch = quiz.dspInch;

        // 画面サイズに応じてフォントサイズを設定
        if(inch >= 6.5) {
            // Screens of 6.5 inches or more on the diagonal get 18; smaller ones get 14.
            hFontSize = 18;
            lFontSize = 18;
        } else {
            hFontSize = 14;
            lFontSize = 14;
        }

        SharedPreferences sharedPref = getActivity().getSharedPreferences("Marking", Activity.MODE_PRIVATE);
        markNumber  = sharedPref.getInt("MarkingCounter", 0);
        InvalidateList();

        // Returning true consumes the long press; it is only logged.
        getListView().setOnItemLongClickListener(new ListView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                Log.d(MarkingFragment.TAG, "onItemLongClick arg2 => " + position + " : arg3 => " + id);
                return true;
            }
        });

        // The button is looked up through the activity, which works because by this point the
        // fragment's layout is attached to the activity's views.
        Button removeAllButton = (Button)getActivity().findViewById(R.id.marking_remove_all_button);
        removeAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // MarkingPreferenceのリセット
                getActivity().getSharedPreferences("Marking", Activity.MODE_PRIVATE).edit().clear().commit();

                // After the clear the count reads as 0, so the list is rebuilt empty.
                InvalidateList();

            }
        });
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // A tap on a row is only logged.
        Log.d(TAG, "onListItemClick position => " + position + " : id => " + id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_marking, container, false);
    }

    /**
     * Rebuilds the summary and the whole list from the store on each call, so it needs getView()
     * and quiz to be set already.
     */
    private void InvalidateList() {
        SharedPreferences sharedPref = getActivity().getSharedPreferences("Marking", Activity.MODE_PRIVATE);
        // With 0 entries the arrays are empty and the summary reads "登録件数: 0 件".
        int counter = sharedPref.getInt("MarkingCounter", 0);
        TextView textView = (TextView) getView().findViewById(R.id.marking_summary_text);
        textView.setText(String.format("登録件数: %1$d 件", counter));
        textView.setTextSize(hFontSize);

        int[] part = new int[counter];
        int[] quizNo = new int[counter];
        String[] date = new String[counter];

        // 登録内容の読み出し
        for(int i = 0; i <= counter-1; i++) {
            part[i] = sharedPref.getInt(String.format("MarkingPart%1$03d", i+1), 0);
            quizNo[i] = sharedPref.getInt(String.format("MarkingQuiz%1$03d", i+1), 0);
            date[i] = sharedPref.getString(String.format("MarkingDate%1$03d", i+1), "");
        }
        // 新たにリストを作成する
        this.list = new ArrayList<ListItem>();
        for (int i = 0; i <= counter-1; i++) {
            // Part 0 is the default for a missing key; a blank row is added so row positions still
            // line up with stored entries.
            if (part[i] == 0) {
                this.list.add(new ListItem(new SpannableString("")));
            } else {
                // quiz.item is indexed by the stored quiz number, and Html.fromHtml turns the <br>
                // breaks and the font tag into styled text.
                String string = "見出: " + quiz.item[quizNo[i]].hWord + "<br>"
                        + "問題: " + quiz.item[quizNo[i]].qText + "<br>"
                        + FontHead + "正解: " + quiz.item[quizNo[i]].aText + FontAttrEnd;

                this.list.add(new ListItem(Html.fromHtml(string)));
            }
        }

        // Calls the base getView to bind the row and button, then sets the text size and
        // alternates backgrounds: even rows white, odd rows light gray.
        adapter = new ListAdapter(getActivity(), this.list){
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView tv = (TextView) view.findViewById(R.id.marking_list_text);

                tv.setTextSize(lFontSize);

                if(position%2 == 0)
                    view.setBackgroundColor(Color.WHITE);
                else
                    view.setBackgroundColor(Color.LTGRAY);

                return view;
            }
        };

        // Replaces the previous adapter, so the list shows the rows just built.
        setListAdapter(adapter);
    }

}

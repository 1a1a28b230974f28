/*
 * Shows one two-choice quiz of a Part at a time and keeps the user's progress in a per-Part
 * SharedPreferences file. onCreateView copies the Part's range and starting quiz from the Quiz
 * argument. onStart restores the saved position, recounts correct answers, fills the title,
 * question and choices through setChoices, and wires the buttons. The answer buttons mark the pick
 * and store a correct result. The next button rescores and moves to the next quiz not yet answered
 * correctly, and the marking button adds the quiz to a shared checklist. currentNo is the state
 * every handler reads and rewrites.
 */
package com.daltavan.cefrvocabb2;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Random;

/**
 * Range and font sizes live in fields so that the click listeners created in onStart read the
 * values current at click time rather than copies.
 */
public class SelectOutFragment extends Fragment {

    Quiz quiz;
    /**
     * currentNo is both the shown quiz number and the index into quiz.item; startNo..endNo is the
     * Part's inclusive range, so a Part holds endNo-startNo+1 quizzes, e.g. 1..20 holds 20.
     */
    int partNo,currentNo,startNo,endNo;
    /**
     * inch comes from the Quiz argument and is compared with 6.5 in onStart to pick the font
     * sizes.
     */
    double inch,width;
    /**
     * Text sizes for the title, question, result mark and answer buttons, set in onStart before
     * any view uses them.
     */
    int dFontSize,qFontSize,rFontSize,aFontSize,forUnder5inch;
    // The quiz whose choices are labelled, and whether its answer is on the first button.
    int choicesNo;
    boolean answerFirst;

    /**
     * replaceFirst treats this as a regular expression; it has no metacharacters, so it matches
     * the literal text.
     */
    private static final String Note = "Note:";
    private static final String NoteBold = "<font color=green>Note:";
    private static final String FontGray = "<font color=gray>";
    private static final String FontAttrEnd = "</font>";

    private OnFragmentInteractionListener mListener;

    public SelectOutFragment() {
        // Required empty public constructor
    }

    /**
     * Returns a fragment with no arguments; the caller must attach a Bundle holding a Quiz under
     * "QUIZ" before the view is created, because onCreateView reads it.
     */
    public static SelectOutFragment newInstance(Context c) {
        SelectOutFragment fragment = new SelectOutFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        Bundle b = this.getArguments();
        // Without arguments or without a "QUIZ" entry this yields null and the next line throws.
        quiz = (Quiz) b.getSerializable("QUIZ");
        partNo = quiz.partNo;
        currentNo = quiz.currentQuizNo;
        startNo = quiz.startQuizNo;
        endNo = quiz.endQuizNo;
        inch = quiz.dspInch;

        // The layout must contain the title, question, result and answer views that onStart and
        // setChoices look up by id.
        return inflater.inflate(R.layout.fragment_select_out, container, false);

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onStart() {
        super.onStart();

        // Displays of 6.5 inches or more get the larger set, e.g. 7.0 gives a question size of 22
        // against 16 below the threshold.
        if ( inch >= 6.5 ) {
            width = width * 1.5;
            dFontSize = 18;
            qFontSize = 22;
            rFontSize = 20;
            aFontSize = 20;
        } else {
            dFontSize = 15;
            qFontSize = 16;
            rFontSize = 15;
            aFontSize = 15;
        }


        // One file per Part, e.g. partNo 3 gives s_QuizPart03; every listener rebuilds the same
        // name to reach the same data.
        SharedPreferences sp = getActivity().getSharedPreferences(String.format("s_QuizPart%1$02d", partNo), Context.MODE_PRIVATE);

        // A stored 0 means no position was saved, so currentNo keeps the Quiz argument's value; a
        // saved number wins, so coming back to the screen resumes where the user left.
        int currentNoOfDataInPart = sp.getInt(String.format("s_currentNoOfTextInPart%1$02d", partNo), 0);
        if ( currentNoOfDataInPart != 0 ) {
            currentNo = currentNoOfDataInPart;
        }

        int correctCounterOfDataInPart = 0;  // total
        // Only a stored 1 counts as correct and a missing key reads as 0; keys carry four digits,
        // e.g. quiz 12 gives s_resultOfTextInCurrentNo0012.
        for ( int currentQuizNo=startNo; currentQuizNo<=endNo; currentQuizNo++ ) {
            int resultOfQuiz = sp.getInt( String.format("s_resultOfTextInCurrentNo%1$04d", currentQuizNo), 0 );
            if ( resultOfQuiz == 1 ) {
                correctCounterOfDataInPart++;
            }
        }

        // Writes the position and the recount back before drawing, so the stored score matches the
        // results on disk.
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(String.format("s_currentNoOfTextInPart%1$02d", partNo), currentNo);
        editor.putInt( String.format("s_correctCounterOfTextInPart%1$02d", partNo), correctCounterOfDataInPart );
        editor.commit();

        TextView view = (TextView) getView().findViewById(R.id.title_select_out);
        // The float cast avoids integer division, e.g. 3 correct of 8 gives 3/8*100 = 37.5 and
        // shows as Correct:37.5%, where int division would give 0.
        view.setText( String.format("Quiz:%1$04d  -- Correct:%2$.1f%%", quiz.item[currentNo].quizNo, ((float)correctCounterOfDataInPart / (endNo-startNo+1) * 100) ));
        view.setTextSize(dFontSize);

        view = (TextView) getView().findViewById(R.id.question1);
        // From the first "Note:" to the end of the text renders green, since the opening font tag
        // replaces it and the closing tag is appended after the whole text.
        view.setText( Html.fromHtml( quiz.item[currentNo].qText.replaceFirst(Note, NoteBold) + FontAttrEnd ) );
        view.setTextSize(qFontSize);
        // Must run after currentNo is settled and before the comparison below, which reads the
        // button labels it sets.
        setChoices();

        Button result_button1 = (Button) getView().findViewById(R.id.result_button1);
        Button answer_button1 = (Button) getView().findViewById(R.id.answer_button1);
        Button result_button2 = (Button) getView().findViewById(R.id.result_button2);
        Button answer_button2 = (Button) getView().findViewById(R.id.answer_button2);
        // A Part whose every quiz is stored as correct shows its answer at once: the correct
        // button gets the check mark and the larger size, and a toast is shown.
        if (correctCounterOfDataInPart == endNo-startNo+1) {
            // The correct side is found by comparing the button text with the answer text, so it
            // relies on setChoices having just labelled both buttons.
            if (answer_button1.getText().toString().equals(quiz.item[currentNo].aText)) {
                // answer1 is correct
                result_button1.setText( "\u2713" ); // check mark
                result_button1.setTextSize(rFontSize);
                answer_button1.setTextSize(aFontSize+1);

                result_button2.setText( "" );
                result_button2.setTextSize(rFontSize);
                answer_button2.setTextSize(aFontSize-1);
            } else {
                // answer1 is wrong
                result_button1.setText( "" );
                result_button1.setTextSize(rFontSize);
                answer_button1.setTextSize(aFontSize-1);

                result_button2.setText( "\u2713" );
                result_button2.setTextSize(rFontSize);
                answer_button2.setTextSize(aFontSize+1);
            }
            //
            // quick message
            //
            Toast t = Toast.makeText(getActivity(), "\u3053\u306EPart\u306f\u65E2\u306B\u5B8C\u4E86\u3057\u3066\u3044\u307E\u3059.\n\u518D\u6311\u6226\u3059\u308B\u5834\u5408\u306F\u300C\u6311\u6226\u72B6\u6CC1\u300D\u3067\u3053\u306EPart\u3092\u30AF\u30EA\u30A2\u3057\u3066\u4E0B\u3055\u3044.", Toast.LENGTH_LONG);
            // Places the toast at the top of the screen, 100 pixels down.
            t.setGravity(Gravity.TOP, 0, 100);
            t.show();
        } else {
            // A Part still in progress starts with both result marks blank.
            result_button1.setText( "" );
            result_button1.setTextSize(rFontSize);
            result_button2.setText( "" );
            result_button2.setTextSize(rFontSize);
        }

        //
        // send answer1
        //
        answer_button1.setOnClickListener( new View.OnClickListener() {

            // currentNo is read at click time, so after the next button moves on this handler
            // judges the new quiz.
            public void onClick(View v) {

                SharedPreferences sp = getActivity().getSharedPreferences(String.format("s_QuizPart%1$02d", partNo), Context.MODE_PRIVATE);

                Button answer_button1 = (Button) getView().findViewById(R.id.answer_button1);
                Button answer_button2 = (Button) getView().findViewById(R.id.answer_button2);
                Button result_button1 = (Button) getView().findViewById(R.id.result_button1);
                Button result_button2 = (Button) getView().findViewById(R.id.result_button2);
                // Correctness is decided by text, so when both labels equal the answer text (every
                // answer in the Part the same) either button counts as correct.
                if ( answer_button1.getText().toString().equals(quiz.item[currentNo].aText) ) {
                    result_button1.setText("\u2713"); // check mark
                    result_button1.setTextSize(rFontSize);
                    answer_button1.setTextSize(aFontSize + 1);
                    // OR then XOR always leaves the strike-through bit off, whatever it was
                    // before: OR sets it and XOR flips it back to clear.
                    answer_button1.setPaintFlags(answer_button1.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    answer_button1.setPaintFlags(answer_button1.getPaintFlags() ^ Paint.STRIKE_THRU_TEXT_FLAG);

                    result_button2.setText("");
                    result_button2.setTextSize(rFontSize);
                    answer_button2.setTextSize(aFontSize - 1);
                    answer_button2.setTextColor(Color.GRAY);
                    // The other choice is greyed, shrunk and struck through to show it was not the
                    // answer.
                    answer_button2.setPaintFlags(answer_button2.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                    //
                    // register result
                    //
                    SharedPreferences.Editor editor = sp.edit();
                    // Only a correct pick writes a result; a wrong pick writes nothing, so a
                    // result already stored as 1 is kept.
                    editor.putInt(String.format("s_resultOfTextInCurrentNo%1$04d", currentNo), 1 );
                    editor.commit();
                }else{
                    // Wrong pick: X on this side, while the other button, which setChoices gave
                    // the answer, is enlarged with strike-through cleared to point at it.
                    result_button1.setText("X");
                    result_button1.setTextSize(rFontSize);
                    answer_button1.setTextSize(aFontSize - 1);
                    answer_button1.setTextColor(Color.GRAY);
                    answer_button1.setPaintFlags(answer_button1.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                    result_button2.setText("");
                    result_button2.setTextSize(rFontSize);
                    answer_button2.setTextSize(aFontSize + 1);
                    answer_button2.setPaintFlags(answer_button2.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    answer_button2.setPaintFlags(answer_button2.getPaintFlags() ^ Paint.STRIKE_THRU_TEXT_FLAG);
                }
            }
        } );

        //
        // send answer2
        //
        answer_button2.setOnClickListener( new View.OnClickListener() {

            // Same logic as the first handler with the roles of the two buttons swapped.
            public void onClick(View v) {

                SharedPreferences sp = getActivity().getSharedPreferences(String.format("s_QuizPart%1$02d", partNo), Context.MODE_PRIVATE);

                Button answer_button1 = (Button) getView().findViewById(R.id.answer_button1);
                Button answer_button2 = (Button) getView().findViewById(R.id.answer_button2);
                Button result_button1 = (Button) getView().findViewById(R.id.result_button1);
                Button result_button2 = (Button) getView().findViewById(R.id.result_button2);
                if ( answer_button2.getText().toString().equals(quiz.item[currentNo].aText) ) {
                    result_button2.setText("\u2713"); // check mark
                    result_button2.setTextSize(rFontSize);
                    answer_button2.setTextSize(aFontSize + 1);
                    answer_button2.setPaintFlags(answer_button2.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    answer_button2.setPaintFlags(answer_button2.getPaintFlags() ^ Paint.STRIKE_THRU_TEXT_FLAG);

                    result_button1.setText("");
                    result_button1.setTextSize(rFontSize);
                    answer_button1.setTextSize(aFontSize - 1);
                    answer_button1.setTextColor(Color.GRAY);
                    answer_button1.setPaintFlags(answer_button1.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                    //
                    // register result
                    //
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putInt(String.format("s_resultOfTextInCurrentNo%1$04d", currentNo), 1 );
                    editor.commit();
                }else{
                    result_button2.setText("X");
                    result_button2.setTextSize(rFontSize);
                    answer_button2.setTextSize(aFontSize-1);
                    answer_button2.setTextColor(Color.GRAY);
                    answer_button2.setPaintFlags(answer_button2.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                    result_button1.setText("");
                    result_button1.setTextSize(rFontSize);
                    answer_button1.setTextSize(aFontSize+1);
                    answer_button1.setPaintFlags(answer_button1.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    answer_button1.setPaintFlags(answer_button1.getPaintFlags() ^ Paint.STRIKE_THRU_TEXT_FLAG);
                }
            }
        } );

        //
        // to mark CheckList
        //
        Button markButton = (Button) getActivity().findViewById(R.id.marking_button);
        markButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // This one "Marking" file is shared by every part, with slots numbered from 1 up to
                // MarkingCounter.
                SharedPreferences sp = getActivity().getSharedPreferences("Marking", Context.MODE_PRIVATE);
                // A counter of 0 means the checklist is empty.
                int markingCounter = sp.getInt("MarkingCounter", 0);
                // The doubled quote prints a literal apostrophe before the two-digit year.
                DateFormat df = new SimpleDateFormat("''yy/MM/dd HH:mm:ss");
                String markedDate = df.format(Calendar.getInstance().getTime());

                //
                // Registered already?
                //
                if (markingCounter==0) {
                    //
                    // register to CheckList for the first question quiz
                    //
                    SharedPreferences.Editor editor = sp.edit();
                    // The first entry goes in slot 1, with three-digit key suffixes, e.g.
                    // MarkingQuiz001, MarkingPart001 and MarkingDate001.
                    editor.putInt("MarkingCounter", 1);
                    editor.putInt(String.format("MarkingPart%1$03d", 1), partNo);
                    editor.putInt(String.format("MarkingQuiz%1$03d", 1), currentNo);
                    editor.putString(String.format("MarkingDate%1$03d", 1), markedDate);
                    editor.commit();

                    //
                    // quick message
                    //
                    Toast t = Toast.makeText(getActivity(), "\u300C\u8981\u30C1\u30A7\u30C3\u30AF\u306E\u30AF\u30A4\u30BA\u300D\u306B\u767B\u9332\u3055\u308C\u307E\u3057\u305F.", Toast.LENGTH_SHORT);
                    t.setGravity(Gravity.TOP, 0, 100);
                    t.show();

                } else {
                    // loop for displayed question duplication
                    int i = 1;
                    // Leaves i at the matching slot on a hit, or at markingCounter+1 when no slot
                    // matches, e.g. counter 3 with a match in slot 2 stops at 2.
                    for (; i <= markingCounter; i++) {
                        int checkedQuizNo = sp.getInt(String.format("MarkingQuiz%1$03d", i), 0);
                        // Only the quiz number is compared; the stored part is not, so an entry
                        // with the same quiz number from another Part also counts as already
                        // registered.
                        if (checkedQuizNo == currentNo) {
                            break;
                        }
                    }

                    //
                    // already registered?
                    //
                    if (i <= markingCounter) {
                        //
                        // quick message
                        //
                        Toast t = Toast.makeText(getActivity(), "\u3053\u306E\u30AF\u30A4\u30BA\u306F\u65E2\u306B\u300C\u8981\u30C1\u30A7\u30C3\u30AF\u306E\u30AF\u30A4\u30BA\u300D\u306B\u767B\u9332\u6E08\u307F\u3067\u3059.", Toast.LENGTH_SHORT);
                        // 座標を指定
                        t.setGravity(Gravity.TOP, 0, 100);
                        t.show();

                    } else {
                        //
                        // new question
                        //
                        if (markingCounter < 100) {
                            //
                            // countingup for next new number
                            //
                            markingCounter++;

                            //
                            // register to CheckList
                            //
                            SharedPreferences.Editor editor = sp.edit();
                            // Below 100 entries the new slot is the incremented counter, e.g. 5
                            // entries give slot 6; at 100 nothing is written and only a toast is
                            // shown.
                            editor.putInt("MarkingCounter", markingCounter);
                            editor.putInt(String.format("MarkingPart%1$03d", markingCounter), partNo);
                            editor.putInt(String.format("MarkingQuiz%1$03d", markingCounter), currentNo);
                            editor.putString(String.format("MarkingDate%1$03d", markingCounter), markedDate);
                            editor.commit();

                            //
                            // quick message
                            //
                            Toast t = Toast.makeText(getActivity(), "\u300C\u8981\u30C1\u30A7\u30C3\u30AF\u306E\u30AF\u30A4\u30BA\u300D\u306B\u767B\u9332\u3055\u308C\u307E\u3057\u305F.", Toast.LENGTH_SHORT);
                            t.setGravity(Gravity.TOP, 0, 100);
                            t.show();

                        } else { // 100
                            //
                            // quick message
                            //
                            Toast t = Toast.makeText(getActivity(), "100\u4EF6\u3092\u8D85\u3048\u3066\u767B\u9332\u3059\u308B\u3053\u3068\u306F\u3067\u304D\u307E\u305B\u3093.\n\u300C\u8981\u30C1\u30A7\u30C3\u30AF\u306E\u30AF\u30A4\u30BA\u300D\u3067\u4E0D\u8981\u306A\u3082\u306E\u3092\u524A\u9664\u3057\u3066\u4E0B\u3055\u3044.", Toast.LENGTH_SHORT);
                            // 座標を指定
                            t.setGravity(Gravity.TOP, 0, 100);
                            t.show();
                        }
                    }
                }
            }
        });

        //
        // next question
        //
        Button nextButton = (Button) getActivity().findViewById(R.id.next_button);
        nextButton.setOnClickListener( new View.OnClickListener() {

            public void onClick(View v) {

                // Reloads the saved position, falling back to the Quiz argument's starting quiz
                // when none is stored.
                SharedPreferences sp = getActivity().getSharedPreferences(String.format("s_QuizPart%1$02d", partNo), Context.MODE_PRIVATE);

                int currentNoOfTextInPart = sp.getInt(String.format("s_currentNoOfTextInPart%1$02d", partNo), 0);
                if ( currentNoOfTextInPart != 0 ) {
                    currentNo = currentNoOfTextInPart;
                } else {
                    currentNo = quiz.currentQuizNo;
                }

                //
                // next question number
                //
                int nextQuizIndexNo = 0;
                // Zero stands for none found, both here and for nextQuizIndexNo.
                int firstWrongQuizIndexNo = 0;
                int correctCounterOfTextInPart = 0;
                // Trace for range 1..10, current 4, with quizzes 2, 4 and 7 not correct:
                // firstWrong becomes 2 (at or before 4) and next becomes 7 (the first after 4).
                for ( int currentQuizNo=startNo; currentQuizNo<=endNo; currentQuizNo++ ) {

                    //
                    // get result flag and count Correct
                    //
                    int resultOfQuiz = sp.getInt( String.format("s_resultOfTextInCurrentNo%1$04d", currentQuizNo), 0 );
                    if ( resultOfQuiz == 1 ) {
                        correctCounterOfTextInPart++;
                    } else {
                        // wrong
                        if ( currentQuizNo<=currentNo ) {
                            // first wrong one up to the current quiz
                            if ( firstWrongQuizIndexNo == 0 ) {
                                firstWrongQuizIndexNo = currentQuizNo;
                            }
                        } else {
                            // first wrong one after the current quiz
                            if ( nextQuizIndexNo == 0 ) {
                                nextQuizIndexNo = currentQuizNo;
                            }
                        }
                    }
                }

                // Correct
                SharedPreferences.Editor editor = sp.edit();
                // The score is saved before the branch, so it is stored whether the Part is
                // complete or not.
                editor.putInt( String.format("s_correctCounterOfTextInPart%1$02d", partNo), correctCounterOfTextInPart );
                editor.commit();

                //
                // every quiz in this Part answered correctly
                //
                if ( correctCounterOfTextInPart == endNo-startNo+1) {
                    // all correct
                    editor.putInt(String.format("s_currentNoOfTextInPart%1$02d", partNo), currentNo);
                    // The position stays on the current quiz, so onStart later reopens the
                    // completed Part on it.
                    editor.commit();
                    //
                    // quick message
                    //
                    Toast t = Toast.makeText(getActivity(), "\u304A\u3081\u3067\u3068\u3046\u3054\u3056\u3044\u307E\u3059\u3001\u5168\u554F\u6B63\u89E3\u3067\u3059\uFF01", Toast.LENGTH_SHORT);
                    t.setGravity(Gravity.TOP, 0, 100);
                    t.show();

                    TextView view = (TextView) getView().findViewById(R.id.title_select_out);
                    view.setText(String.format("Quiz:%1$04d  -- Correct:%2$.1f%%", quiz.item[currentNo].quizNo, ((float) correctCounterOfTextInPart / (endNo - startNo + 1) * 100)));
                    view.setTextSize(dFontSize);

                    // Returns before the move, leaving the question and buttons as they are.
                    return;
                }

                //
                // decide next question number
                //
                if ( nextQuizIndexNo == 0 ) {
                    // no wrong quiz after the current one; restart from the first wrong one
                    currentNo = firstWrongQuizIndexNo;

                    //
                    // quick message
                    //
                    Toast t = Toast.makeText(getActivity(), "\u6700\u5F8C\u307E\u3067\u6765\u307E\u3057\u305F\u304C\u3001\u4E0D\u6B63\u89E3\u306E\u30AF\u30A4\u30BA\u304C\u6B8B\u3063\u3066\u3044\u307E\u3059.\n\u81EA\u52D5\u7684\u306B\u4E0D\u6B63\u89E3\u306E\u30AF\u30A4\u30BA\u3078\u306E\u518D\u6311\u6226\u304C\u59CB\u307E\u3063\u3066\u3044\u307E\u3059.", Toast.LENGTH_LONG);
                    t.setGravity(Gravity.TOP, 0, 100);
                    t.show();

                } else {
                    // A later quiz not yet correct is preferred; the wrap to firstWrongQuizIndexNo
                    // happens only when none lies after currentNo, and since the Part is
                    // incomplete one of the two is non-zero. With only 2 and 4 wrong and current
                    // 4, the wrap goes to 2.
                    currentNo = nextQuizIndexNo;
                }

                //
                // register next question number
                //
                editor.putInt( String.format("s_currentNoOfTextInPart%1$02d", partNo), currentNo );
                // Storing the new position lets onStart and the next click resume from it.
                editor.commit();

                TextView view = (TextView) getView().findViewById(R.id.title_select_out);
                view.setText( String.format("Quiz:%1$04d  -- Correct:%2$.1f%%", quiz.item[currentNo].quizNo, ((float)correctCounterOfTextInPart / (endNo-startNo+1) * 100) ));
                view.setTextSize(dFontSize);

                //
                // view the next question
                //
                view = (TextView) getView().findViewById(R.id.question1);
                view.setText( Html.fromHtml( quiz.item[currentNo].qText.replaceFirst(Note, NoteBold) + FontAttrEnd) );
                view.setTextSize(qFontSize);
                // setChoices draws a new side because currentNo changed; if the wrap lands on the
                // same quiz, the side is kept.
                setChoices();

                //
                // clear the answers
                //
                Button result_button1 = (Button) getView().findViewById(R.id.result_button1);
                Button answer_button1 = (Button) getView().findViewById(R.id.answer_button1);
                Button result_button2 = (Button) getView().findViewById(R.id.result_button2);
                Button answer_button2 = (Button) getView().findViewById(R.id.answer_button2);
                result_button1.setText("");
                result_button1.setTextSize(rFontSize);
                result_button2.setText("");
                result_button2.setTextSize(rFontSize);
                // Undoes the grey colour, size change and strike-through the answer handlers
                // applied, so the new quiz starts unmarked.
                answer_button1.setTextColor(Color.BLACK);
                answer_button1.setTextSize(aFontSize);
                answer_button1.setAllCaps(false);
                answer_button1.setPaintFlags(answer_button1.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                answer_button1.setPaintFlags(answer_button1.getPaintFlags() ^ Paint.STRIKE_THRU_TEXT_FLAG);
                answer_button2.setTextColor(Color.BLACK);
                answer_button2.setTextSize(aFontSize);
                answer_button2.setAllCaps(false);
                answer_button2.setPaintFlags(answer_button2.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                answer_button2.setPaintFlags(answer_button2.getPaintFlags() ^ Paint.STRIKE_THRU_TEXT_FLAG);

            }
        });

    }

    /**
     * Labels the two choices: the answer of the current entry and that of the next entry of the
     * Part whose answer differs (wrapping from the Part's end to its start), on a random side
     * that the quiz keeps while it is shown, so a screen started again labels it the same.
     */
    private void setChoices() {
        // The correct choice is always the current entry's answer text; the other choice starts
        // equal to it so the loop below runs.
        String answer = quiz.item[currentNo].aText;
        String other = answer;
        int size = endNo - startNo + 1;
        // Runs at most size-1 steps; if every entry in the Part has the same answer, other stays
        // equal to answer and both buttons get the same text.
        for (int i = 1; i < size && other.equals(answer); i++) {
            // Wraps inside the Part, e.g. range 1..5 at current 4: step 1 reads entry 1+(3+1)%5 =
            // 5, and step 2 reads 1+5%5 = 1.
            other = quiz.item[startNo + (currentNo - startNo + i) % size].aText;
        }
        // The side is drawn only when the quiz changes; repeated calls for the same quiz reuse
        // answerFirst.
        if (choicesNo != currentNo) {
            choicesNo = currentNo;
            answerFirst = new Random().nextBoolean();
        }
        ((Button) getView().findViewById(R.id.answer_button1)).setText(answerFirst ? answer : other);
        ((Button) getView().findViewById(R.id.answer_button2)).setText(answerFirst ? other : answer);
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}

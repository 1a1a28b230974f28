/*
 * A vocabulary quiz screen for one part: the user types an answer to the current question, and the
 * answer is checked against the stored text. The Quiz passed in the arguments supplies the
 * questions and the index range. Per-part SharedPreferences hold the current position, the count
 * of correct answers and a flag for each index that was answered correctly. onStart works out the
 * font sizes, recounts progress, shows the question and attaches handlers that check answers,
 * bookmark the quiz, show the translation and move to the next unsolved question.
 */
package com.daltavan.cefrvocabb2;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class TextInFragment extends Fragment {

    /**
     * Deserialized from the fragment arguments in onCreateView and read by every handler for
     * question, answer and translation text.
     */
    Quiz quiz;

    int partNo;

    double width;
    double inch;
    /**
     * Text sizes for the title, question, result and answer views, chosen in onStart from the
     * screen size in inches.
     */
    int dFontSize, qFontSize, rFontSize, aFontSize;
    int forUnder5inch;

    static private final String Note = "Note:";
    /**
     * An HTML prefix that puts the note label in orange; it is used with FontAttrEnd, which closes
     * the font tag.
     */
    static private final String NoteBold = "<font color=#FFA500>Note:";
    static private final String FontGray = "<font color=gray>";
    static private final String FontAttrEnd = "</font>";

    /**
     * Inclusive index range of this part's questions in quiz.item, plus the index on screen;
     * currentNo may be replaced by the saved position.
     */
    int startNo, endNo, currentNo;

    private OnFragmentInteractionListener mListener;

	/**
	 * The context is not used and no arguments are set, so the caller must attach a Bundle with a
	 * serializable Quiz under "QUIZ" before the view is created, because onCreateView reads it
	 * without a null check.
	 */
	public static TextInFragment newInstance(Context context) {

        TextInFragment fragment = new TextInFragment();
        return fragment;
    }

	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Bundle arg = getArguments();
        quiz = (Quiz)arg.getSerializable("QUIZ");
        partNo = quiz.partNo;
        currentNo = quiz.currentQuizNo;
        startNo = quiz.startQuizNo;
        endNo = quiz.endQuizNo;
        inch = quiz.dspInch;

        return inflater.inflate(R.layout.fragment_text_in, container, false);
    }

	@Override
	public void onResume() {

		super.onResume();

	}

	@SuppressLint("DefaultLocale")
	@Override
    public void onStart() {
        super.onStart();

        // Screens of 6.5 inches or more get larger text, for example a 22 against a 16 question
        // size.
        if (inch >= 6.5) {
        	width *= 1.5;
			dFontSize = 18;
			qFontSize = 22;
        	rFontSize = 20;
        	aFontSize = 20;
		}
		else {
			dFontSize = 15;
			qFontSize = 16;
        	rFontSize = 15;
        	aFontSize = 15;
		}

        //正しく回答出来た件数をリセットし再計算
        SharedPreferences prefs = getActivity().getSharedPreferences(String.format("QuizPart%1$02d", partNo), Context.MODE_PRIVATE);
        int tmp = prefs.getInt(String.format("currentNoOfTextInPart%1$02d", partNo), 0);
        // A saved position of 0 is read as unset, so the index from the Quiz is kept.
        if (tmp != 0)
        	currentNo = tmp;
        int correctCounter = 0;

        // Only a stored flag of exactly 1 counts as correct; a missing key reads as 0.
        for (int i=startNo; i<=endNo; i++) {
        	if (prefs.getInt(String.format("resultOfTextInCurrentNo%1$04d",i), 0) == 1)
            	correctCounter ++;
        }

        // Writing the position and count back lets the next button and later sessions start from
        // the same state.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(String.format("currentNoOfTextInPart%1$02d", partNo), currentNo);
    	editor.putInt(String.format("correctCounterOfTextInPart%1$02d", partNo), correctCounter);
        editor.commit();

		TextView text = (TextView)getView().findViewById(R.id.title_text_in);
        // The percentage is correct answers over the size of the inclusive range, for example 5
        // correct of indices 1 to 20 gives 5/20*100 and shows "Correct:25.0%".
        text.setText(String.format("Quiz:%1$04d  -- Correct:%2$.1f%%", quiz.item[currentNo].quizNo,
        		(float)correctCounter/(endNo-startNo+1)*100));
        text.setTextSize(dFontSize);

        TextView question = (TextView)getView().findViewById(R.id.question1);
        // An empty comment shows only the question; otherwise the comment goes on a new line after
        // the orange note label.
        if (quiz.item[currentNo].qComment.isEmpty())
        	question.setText(Html.fromHtml(quiz.item[currentNo].qText));
        else {
        	question.setText(Html.fromHtml(quiz.item[currentNo].qText + "<br>" +
       			NoteBold+quiz.item[currentNo].qComment+FontAttrEnd));
        }
        question.setTextSize(qFontSize);

        // When every question in the range is solved, the answer is filled in with result "OK" and
        // the user is told to clear the part elsewhere before trying again.
        if (correctCounter == endNo-startNo+1) {
            TextView result = (TextView) getView().findViewById(R.id.result1);
            result.setText("OK");
            result.setTextSize(rFontSize);

        	EditText etTx = (EditText)getView().findViewById(R.id.answer1);
            etTx.setText(quiz.item[currentNo].aText);
            etTx.setTextSize(aFontSize);

            Toast toast = Toast.makeText(getActivity(), "このPartは既に完了しています.\n再挑戦する場合は「挑戦状況」でこのPartをクリアして下さい.", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.TOP, 0, 100);
            toast.show();
        }
        else {
            TextView result = (TextView) getView().findViewById(R.id.result1);
            result.setText("");
            result.setTextSize(rFontSize);

        	EditText etTx = (EditText)getView().findViewById(R.id.answer1);
            etTx.setText("");
            etTx.setTextSize(aFontSize);
        }

    	// Looked up again because the EditText variables in the branches above are scoped to their
    	// blocks.
    	EditText etTx = (EditText)getView().findViewById(R.id.answer1);
    	InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    	imm.showSoftInput(etTx, 0);

		etTx.setOnEditorActionListener(new TextView.OnEditorActionListener() {
    		@Override
    		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    			// Only hardware or IME Enter key events are handled; an editor action with a null
    			// event returns false and is left to default handling.
    			if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
    				// Both key down and key up are consumed, but the answer is checked only on key
    				// up, so one press is checked once.
    				if (event.getAction() == KeyEvent.ACTION_UP) {
						SharedPreferences prefs = getActivity().getSharedPreferences(String.format("QuizPart%1$02d", partNo), Context.MODE_PRIVATE);

						InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

						EditText etTx = (EditText)getView().findViewById(R.id.answer1);
					    TextView result = (TextView) getView().findViewById(R.id.result1);

					    // An empty answer clears the result and records nothing.
					    if (etTx.getText().toString().equals("")) {
					    	result.setText("");
					    	result.setTextSize(rFontSize);
					    }
						else if (etTx.getText().toString().equals(quiz.item[currentNo].aText)) {
							result.setText("OK");
					    	result.setTextSize(rFontSize);
							SharedPreferences.Editor editor = prefs.edit();
							editor.putInt(String.format("resultOfTextInCurrentNo%1$04d", currentNo), 1);
							editor.commit();
						}
						else {
							result.setText(quiz.item[currentNo].aText);
					    	result.setTextSize(rFontSize);
						}
    				}
    				return true;
    			}
    			return false;
    		}
		});
		// Checks the answer in the same way as the Enter handler when the field loses focus.
		etTx.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
					SharedPreferences prefs = getActivity().getSharedPreferences(String.format("QuizPart%1$02d", partNo), Context.MODE_PRIVATE);

					InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

					EditText etTx = (EditText)getView().findViewById(R.id.answer1);
				    TextView result = (TextView) getView().findViewById(R.id.result1);

				    if (etTx.getText().toString().equals("")) {
				    	result.setText("");
				    	result.setTextSize(rFontSize);
				    }
					else if (etTx.getText().toString().equals(quiz.item[currentNo].aText)) {
						result.setText("OK");
				    	result.setTextSize(rFontSize);
						SharedPreferences.Editor editor = prefs.edit();
						editor.putInt(String.format("resultOfTextInCurrentNo%1$04d", currentNo), 1);
						editor.commit();
					}
					else {
						result.setText(quiz.item[currentNo].aText);
				    	result.setTextSize(rFontSize);
					}
				}
			}
		});


		// The buttons live in the activity's layout, not the fragment's view, and each onStart
		// replaces their listeners.
		Button markingButton = (Button)getActivity().findViewById(R.id.marking_button);
		markingButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The bookmark list is shared by all parts: MarkingCounter holds the number of
				// entries, and slots 1 to that count hold part, quiz index and date under
				// three-digit keys such as "MarkingQuiz001".
				SharedPreferences prefMarking = getActivity().getSharedPreferences("Marking", Context.MODE_PRIVATE);
				int markingCounter = prefMarking.getInt("MarkingCounter", 0);
				// The doubled quote gives a literal apostrophe before the two-digit year.
				SimpleDateFormat sdf = new SimpleDateFormat("''yy/MM/dd HH:mm:ss");
				Calendar cal = Calendar.getInstance();
				String markDate = sdf.format(cal.getTime());

				if (markingCounter == 0) {
					SharedPreferences.Editor editor = prefMarking.edit();
					editor.putInt("MarkingCounter", 1);
					editor.putInt(String.format("MarkingPart%1$03d", 1), partNo);
					editor.putInt(String.format("MarkingQuiz%1$03d", 1), currentNo);
					editor.putString(String.format("MarkingDate%1$03d", 1), markDate);
					editor.commit();

		            Toast toast = Toast.makeText(getActivity(), "「要チェックのクイズ」に登録されました.", Toast.LENGTH_SHORT);
		            toast.setGravity(Gravity.TOP, 0, 100);
		            toast.show();
				}
				else {
					int i, quizNo;
					// When no slot matches, the loop ends with i equal to markingCounter+1, so the
					// test below tells a found entry from a new one. The match compares only the
					// quiz index, not the part.
					for (i=1; i<=markingCounter; i++) {
						quizNo = prefMarking.getInt(String.format("MarkingQuiz%1$03d", i), 0);
						if (quizNo == currentNo)
							break;
					}
					if (i <= markingCounter) {
			            Toast toast = Toast.makeText(getActivity(), "このクイズは既に「要チェックのクイズ」に登録済みです.", Toast.LENGTH_SHORT);
			            toast.setGravity(Gravity.TOP, 0, 100);
			            toast.show();
					}
					else {
						// The list is capped at 100 entries, which fits the three-digit slot keys.
						if (markingCounter < 100) {
							markingCounter++;
							SharedPreferences.Editor editor = prefMarking.edit();
							editor.putInt("MarkingCounter", markingCounter);
							editor.putInt(String.format("MarkingPart%1$03d", markingCounter), partNo);
							editor.putInt(String.format("MarkingQuiz%1$03d", markingCounter), currentNo);
							editor.putString(String.format("MarkingDate%1$03d", markingCounter), markDate);
							editor.commit();

				            Toast toast = Toast.makeText(getActivity(), "「要チェックのクイズ」に登録されました.", Toast.LENGTH_SHORT);
				            toast.setGravity(Gravity.TOP, 0, 100);
				            toast.show();
						}
						else {
				            Toast toast = Toast.makeText(getActivity(), "100件を超えて登録することはできません.\n「要チェックのクイズ」で不要なものを削除して下さい.", Toast.LENGTH_SHORT);
							toast.setGravity(Gravity.TOP, 0, 100);
				            toast.show();
						}
					}
				}
			}
		});

		// Shows the current question's jText in a dialog whose OK button only dismisses it.
		Button jtextButton = (Button)getActivity().findViewById(R.id.jtext_button);
		jtextButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
				dialog.setTitle("和訳");
				dialog.setMessage(quiz.item[currentNo].jText);
				dialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,int which) {
					}
				});
				AlertDialog alert = dialog.create();
				alert.show();
			}
		});

    	Button nextButton = (Button)getActivity().findViewById(R.id.next_button);
    	nextButton.setOnClickListener(new View.OnClickListener() {
    		@Override
    		public void onClick(View v) {
				SharedPreferences prefs = getActivity().getSharedPreferences(String.format("QuizPart%1$02d", partNo), Context.MODE_PRIVATE);
		        // The position is read again from preferences, falling back to the Quiz's index
		        // when the stored value is 0.
		        int tmp = prefs.getInt(String.format("currentNoOfTextInPart%1$02d", partNo), 0);
		        if (tmp != 0)
		        	currentNo = tmp;
		        else
		        	currentNo = quiz.currentQuizNo;

    			//Noのインクリメントと正解数の確認
    			int correctCounter = 0;
    			int nextIncompleteNo = 0;		//現在位置以降で最初に見つけた未正解No
    			int nextWrongNo = 0;			//次の未正解Noが0のとき、以降の移動先となるNo

    			// For example, with range 1 to 5, currentNo 3 and indices 1 and 3 correct: index 2
    			// becomes nextWrongNo, and index 4 becomes nextIncompleteNo, which is the target.
    			// With currentNo 5, no unsolved index follows, so the target wraps to 2.
    			for (int i=startNo; i<=endNo; i++) {
    				if (prefs.getInt(String.format("resultOfTextInCurrentNo%1$04d", i), 0) == 1) {
    					correctCounter ++;
    				}
    				else if (i > currentNo && nextIncompleteNo == 0) {
    					nextIncompleteNo = i;
    				}
    				else if (nextWrongNo == 0) {
    					nextWrongNo = i;
    				}
    			}
    			//現在Partの正答数情報を記録
                SharedPreferences.Editor editor = prefs.edit();
    			editor.putInt(String.format("correctCounterOfTextInPart%1$02d", partNo), correctCounter);
    			editor.commit();

    			//全問正解したら、Toastでお知らせ
    			if (correctCounter == endNo-startNo+1) {
    				editor.putInt(String.format("currentNoOfTextInPart%1$02d", partNo), currentNo);
    				editor.putInt(String.format("completePart%1$02d", partNo), 1);
    				editor.commit();
    	            Toast toast = Toast.makeText(getActivity(), "おめでとうございます、全問正解です！", Toast.LENGTH_SHORT);
    	            toast.setGravity(Gravity.TOP, 0, 100);
    	            toast.show();

					TextView titleBar = (TextView)getView().findViewById(R.id.title_text_in);
    				titleBar.setText(String.format("Quiz:%1$04d  -- Correct:%2$.1f%%", quiz.item[currentNo].quizNo,
        	        		(float)correctCounter/(endNo-startNo+1)*100));
    				titleBar.setTextSize(dFontSize);

    				return;
    			}

				// No unsolved index lies after the current one, so the first earlier unsolved
				// index is taken and the user is told that the retry has started.
				if (nextIncompleteNo == 0) {
					currentNo = nextWrongNo;
					Toast toast = Toast.makeText(getActivity(), "最後まで来ましたが、不正解のクイズが残っています.\n自動的に不正解のクイズへの再挑戦が始まっています.", Toast.LENGTH_LONG);
	    			toast.setGravity(Gravity.TOP, 0, 100);
	    			toast.show();
				}
				else
					currentNo = nextIncompleteNo;

				// Saving the new position lets onStart and later presses resume from it.
				editor.putInt(String.format("currentNoOfTextInPart%1$02d", partNo), currentNo);
				editor.commit();

				TextView titleBar = (TextView)getView().findViewById(R.id.title_text_in);
				titleBar.setText(String.format("Quiz:%1$04d  -- Correct:%2$.1f%%", quiz.item[currentNo].quizNo,
        	        		(float)correctCounter/(endNo-startNo+1)*100));
				titleBar.setTextSize(dFontSize);

				TextView question = (TextView)getView().findViewById(R.id.question1);
				if (quiz.item[currentNo].qComment.isEmpty())
			        question.setText(Html.fromHtml(quiz.item[currentNo].qText));
				else {
					question.setText(Html.fromHtml(quiz.item[currentNo].qText+"<br>"+NoteBold+quiz.item[currentNo].qComment+FontAttrEnd));
				}
		        question.setTextSize(qFontSize);

				// The answer and result are cleared so that the previous question's outcome does
				// not stay on the new one.
				EditText etTx = (EditText)getView().findViewById(R.id.answer1);
			    etTx.setText("");
				etTx.setTextSize(aFontSize);

		    	InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		    	imm.showSoftInput(etTx, 0);

				TextView result = (TextView) getView().findViewById(R.id.result1);
				result.setText("");
		    	result.setTextSize(rFontSize);
			}
		});
	}

	/**
	 * A callback type with one method that takes a Uri; the shown code declares the mListener
	 * field of this type.
	 */
	public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

}

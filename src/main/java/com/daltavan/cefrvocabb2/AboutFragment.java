package com.daltavan.cefrvocabb2;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

/**
 * Shows how to use the app and lets the answer mode be chosen: 0 for typing (TextInFragment),
 * 1 for touch (SelectOutFragment). The mode is kept as "AnswerMode" in the "GslQuiz" preferences.
 */
public class AboutFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about, container, false);

        final SharedPreferences sharedPref = getActivity().getSharedPreferences("GslQuiz", Activity.MODE_PRIVATE);
        RadioGroup modeGroup = (RadioGroup) view.findViewById(R.id.answer_mode_group);
        modeGroup.check(sharedPref.getInt("AnswerMode", 0) == 0 ? R.id.answer_mode_typing : R.id.answer_mode_touch);
        modeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                sharedPref.edit().putInt("AnswerMode", checkedId == R.id.answer_mode_typing ? 0 : 1).commit();
                // MainActivity reads the mode and that mode's Part in progress in onCreate.
                getActivity().recreate();
            }
        });
        return view;
    }
}

/*
 * Checks that ProblemActivity groups its questions by type in nested lists and that tapping a
 * question opens its answer.
 */
package com.pt.kuangji.mvp.problem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pt.kuangji.AppTestCase;
import com.pt.kuangji.R;

import org.junit.Test;

public class ProblemActivityTest extends AppTestCase {

    @Test
    public void questionsAreGroupedByTypeAndATapShowsTheAnswer() throws Exception {
        loggedInUser();
        ProblemActivity problems = start(ProblemActivity.class);
        // The "挖矿问题" group must hold only its own questions, so a question from another group must
        // not appear in its nested list.
        View group = row(problems.findViewById(R.id.mRecyclerView), "挖矿问题");
        RecyclerView questions = group.findViewById(R.id.rcy_problem);
        assertFalse(shows(questions, "如何注册？"));
        View question = row(questions, "如何获得GRA？");
        TextView answer = question.findViewById(R.id.tv_answer);
        // Answers start hidden, and only a click on the question header makes them visible.
        assertEquals(View.GONE, answer.getVisibility());
        question.findViewById(R.id.ll_question).performClick();
        assertEquals(View.VISIBLE, answer.getVisibility());
        assertEquals("领取免费广告机或购买矿机，按时领取产出的GRA。", answer.getText().toString());
    }
}

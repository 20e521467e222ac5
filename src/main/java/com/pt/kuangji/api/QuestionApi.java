package com.pt.kuangji.api;

import com.pt.kuangji.moudle.ProblemResponse;

import io.reactivex.d_2;

public interface QuestionApi {

    @a.b.f(a = "api/market_get_common_question")
    d_2<ProblemResponse> getCommonQuestions();
}

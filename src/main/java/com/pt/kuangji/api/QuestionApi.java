package com.pt.kuangji.api;

import com.pt.kuangji.moudle.ProblemResponse;

import io.reactivex.Flowable;

public interface QuestionApi {

    @retrofit2.http.GET("api/market_get_common_question")
    Flowable<ProblemResponse> getCommonQuestions();
}

/*
 * Declares one GET on the common-question path, decoded into ProblemResponse and emitted as a
 * Flowable.
 */
package com.pt.kuangji.api;

import com.pt.kuangji.moudle.ProblemResponse;

import io.reactivex.Flowable;
import retrofit2.http.GET;

public interface QuestionApi {

    @GET("api/market_get_common_question")
    Flowable<ProblemResponse> getCommonQuestions();
}
